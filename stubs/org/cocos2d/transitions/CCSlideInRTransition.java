// Stand-in for cocos2d-android's CCSlideInRTransition (see README: stubs/): as the left one.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

/**
 * This acts exactly as the left slide, while cocos2d-android's comes in from the right.
 */
public class CCSlideInRTransition extends CCSlideInLTransition {
	private CCSlideInRTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	public static CCSlideInRTransition transition(float duration, CCScene scene) {
		return new CCSlideInRTransition(duration, scene);
	}
}
