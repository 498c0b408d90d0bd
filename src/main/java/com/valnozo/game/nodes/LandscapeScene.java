/*
 * Chooses a logical layout from the window aspect ratio and scales this layer so that layout fills
 * the real screen; subclasses read PATH_BG and isTablet to pick assets and positions.
 */
package com.valnozo.game.nodes;

import android.app.Activity;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public abstract class LandscapeScene extends MyScene {
	protected final String PATH_COMMON;
	private final int LOGIC_WIDTH;
	private final int LOGIC_HEIGHT;
	protected final String PATH_BG;
	protected final boolean isTablet;
	protected final float SCALE_WIDTH;
	protected final float SCALE_HEIGHT;

	protected LandscapeScene(Activity activity) {
		super(activity);

		CGSize size = CCDirector.sharedDirector().winSize();

		// A 1920x1080 window (ratio 1.78) takes the 1136x640 layout and scales x by about 1.69;
		// ratios of 1.5 or less, such as 4:3, take 2048x1536.
		if (size.width / size.height > 1.5) {
			LOGIC_WIDTH = 1136;
			LOGIC_HEIGHT = 640;
			PATH_BG = "img/wide/";
			isTablet = false;
		} else {
			LOGIC_WIDTH = 2048;
			LOGIC_HEIGHT = 1536;
			PATH_BG = "img/nor/";
			isTablet = true;
		}

		PATH_COMMON = "img/common/";
		SCALE_WIDTH = size.width / LOGIC_WIDTH;
		SCALE_HEIGHT = size.height / LOGIC_HEIGHT;

		setScaleX(SCALE_WIDTH);
		setScaleY(SCALE_HEIGHT);

	}

}
