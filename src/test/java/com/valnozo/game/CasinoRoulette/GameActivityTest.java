/*
 * Plays the game end to end and checks what a player would see: labels, coins, dialogs, sounds and
 * the saved preferences. Each test starts a fresh GameActivity with start(), or with play(), which
 * also opens the table. Time passes only when the main looper is idled, and idling also runs the
 * director's frame callbacks, so advance() is what moves spins, slides and scene changes forward.
 * Points are given in the scene layer's own coordinates, taken per layout from PLACES.
 */
package com.valnozo.game.CasinoRoulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Switch;

import com.valnozo.game.CasinoRoulette.node.Coin;
import com.valnozo.game.CasinoRoulette.node.Spin;
import com.valnozo.game.CasinoRoulette.scene.GameScene;
import com.valnozo.game.CasinoRoulette.scene.MenuScene;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Plays the game from GameActivity: taps and drags go to the engine's view at the screen points
 * where the scenes place their buttons, chips and bet areas, and time passes on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameActivityTest.WIDE)
public class GameActivityTest {
	/**
	 * The class runs at WIDE; only the two-layout test switches to NOR, whose images come from
	 * img/nor/ instead of img/wide/.
	 */
	static final String WIDE = "w800dp-h480dp-land";
	static final String NOR = "w1024dp-h768dp-land";

