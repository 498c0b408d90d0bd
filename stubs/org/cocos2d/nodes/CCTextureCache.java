// Stand-in for cocos2d-android's CCTextureCache (see README: stubs/): it reads each PNG's size
// from the assets, once a path; nothing is decoded or uploaded.
package org.cocos2d.nodes;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache _sharedTextureCache = new CCTextureCache();
	private final Map<String, CCTexture2D> textures = new HashMap<>();

	public static CCTextureCache sharedTextureCache() {
		return _sharedTextureCache;
	}

	public CCTexture2D addImage(String path) {
		CCTexture2D texture = textures.get(path);
		if (texture == null) {
			try (DataInputStream in = new DataInputStream(
					CCDirector.sharedDirector().getActivity().getAssets().open(path))) {
				in.skipBytes(16); // PNG signature, IHDR length and type; then width and height
				// Only the PNG header is read for a size here, where cocos2d-android decodes the
				// whole image.
				texture = new CCTexture2D(in.readInt(), in.readInt());
			} catch (IOException e) {
				throw new RuntimeException("no image " + path, e);
			}
			textures.put(path, texture);
		}
		return texture;
	}
}
