// Stand-in for cocos2d-android's CCLayer (see README: stubs/): a window-sized node that, while
// touch-enabled, gets the touches of the running scene.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCLayer extends CCNode {
	private boolean isTouchEnabled;

	protected CCLayer() {
		CGSize size = CCDirector.sharedDirector().winSize();
		width = size.width;
		height = size.height;
		isRelativeAnchorPoint = false;
	}

	public static CCLayer node() {
		return new CCLayer();
	}

	public void setIsTouchEnabled(boolean enabled) {
		isTouchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return isTouchEnabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	@Override
	protected boolean touch(MotionEvent ev, int pass) {
		if (pass == 1 && isTouchEnabled) {
			// Only down, move and up events reach these handlers in this stub; cocos2d-android
			// also passes a cancelled touch to ccTouchesCancelled, which this stub lacks.
			if (ev.getAction() == MotionEvent.ACTION_DOWN)
				ccTouchesBegan(ev);
			else if (ev.getAction() == MotionEvent.ACTION_MOVE)
				ccTouchesMoved(ev);
			else if (ev.getAction() == MotionEvent.ACTION_UP)
				ccTouchesEnded(ev);
		}
		return super.touch(ev, pass);
	}
}
