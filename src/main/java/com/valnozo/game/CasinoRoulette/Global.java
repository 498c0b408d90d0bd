/*
 * Holds the coin total and the music and effect switches in static fields, loaded from and saved
 * to the private "setting" preferences; readGameInfo must run before the fields hold stored
 * values.
 */
package com.valnozo.game.CasinoRoulette;

import android.app.Activity;
import android.content.SharedPreferences;

public class Global {

	public static float gTotalCoin = 0.f;
	public static boolean musicState = true;
	public static boolean effectState = true;

	public static void readGameInfo(Activity activity) {
		SharedPreferences pref = activity.getSharedPreferences("setting",
				Activity.MODE_PRIVATE);
		// With nothing stored yet, the player starts with 10000 coins.
		gTotalCoin = pref.getFloat("gTotalCoin", 10000);
		musicState = pref.getBoolean("musicState", true);
		effectState = pref.getBoolean("effectState", true);
	}

	public static void writeGameInfo(Activity activity) {
		SharedPreferences pref = activity.getSharedPreferences("setting",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putFloat("gTotalCoin", gTotalCoin);
		edit.putBoolean("musicState", musicState);
		edit.putBoolean("effectState", effectState);
		edit.commit();
	}

}
