/*
 * Starts the game and keeps its engine running for as long as the activity lives. It puts the
 * engine's GL view on screen and attaches the director to it. It then loads the saved total and
 * sound flags through Global, opens the sound manager with those flags and the background music,
 * and runs the menu scene. Pause and resume go to both sound and director, and destroy saves
 * through Global before the sound manager is released and the director is ended. Scenes open the
 * settings or help dialog by sending what 0 or 1 to the public handler, which runs them on the
 * main looper.
 */
package com.valnozo.game.CasinoRoulette;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.valnozo.game.CasinoRoulette.scene.MenuScene;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * 게임을 시작하는 Activity. The engine's view, the director and the sounds live as long as it does.
 */
public class GameActivity extends Activity {

	/**
	 * Shows the dialogs that the scenes ask for: 0 the settings, 1 the help.
	 */
	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Any other what value is ignored.
			if (msg.what == 0)
				showSetting();
			else if (msg.what == 1)
				showHelp();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		// The menu scene built at the end sizes its layers from the director's window, so this
		// attach has to come first.
		CCDirector.sharedDirector().attachInView(view);

		Global.readGameInfo(this);
		SoundManager.createSoundMgr(this);
		// SoundManager plays what is flagged true.
		SoundManager.sharedSoundManager().setBackgroundMusicMute(Global.musicState);
		SoundManager.sharedSoundManager().setEffectMute(Global.effectState);
		SoundManager.sharedSoundManager().playBGM(R.raw.background, true);

		CCDirector.sharedDirector().runWithScene(MenuScene.scene(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManager.sharedSoundManager().pause();
		CCDirector.sharedDirector().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundManager.sharedSoundManager().resume();
		CCDirector.sharedDirector().resume();
	}

	@Override
	protected void onDestroy() {
		// Saving comes before the release and the end; on a first launch this is what puts a total
		// of 10000 and both sound flags on into the preferences.
		Global.writeGameInfo(this);
		SoundManager.releaseSoundMgr();
		CCDirector.sharedDirector().end();
		super.onDestroy();
	}

	/**
	 * 셋팅 Dialog: Music and Effect, stored and applied on OK.
	 */
	private void showSetting() {
		// The switches start from Global, and nothing is written unless OK is pressed, so closing
		// the dialog any other way leaves both flags as they were.
		final Switch swMusic = new Switch(this);
		swMusic.setText("Music");
		swMusic.setChecked(Global.musicState);
		final Switch swEffect = new Switch(this);
		swEffect.setText("Effect");
		swEffect.setChecked(Global.effectState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(swMusic);
		layout.addView(swEffect);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Setting");
		builder.setView(layout);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Global.musicState = swMusic.isChecked();
				Global.effectState = swEffect.isChecked();
				SoundManager.sharedSoundManager().setBackgroundMusicMute(Global.musicState);
				SoundManager.sharedSoundManager().setEffectMute(Global.effectState);
				// Saved at once rather than only in onDestroy.
				Global.writeGameInfo(GameActivity.this);
			}
		});
		builder.show();
	}

	/**
	 * Help Dialog: how to play.
	 */
	private void showHelp() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Help");
		builder.setMessage("Drag a chip onto a bet area of the table, then press Spin.\n"
				+ "Refresh takes your bets back.\n"
				+ "A win pays the chip times 35 on a number, 17 on a split, 11 on a street, "
				+ "8 on a corner, 5 on a six line, 2 on a dozen or column, "
				+ "and 1 on 1-18, 19-36, even, odd, red or black.");
		builder.setPositiveButton("OK", null);
		builder.show();
	}
}
