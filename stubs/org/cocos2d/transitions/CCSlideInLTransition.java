// Stand-in for cocos2d-android's CCSlideInLTransition (see README: stubs/): a scene that shows
// nothing and has the director run the inner scene once the duration has passed.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class CCSlideInLTransition extends CCScene {
	private final CCScene inScene;

	protected CCSlideInLTransition(float duration, CCScene scene) {
		inScene = scene;
		// The duration only delays the switch here, while cocos2d-android animates the slide over
		// it.
		schedule("finish", duration);
	}

	public static CCSlideInLTransition transition(float duration, CCScene scene) {
		return new CCSlideInLTransition(duration, scene);
	}

	public void finish(float dt) {
		unschedule("finish");
		CCDirector.sharedDirector().replaceScene(inScene);
	}
}
