/*
 * Title screen built on the landscape base: draws the background, lays out setting, rate and play
 * buttons in one menu and handles their taps. Setting and help send message codes 0 and 1 to the
 * GameActivity handler, rate opens the store page for this package, and play slides in the game
 * scene.
 */
package com.valnozo.game.CasinoRoulette.scene;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.valnozo.game.CasinoRoulette.GameActivity;
import com.valnozo.game.nodes.LandscapeScene;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCSlideInRTransition;

public class MenuScene extends LandscapeScene {
	
	/**
	 * Wraps a new layer in a fresh CCScene so the director can run it or transition to it.
	 */
	public static CCScene scene(Activity activity) {
		CCScene scene = CCScene.node();
		MenuScene layer = new MenuScene(activity);
		scene.addChild(layer);

		return scene;
	}
	
	public MenuScene(Activity activity) {
		super(activity);
		init();
	}
	
	/**
	 * 멤버변수들의 값을 초기화한다.
	 */
	protected void init() {
		CCSprite spBg = CCSprite.sprite(PATH_BG + "Background1.png");
		spBg.setPosition(0, 0);
		spBg.setAnchorPoint(0,0);
		addChild(spBg);
		
		// Each button uses one image for both normal and selected states, and the string names the
		// method on this scene that runs when it is tapped.
		CCMenuItemImage btnSetting = CCMenuItemImage.item(PATH_BG + "setting.png",
				PATH_BG + "setting.png", this, "onSetting");
		CCMenuItemImage btnPlay = CCMenuItemImage.item(PATH_BG + "play.png",
				PATH_BG + "play.png", this, "onPlay");
		CCMenuItemImage btnRate = CCMenuItemImage.item(PATH_BG + "rate.png",
				PATH_BG + "rate.png", this, "onRate");
		CCMenu menu = CCMenu.menu(btnSetting, btnRate, btnPlay);
		addChild(menu);
		
		// Button offsets are relative to the menu position; the 2048-wide logical layout centres
		// the menu at x 1024 and the 1136-wide one at x 568, half of each width.
		if(isTablet){
			btnSetting.setPosition(-624, 0);
			btnRate.setPosition(624, 0);
			btnPlay.setPosition(0, 0);
			menu.setPosition(1024, 120);
		}else{
			btnSetting.setPosition(-350, 0);
			btnRate.setPosition(350, 0);
			btnPlay.setPosition(0, 0);
			menu.setPosition(568, 50);
		}
	}
	
	/**
	 * 셋팅 Dialog를 보여준다.
	 */
	public void onSetting(Object val){
		((GameActivity) getActivity()).handler.sendEmptyMessage(0);
	}
	
	/**
	 * Help Dialog를 보여준다.
	 */
	public void onHelp(Object val){
		((GameActivity) getActivity()).handler.sendEmptyMessage(1);
	}
	
	public void onRate(Object val){
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
				+ getActivity().getPackageName());
		Log.d("[DEBUG]", "uri ====> : " + uri);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		getActivity().startActivity(goToMarket);
	}

	/**
	 * 게임 진행 화면으로 넘어간다.
	 */
	public void onPlay(Object val){
		CCSlideInRTransition ts = CCSlideInRTransition.transition(0.5f, GameScene.scene(getActivity()));
		CCDirector.sharedDirector().replaceScene(ts);
	}

}