	// Logical places, wide then nor: menu y; setting, play, rate x; Home, Spin, Refresh x;
	// first chip x, chip step, chip y; bottom left of the number grid; one cell's width, height.
	private static final float[][] PLACES = {
			{50, 218, 568, 918, 88, 908, 1048, 428, 70, 45, 224, 278, 55, 67},
			{120, 400, 1024, 1648, 624, 1584, 1884, 704, 160, 120, 218, 658, 132, 160}};
	/**
	 * Must be the PLACES row of the current qualifiers; tapButton takes 1 setting, 2 play, 3 rate
	 * on the menu and 4 Home, 5 Spin, 6 Refresh on the table, all at height at[0].
	 */
	private float[] at = PLACES[0];
	private ActivityController<GameActivity> controller;

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0);
	}

	private void start() {
		// setup() carries the activity through onCreate to onResume, so the director is attached
		// and ticking on return.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
	}

	private CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	private static void advance(float seconds) {
		// The director reposts itself every 16 ms, so advance(1) runs about 60 frames of roughly
		// 0.016 s each.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A touch at a point of the scene layer's logical space. */
	private void touch(int action, float x, float y) {
		// The view's y runs down from the top and the scene's runs up, so y is flipped against the
		// window height once both axes are scaled to pixels.
		float height = CCDirector.sharedDirector().winSize().height;
		controller.get().findViewById(android.R.id.content).dispatchTouchEvent(MotionEvent.obtain(0, 0,
				action, x * layer().getScaleX(), height - y * layer().getScaleY(), 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void play() {
		start();
		tap(at[2], at[0]);
		advance(1);
	}

	/** Drags chip 0-4 (1, 5, 50, 100, 500) onto the bet grid at cell (column, row). */
	private void bet(int chip, float column, float row) {
		// A .5 column or row is a cell's centre and a whole one is the line between cells, which
		// is how splits, corners and lines are reached; for example, in the wide layout bet(1,
		// 5.5f, 1.5f) drags the chip at (498, 45) to (526.5, 378.5), the cell the pay test uses
		// for 17.
		float x = at[10] + column * at[12], y = at[11] + row * at[13];
		touch(MotionEvent.ACTION_DOWN, at[7] + chip * at[8], at[9]);
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void tapButton(int index) {
		tap(at[index], at[0]);
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> find(Class<T> type, CCNode node, List<T> found) {
		if (type.isInstance(node))
			found.add((T) node);
		if (node.getChildren() != null)
			for (CCNode child : node.getChildren())
				find(type, child, found);
		return found;
	}

	private <T> List<T> find(Class<T> type) {
		return find(type, CCDirector.sharedDirector().getRunningScene(), new ArrayList<>());
	}

	/** Total, bet and winnings. */
	private String labels() {
		StringBuilder text = new StringBuilder();
		// Only the layer's direct children are read, in child order, so a fresh table reads
		// "$10000.0 $0.0 $0.0".
		for (CCNode node : layer().getChildren())
			if (node instanceof CCLabel)
				text.append(((CCLabel) node).getString()).append(' ');
		return text.toString().trim();
	}

	private CCNode layerScroll() {
		// Child 2 of the table layer is the node a spin slides sideways: its x is 636 in the wide
		// layout while the wheel is shown and 0 back at the table.
		return layer().getChildren().get(2);
	}

	private AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	private void ok() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean menuEnabled() {
		// A spin disables the scene's menu items, so this is false from the Spin tap until the
		// result is dismissed.
		for (CCMenuItem item : find(CCMenuItem.class))
			if (!item.isEnabled())
				return false;
		return true;
	}

	// The jobs

	@Test
	public void launchShowsMenuPlaysMusicAndReadsSavedTotal() {
		prefs().edit().putFloat("gTotalCoin", 1234).commit();
		start();
		assertTrue(layer() instanceof MenuScene);
		assertEquals(3, find(CCMenu.class).get(0).getChildren().size());
		assertEquals(R.raw.background, SoundEngine.sharedEngine().getPlayingSound());
		assertEquals(1f, SoundEngine.sharedEngine().getSoundsVolume(), 0);
		assertEquals(1234f, Global.gTotalCoin, 0);
	}

	@Test
	public void settingsStoreAndApplyMusicAndEffect() {
		start();
		tapButton(1);
		ViewGroup view = (ViewGroup) shadowOf(dialog()).getView();
		Switch music = (Switch) view.getChildAt(0), effect = (Switch) view.getChildAt(1);
		assertTrue(music.isChecked() && effect.isChecked());
		music.setChecked(false);
		effect.setChecked(false);
		ok();
		assertFalse(prefs().getBoolean("musicState", true));
		assertFalse(prefs().getBoolean("effectState", true));
		assertEquals(0f, SoundEngine.sharedEngine().getSoundsVolume(), 0);
		// With effects muted, playEffect must add nothing to the engine's played list.
		int played = SoundEngine.sharedEngine().getPlayedEffects().size();
		SoundManager.sharedSoundManager().playEffect(R.raw.wheel);
		assertEquals(played, SoundEngine.sharedEngine().getPlayedEffects().size());
	}

	@Test
	public void helpTellsHowToPlay() {
		start();
		((MenuScene) layer()).onHelp(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(message().contains("Drag a chip"));
	}

	@Test
	public void rateOpensTheStorePageOfThisApp() {
		start();
		tapButton(3);
		Intent intent = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().endsWith("=com.valnozo.game.CasinoRoulette"));
	}

	@Test
	public void playShowsTheTableWithTheSavedTotal() {
		play();
		assertTrue(layer() instanceof GameScene);
		assertEquals("$10000.0 $0.0 $0.0", labels());
	}

	@Test
	public void chipsDraggedOntoAnAreaStackInOneCoinInBothLayouts() {
		for (int layout = 0; layout < 2; layout++) {
			RuntimeEnvironment.setQualifiers(layout == 0 ? WIDE : NOR);
			at = PLACES[layout];
			// Cleared each round because destroy at the round's end saves its 9945 total, which
			// would otherwise be the second round's start.
			prefs().edit().clear().commit();
			play();
			String path = layout == 0 ? "img/wide/" : "img/nor/";
			bet(1, 5.5f, 1.5f);
			// $5 and then $50 on the same cell, the one for 17, merge into one coin worth 55,
			// drawn with this layout's small image of the 50 chip.
			bet(2, 5.5f, 1.5f);
			List<Coin> coins = find(Coin.class);
			assertEquals(1, coins.size());
			assertEquals(55, coins.get(0).coin);
			assertSame(CCTextureCache.sharedTextureCache().addImage(path + "vector50_small.png"),
					coins.get(0).getTexture());
			assertEquals("$9945.0 $55.0 $0.0", labels());

			// Column -1.5 is left of the zero cell, so the $1 chip takes no bet and goes back to
			// its slot at x at[7] with scale 1.
			bet(0, -1.5f, 2);
			assertEquals(1, find(Coin.class).size());
			assertEquals("$9945.0 $55.0 $0.0", labels());
			CCNode chip = layer().getChildren().get(3).getChildren().get(0);
			assertEquals(at[7], chip.getPosition().x, 0);
			assertEquals(1f, chip.getScaleX(), 0);
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void refreshReturnsEveryStakeAndClearsTheTable() {
		play();
		bet(1, 5.5f, 1.5f);
		// $500 on red leaves $9495, and Refresh has to bring it back to $10000.
		bet(4, 4.5f, -1.5f);
		tapButton(6);
		assertEquals(0, find(Coin.class).size());
		assertEquals("$10000.0 $0.0 $0.0", labels());
		assertEquals(10000f, prefs().getFloat("gTotalCoin", 0), 0);
	}

	@Test
	public void spinWithoutBetAsksForOne() {
		play();
		tapButton(5);
		assertEquals("Please betting!", message());
		assertTrue(menuEnabled());
		assertFalse(find(Spin.class).get(0).getVisible());
		assertEquals("$10000.0 $0.0 $0.0", labels());
	}

	@Test
	public void spinTurnsTheWheelShowsTheResultAndReturnsToTheTable() {
		play();
		bet(1, 4.5f, -1.5f);
		int effects = SoundEngine.sharedEngine().getPlayedEffects().size();
		tapButton(5);
		// From the Spin tap on, menu items and the layer's touches stay off until the result is
		// dismissed.
		assertFalse(menuEnabled());
		assertFalse(((CCLayer) layer()).isTouchEnabled());
		// 0.6 s in, the sliding node is at 636 and the wheel is shown.
		advance(0.6f);
		assertEquals(636, layerScroll().getPosition().x, 0);
		Spin spin = find(Spin.class).get(0);
		assertTrue(spin.getVisible());
		advance(8.2f);
		float turned = spin.getChildren().get(0).getRotation() / 9.72973f;
		assertTrue(turned > 110.9f && turned < 147.1f);
		// By 8.8 s exactly one effect has played since the tap; the result adds a second.
		assertEquals(effects + 1, SoundEngine.sharedEngine().getPlayedEffects().size());

		advance(1.1f);
		int value = result("Spin Complete", 5);
		// A float, so the strings match the labels: a red result expects "Payout 5.0" and
		// "$10000.0 $0.0 $5.0", because the 5 staked has already left the total and the win adds 5
		// × 1; any other number expects "$9995.0 $0.0 $0.0".
		float payout = Set.of(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36)
				.contains(value) ? 5 : 0;
		assertTrue(message().endsWith("Payout " + payout));
		assertEquals("$" + (9995 + payout) + " $0.0 $" + payout, labels());
		assertEquals(9995 + payout, prefs().getFloat("gTotalCoin", 0), 0);
		assertEquals(effects + 2, SoundEngine.sharedEngine().getPlayedEffects().size());

		ok();
		advance(1);
		// After OK and a second of frames, the coins are gone, the sliding node is back at 0 and
		// input is on again.
		assertEquals(0, find(Coin.class).size());
		assertEquals(0, layerScroll().getPosition().x, 0);
		assertTrue(menuEnabled());
		assertTrue(((CCLayer) layer()).isTouchEnabled());
	}

	@Test
	public void aSpinOfOneImageTurnsItself() {
		start();
		Spin spin = new Spin("img/wide/spinning.png");
		layer().addChild(spin);
		spin.setRotation(90);
		// Turns from 90 by 90 over 1 s; 1.1 s of frames lets it finish at 180.
		spin.runAction(CCRotateBy.action(1, 90));
		advance(1.1f);
		assertEquals(180, spin.getRotation(), 0.01f);
	}

	@Test
	public void homeReturnsToTheMenu() {
		play();
		tapButton(4);
		advance(1);
		assertTrue(layer() instanceof MenuScene);
	}

	// The rules the jobs rest on

	/** The result dialog's drawn number, once its title and bets are checked. */
	private int result(String title, float bets) {
		assertEquals(title, shadowOf(dialog()).getTitle());
		// bets is a float, so 5 is matched as "5.0"; lookingAt anchors only at the start, which
		// leaves the payout to the callers' endsWith check.
		Matcher m = Pattern.compile("Spin Value (\\d+)\nBets " + bets + "\nPayout ").matcher(message());
		assertTrue(message(), m.lookingAt());
		return Integer.parseInt(m.group(1));
	}

	@Test
	public void everyKindOfAreaPaysItsMultipleOnItsNumbers() {
		// cell (column, row) of one area of each kind, its multiple, then the numbers it covers
		int[] even = new int[18], odd = new int[18], low = new int[18], high = new int[18],
				dozen = new int[12], column = new int[12];
		for (int i = 0; i < 18; i++) {
			even[i] = 2 * i + 2;
			odd[i] = 2 * i + 1;
			low[i] = i + 1;
			high[i] = i + 19;
		}
		for (int i = 0; i < 12; i++) {
			dozen[i] = i + 1;
			column[i] = 3 * i + 1;
		}
		// Each row holds the bet() cell, the multiple and the numbers covered; for example (2.5f,
		// 2f) sits on the line between rows in the middle of column 2, the 8/9 split that pays 17.
		Object[][] areas = {
				{-0.5f, 1.5f, 35, new int[] {0}},
				{5.5f, 1.5f, 35, new int[] {17}},
				{2.5f, 2f, 17, new int[] {8, 9}},
				{6f, 1.5f, 17, new int[] {17, 20}},
				{4.5f, 0f, 11, new int[] {13, 14, 15}},
				{1f, 1f, 8, new int[] {1, 2, 4, 5}},
				{1f, 0f, 5, new int[] {1, 2, 3, 4, 5, 6}},
				{2f, -0.5f, 2, dozen},
				{12.5f, 0.5f, 2, column},
				{3f, 3.5f, 1, low},
				{9f, 3.5f, 1, high},
				{1.5f, -1.5f, 1, even},
				{10.5f, -1.5f, 1, odd},
				{4.5f, -1.5f, 1, new int[] {1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36}},
				{7.5f, -1.5f, 1, new int[] {2, 4, 6, 8, 10, 11, 13, 15, 17, 20, 22, 24, 26, 28, 29, 31, 33, 35}}};
		play();
		for (Object[] area : areas)
			bet(0, (float) area[0], (float) area[1]);
		Set<Integer> indices = new HashSet<>();
		for (Coin coin : find(Coin.class))
			indices.add(coin.index);
		// 15 distinct coin indices show that every drop landed on its own area.
		assertEquals(areas.length, indices.size());

		tapButton(5);
		// 11 s covers the 9.9 s from the Spin tap to the result dialog.
		advance(11);
		int value = result("Spin Complete", areas.length);
		float payout = 0;
		// Each area covering the drawn number adds its multiple; for example, 17 pays 35 + 17 + 1
		// (low) + 1 (odd) + 1 (black) = 55, for a total of 10000 − 15 + 55 = 10040.
		for (Object[] area : areas)
			for (int n : (int[]) area[3])
				if (n == value)
					payout += (int) area[2];
		assertTrue(message().endsWith("Payout " + payout));
		assertEquals(10000 - areas.length + payout, Global.gTotalCoin, 0);
	}

	@Test
	public void aChipWorthMoreThanTheTotalChangesNothing() {
		prefs().edit().putFloat("gTotalCoin", 5).commit();
		play();
		// The $50 chip is worth more than the $5 total, so no coin appears and nothing changes.
		bet(2, 5.5f, 1.5f);
		assertEquals(0, find(Coin.class).size());
		assertEquals("$5.0 $0.0 $0.0", labels());
		tapButton(5);
		assertEquals("Please betting!", message());
		ok();
		bet(1, 5.5f, 1.5f);
		assertEquals(1, find(Coin.class).size());
		assertEquals("$0.0 $5.0 $0.0", labels());
	}

	@Test
	public void firstLaunchStartsWith10000AndBothSoundsOn() {
		start();
		assertTrue(Global.musicState && Global.effectState);
		// Destroy saves the defaults and ends the director, so no scene is left running.
		controller.pause().stop().destroy();
		assertEquals(10000f, prefs().getFloat("gTotalCoin", 0), 0);
		assertTrue(prefs().getBoolean("musicState", false) && prefs().getBoolean("effectState", false));
		assertNull(CCDirector.sharedDirector().getRunningScene());
	}
}
