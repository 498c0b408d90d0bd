package com.valnozo.game.nodes;

import android.app.Activity;

import org.cocos2d.layers.CCLayer;

public abstract class MyScene extends CCLayer {
	// Instance Variables
	private Activity _activity = null;

	/**
	 * init() is not called here; subclasses call it after this constructor, so fields such as
	 * PATH_BG are already set.
	 */
	protected MyScene(Activity activity) {
		_activity = activity;

		// Enable touch event
		this.setIsTouchEnabled(true);

		// Set anchor point to bottom left corner
		setAnchorPoint(0.0f, 0.0f);
	}

	protected Activity getActivity() {
		return _activity;
	}

	/**
	 * 멤버변수들의 값을 초기화한다.
	 */
	protected abstract void init();
}
