package com.valnozo.game.nodes;

import android.app.Activity;

import org.cocos2d.layers.CCLayer;

public abstract class MyLayer extends CCLayer {
	// Instance Variables
	private Activity _activity = null;

	/**
	 * Keeps the activity for subclasses, and turns on touch input with a bottom-left anchor for
	 * every layer.
	 */
	protected MyLayer(Activity activity) {
		_activity = activity;

		// Enable touch event
		this.setIsTouchEnabled(true);

		// Set anchor point to bottom left corner
		setAnchorPoint(0.0f, 0.0f);
	}

	protected Activity getActivity() {
		return _activity;
	}
}
