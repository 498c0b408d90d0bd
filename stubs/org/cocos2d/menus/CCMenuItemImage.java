// Stand-in for cocos2d-android's CCMenuItemImage (see README: stubs/): a button as large as its
// normal image, drawn nowhere.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;

public class CCMenuItemImage extends CCMenuItem {
	private CCMenuItemImage(String normal, String selected, Object target, String selector) {
		super(target, selector);
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(normal);
		// Never shown here; cocos2d's item shows the selected image while pressed.
		CCTextureCache.sharedTextureCache().addImage(selected);
		width = texture.getWidth();
		height = texture.getHeight();
	}

	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		return new CCMenuItemImage(normal, selected, target, selector);
	}
}
