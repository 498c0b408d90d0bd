package com.valnozo.game.CasinoRoulette.node;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCSprite;

public class Spin extends CCSprite{

	private CCSprite spin = null;
	
	public Spin(String strPath) {
		super(strPath);
	}

	/**
	 * strPath2 is the fixed base; strPath1 is the centered child that the rotation and action
	 * overrides act on.
	 */
	public Spin(String strPath1, String strPath2) {
		super(strPath2);
		
		spin = CCSprite.sprite(strPath1);
		addChild(spin);
		spin.setPosition(getBoundingBox().size.width / 2, getBoundingBox().size.height / 2);
	}

	/**
	 * Rotates only the inner sprite, leaving the base still. A Spin of one image has no inner
	 * sprite and turns itself.
	 */
	@Override
	public void setRotation(float rotate) {
		if (spin == null)
			super.setRotation(rotate);
		else
			spin.setRotation(rotate);
	}
	
	@Override
	public CCAction runAction(CCAction action) {
		return spin == null ? super.runAction(action) : spin.runAction(action);
	}
}
