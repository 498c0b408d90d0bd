package com.valnozo.game.CasinoRoulette;

import android.app.Activity;

import org.cocos2d.sound.SoundEngine;

/**
 * 게임의 배경 음악과 음향 효과를 총괄하는 클래스
 */
public class SoundManager {
	/**
	 * Single shared instance; it stays null until createSoundMgr runs and again after
	 * releaseSoundMgr.
	 */
	private static SoundManager _sharedSoundManager = null;
	private Activity _activity = null;
	private SoundEngine soundEngine = SoundEngine.sharedEngine();

	// 배경 음악의 음소거 체크
	private boolean mbBackgroundMute;
	// 음향 효과의 음소거 체크
	private boolean mbEffectMute;

	/**
	 * Private so that instances come only through createSoundMgr.
	 */
	private SoundManager(Activity activity) {
		_activity = activity;
		soundEngine.unmute();

		// 배경 음악, 음향 효과를 Sound Engine의 버퍼에 입력한다.
		soundEngine.preloadSound(_activity, R.raw.background);
		soundEngine.preloadEffect(activity, R.raw.effect);
		soundEngine.preloadEffect(activity, R.raw.warning);
		soundEngine.preloadEffect(activity, R.raw.wheel);
	}

	/**
	 * Each call replaces the shared instance and preloads every sound again; the previous instance
	 * is not released here.
	 */
	public static void createSoundMgr(Activity activity) {
		_sharedSoundManager = new SoundManager(activity);
	}

	/**
	 * Frees the engine buffers before dropping the reference, so sharedSoundManager() returns null
	 * afterward.
	 */
	public static void releaseSoundMgr() {
		_sharedSoundManager.releaseAll();
		_sharedSoundManager = null;
	}

	public static SoundManager sharedSoundManager() {
		return _sharedSoundManager;
	}

	/**
	 * 재생할 배경 음악의 resID를 인자값으로 전달한다.
	 * 
	 * @param sound_id
	 */
	public void playBGM(int sound_id, boolean loop) {
		SoundEngine.sharedEngine().playSound(_activity, sound_id, loop);
	}

	/**
	 * 재생할 음향 효과 resID를 인자값으로 전달한다.
	 * 
	 * @param effect_id
	 */
	public void playEffect(int effect_id) {
		if (mbEffectMute)
			SoundEngine.sharedEngine().playEffect(_activity, effect_id);
	}

	/**
	 * 배경 음악의 음소거, 해제를 설정한다.
	 * 
	 * @param bMute
	 */
	public void setBackgroundMusicMute(boolean bMute) {
		mbBackgroundMute = bMute;
		if (!mbBackgroundMute) {

			SoundEngine.sharedEngine().setSoundVolume(0.0f);
		} else {
			SoundEngine.sharedEngine().setSoundVolume(1.0f);
		}
	}

	/**
	 * 음향 효과의 음소거, 해제 설정을한다.
	 * 
	 * @param bMute
	 */
	public void setEffectMute(boolean bMute) {
		mbEffectMute = bMute;
	}

	private void releaseAll() {
		soundEngine.realesAllEffects();
		soundEngine.realesAllSounds();
	}

	/**
	 * Silences background music by volume only, so playback keeps its position.
	 */
	public void pause() {
		soundEngine.setSoundVolume(0.0f);
	}

	public void resume() {
		if (!mbBackgroundMute) {

			SoundEngine.sharedEngine().setSoundVolume(0.0f);
		} else {
			SoundEngine.sharedEngine().setSoundVolume(1.0f);
		}
	}
}
