// Stand-in for cocos2d-android's CCSprite (see README: stubs/): an image's size, drawn nowhere.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
	private CCTexture2D texture;

	protected CCSprite() {
	}

	/** The image at that path in the assets. */
	public CCSprite(String path) {
		CCTexture2D t = CCTextureCache.sharedTextureCache().addImage(path);
		setFrame(CCSpriteFrame.frame(t, CGRect.make(0, 0, t.getWidth(), t.getHeight()), CGPoint.zero()));
	}

	public static CCSprite sprite(String path) {
		return new CCSprite(path);
	}

	public void init(CCSpriteFrame frame) {
		setFrame(frame);
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		setFrame(frame);
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	private void setFrame(CCSpriteFrame frame) {
		texture = frame.texture;
		width = frame.rect.size.width;
		height = frame.rect.size.height;
	}
}
