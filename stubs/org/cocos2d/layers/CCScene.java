// Stand-in for cocos2d-android's CCScene (see README: stubs/): the root of what the director runs.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCScene extends CCNode {
	protected CCScene() {
		CGSize size = CCDirector.sharedDirector().winSize();
		width = size.width;
		height = size.height;
		isRelativeAnchorPoint = false;
	}

	public static CCScene node() {
		return new CCScene();
	}
}
