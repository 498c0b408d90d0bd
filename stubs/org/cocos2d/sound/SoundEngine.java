// Stand-in for cocos2d-android's SoundEngine (see README: stubs/). There is no audio device here,
// so it plays nothing: it opens each sound's raw resource, and keeps which background sound plays,
// at which volume, and which effects were played.
package org.cocos2d.sound;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SoundEngine {
	private static final SoundEngine _sharedEngine = new SoundEngine();
	private int playingSound = -1;
	private float soundsVolume = 1;
	private final List<Integer> playedEffects = new ArrayList<>();

	public static SoundEngine sharedEngine() {
		return _sharedEngine;
	}

	private static void open(Context context, int resId) {
		try {
			context.getResources().openRawResource(resId).close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void preloadSound(Context context, int resId) {
		open(context, resId);
	}

	public void preloadEffect(Context context, int resId) {
		open(context, resId);
	}

	/**
	 * The loop flag is ignored here, while cocos2d-android loops the background sound when it is
	 * true.
	 */
	public void playSound(Context context, int resId, boolean loop) {
		open(context, resId);
		playingSound = resId;
	}

	public void playEffect(Context context, int resId) {
		open(context, resId);
		playedEffects.add(resId);
	}

	/**
	 * The volume is only stored here, while cocos2d-android also applies it to the playing sound.
	 */
	public void setSoundVolume(Float volume) {
		soundsVolume = volume;
	}

	/** Nothing is ever muted here. */
	public void unmute() {
	}

	public void realesAllSounds() {
		playingSound = -1;
	}

	public void realesAllEffects() {
		playedEffects.clear();
	}

	/** The background sound playing, or -1. */
	public int getPlayingSound() {
		return playingSound;
	}

	public float getSoundsVolume() {
		return soundsVolume;
	}

	public List<Integer> getPlayedEffects() {
		return playedEffects;
	}
}
