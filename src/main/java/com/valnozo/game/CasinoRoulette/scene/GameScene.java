/*
 * Drives a roulette table screen: the player drags chip sprites from a bottom row onto hotspot
 * rectangles laid over a table image, and each drop takes a chip value from the global balance and
 * stacks a Coin node in layerTable. Spinning slides layerScroll sideways to show the wheel and
 * turns it a random number of pockets with eased rotation. It then pays each coin whose bet covers
 * the landed number, at a rate chosen by how many numbers the bet covers. A modal dialog reports
 * the result, and a per-frame poll of dlg_state waits for OK before sliding back, clearing the
 * coins and re-enabling the menu and touches.
 */
package com.valnozo.game.CasinoRoulette.scene;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.MotionEvent;

import com.valnozo.game.CasinoRoulette.Global;
import com.valnozo.game.CasinoRoulette.R;
import com.valnozo.game.CasinoRoulette.SoundManager;
import com.valnozo.game.CasinoRoulette.node.Bet;
import com.valnozo.game.CasinoRoulette.node.Coin;
import com.valnozo.game.CasinoRoulette.node.Spin;
import com.valnozo.game.nodes.LandscapeScene;
import com.applovin.adview.AppLovinInterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import org.cocos2d.actions.ease.CCEaseSineOut;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCSlideInLTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class GameScene extends LandscapeScene {

	/**
	 * Pocket numbers in wheel order; beginSpin picks an index into this array, and calcMoney and
	 * showAlertResult read the landed number back as spinNum[len - 111].
	 */
	private int[] spinNum = {
								0, 26, 3, 35, 12, 28, 7, 29, 18, 22, 9, 31, 14, 20, 1, 33, 16, 24, 5, 10, 23, 8, 30,
								11, 36, 13, 27, 6, 34, 17, 25, 2, 21, 4, 19, 15, 32
							};
	
	private CCLabel lblCoinsTotal;
	private CCLabel lblCoinsBet;
	private CCLabel lblCoinsWinning;
	
	/**
	 * init runs here, so every layer, sprite and bet area exists before the scene can receive
	 * touches.
	 */
	public GameScene(final Activity activity){
		super(activity);
		init();
	}
	public static CCScene scene(final Activity activity){
		CCScene scene = CCScene.node();
		GameScene layer = new GameScene(activity);
		scene.addChild(layer);		
		return scene;		
	}
	

	/**
	 * Time the scene was created; onHome compares it against the current time to decide whether to
	 * request an interstitial.
	 */
	private long startTime = System.currentTimeMillis();
	private InterstitialAd mInterstitialAd;
	private CCLayer layerBet = null; 	// Layer of bet buttons.
	private CCLayer layerScroll = null;	// Scrolled layer
	private CCLayer layerTable = null;  // Layer of placed coins
	/**
	 * Number of pocket steps the wheel turns in the current spin, set by beginSpin as the picked
	 * pocket index plus 111 (three times 37).
	 */
	private int len = 0;
	private CCMenu menu = null;
	
	/**
	 * Every Bet holds a global index that runs through these arrays in order: bet1 0-36, bet2
	 * 37-93, bet3 94-117, bet4 118-139, bet6 140-161, bet12 162-167, bet18 168-173.
	 */
	private Bet[] bet1 = new Bet[37];	// Bet areas
	private Bet[] bet2 = new Bet[57];
	private Bet[] bet3 = new Bet[24];
	private Bet[] bet4 = new Bet[22];
	private Bet[] bet6 = new Bet[22];
	private Bet[] bet12 = new Bet[6];
	private Bet[] bet18 = new Bet[6];
	private int selectedBet = -1;		// Index of the selected bet type. (0~4)
	
	private int[] redNum = {1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36};
	private int[] blackNum = {2, 4, 6, 8, 10, 11, 13, 15, 17, 20, 22, 24, 26, 28, 29, 31, 33, 35};
	
	private CCSprite[] spBet = new CCSprite[5];	// Bet buttons
	private Spin spin = null;					// spin
	private CCSprite spTable = null;			// Table

	/**
	 * Kept as floats, so updateCoins shows them with a decimal part, for example a 5-coin stake
	 * displays as "$5.0".
	 */
	private float coinsBet = 0;			// Total coins betting.
	private float coinsWinning = 0;		// Total coins winning.
	/**
	 * Chip values, indexed like spBet and selectedBet: dragging spBet[2] stakes coins[2] = 50.
	 */
	private int[] coins =
						{
							// Coins. (Available bet types)
							1,
							5,
							50,
							100,
							500
						};
	
	@Override
	public boolean ccTouchesBegan(final MotionEvent ev){
		// Select a bet type.
		CGPoint pos = layerBet.convertTouchToNodeSpace(ev);
		// The touch point is converted into layerBet space because the chip sprites are children
		// of layerBet, so their bounding boxes use that space.
		for (int i = 0; i < spBet.length; i++) {
			if (CGRect.containsPoint(spBet[i].getBoundingBox(), pos)) {
				selectedBet = i;
				// Shrinks the picked chip to 0.6 over half a second while it is dragged; initPos
				// stops this action and restores scale 1.
				CCScaleTo scaleTo = CCScaleTo.action(0.5f, 0.6f);
				spBet[i].runAction(scaleTo);
				// Snaps the chip to the finger at once rather than waiting for the first move
				// event.
				touchMove(ev);
				break;
			}
		}
		return super.ccTouchesBegan(ev);
	}
	
	@Override
	public boolean ccTouchesEnded(final MotionEvent ev){
		// unselected a bet type.
		if (selectedBet != -1){
			touchMove(ev);
			int index = -1;		// index of the bet area under the drop point.
			// Bet rectangles were built in layerScroll space, but the drop point is taken in this
			// layer's space; the two only agree while layerScroll sits at the origin, which holds
			// because touches are disabled for the whole time it is scrolled away.
			CGPoint pos = convertTouchToNodeSpace(ev);
			
			if (index == -1) {
				// Straight-number areas are checked first, so where rectangles overlap, the first
				// array in this order wins.
				for (Bet bet : bet1) {
					if (CGRect.containsPoint(bet.rect, pos)) {
						index = bet.index;
						break;
					}
				}
			}
			if (index == -1) {
				for (Bet bet : bet2) {
					if (CGRect.containsPoint(bet.rect, pos)) {
						index = bet.index;
						break;
					}
				}
			}
			if (index == -1) {
				for (Bet bet : bet3) {
					if (CGRect.containsPoint(bet.rect, pos)) {
						index = bet.index;
						break;
					}
				}
			}
			if (index == -1) {
				for (Bet bet : bet4) {
					if (CGRect.containsPoint(bet.rect, pos)) {
						index = bet.index;
						break;
					}
				}
			}
			if (index == -1) {
				for (Bet bet : bet6) {
					if (CGRect.containsPoint(bet.rect, pos)) {
						index = bet.index;
						break;
					}
				}
			}
			if (index == -1) {
				for (Bet bet : bet12) {
					if (CGRect.containsPoint(bet.rect, pos)) {
						index = bet.index;
						break;
					}
				}
			}
			if (index == -1) {
				for (Bet bet : bet18) {
					if (CGRect.containsPoint(bet.rect, pos)) {
						index = bet.index;
						break;
					}
				}
			}
			// A drop outside every hotspot places no bet, but the chip is still returned to its
			// slot below.
			if (index != -1){	// Should be a bet
				bet(selectedBet, index);
			}
		}
		selectedBet = -1;
		// Puts every chip back in its row and resets its scale, whether or not a bet was placed.
		initPos();
		return super.ccTouchesEnded(ev);
	}
	
	/**
	 * Works through the index ranges in the same order init assigned them, subtracting each
	 * array's size as it goes; for example 120 is past 37 and 57 and 24, so it lands in bet4 at
	 * 120 - 118 = 2. Indexes past 173 give null.
	 */
	private Bet getBetFromIndex(final int index){
		if (index < 37){
			return bet1[index];
		} else if (index - 37 < 57){
			return bet2[index - 37];
		} else if (index - 37 - 57 < 24){
			return bet3[index - 37 - 57];
		} else if (index - 37 - 57 - 24 < 22){
			return bet4[index - 37 - 57 - 24];
		} else if (index - 37 - 57 - 24 - 22 < 22){
			return bet6[index - 37 - 57 - 24 - 22];
		} else if (index - 37 - 57 - 24 - 22 - 22 < 6){
			return bet12[index - 37 - 57 - 24 - 22 - 22];
		} else if (index - 37 - 57 - 24 - 22 - 22 - 6 < 6){
			return bet18[index - 37 - 57 - 24 - 22 - 22 - 6];
		}
		return null;
	}
	
	/**
	 * Labels read Global.gTotalCoin directly, so any change to the balance shows only after this
	 * is called.
	 */
	private void updateCoins(){
		lblCoinsTotal.setString("$" + Global.gTotalCoin);
		lblCoinsBet.setString("$" + coinsBet);
		lblCoinsWinning.setString("$" + coinsWinning);
	}
	
	/**
	 * Finds an existing Coin for this bet area and adds to it, or creates one centred on the
	 * area's rectangle; if the balance is below the chip value, it returns before changing any
	 * state.
	 */
	private void bet(final int typeCoin, final int index){
		// Make a new Coin node.
		boolean isCoinExist = false;
		if (layerTable.getChildren() == null) {
			isCoinExist = false;
		} else {
			for (CCNode node : layerTable.getChildren()) {
				// The cast holds because bet() is the only code here that adds children to
				// layerTable.
				Coin coin = (Coin)node;
				if (coin.index == index){
					isCoinExist = true;
					if (Global.gTotalCoin < coins[typeCoin])
						return;
					coin.addCoin(coins[typeCoin]);
					break;
				}
			}
		}
		if (!isCoinExist){
			Bet bet = getBetFromIndex(index);
			if (Global.gTotalCoin < coins[typeCoin])
				return;
			Coin coin = new Coin(PATH_BG, coins[typeCoin], isTablet);
			coin.setPosition(CGPoint.make(bet.rect.origin.x + bet.rect.size.width/2, bet.rect.origin.y + bet.rect.size.height/2));
			coin.index = index;
			// Counters the table's non-uniform scaling so the chip stays round; the bet buttons
			// and the wheel use the same factor.
			coin.setScaleY(SCALE_WIDTH / SCALE_HEIGHT);
			layerTable.addChild(coin);
		}
		// The stake leaves the balance now; a win later adds coin.coin times the rate, and
		// onRefresh returns coinsBet if the player clears the table instead.
		coinsBet += coins[typeCoin];

		// Bet
		Global.gTotalCoin -= coins[typeCoin];
		updateCoins();
	}
	
	@Override
	public boolean ccTouchesMoved(final MotionEvent ev){
		if (selectedBet != -1)
			touchMove(ev);
		return super.ccTouchesMoved(ev);
	}
	
	/**
	 * Called by the CCCallFuncN at the end of rotateSpin's sequence, once the wheel has stopped.
	 */
	public void finishRotateStep(final Object pSender){
		calcMoney();
	}
	/**
	 * Payout multipliers indexed by calcMoney's switch on how many numbers a bet covers: 1, 2, 3,
	 * 4, 6, 12 and 18 map to entries 0 through 6.
	 */
	private float[] rate = {35, 17, 11, 8, 5, 2, 1};
	private float coinsEarn = 0;
	
	private void calcMoney(){
		// len is x + 111, so len - 111 recovers the pocket index beginSpin picked, and val is the
		// number shown at that pocket.
		int val = spinNum[len - 111];
		coinsEarn = 0;
		for (CCNode node : layerTable.getChildren()){
			Coin coin = (Coin)node;
			Bet bet = getBetFromIndex(coin.index);
			// A bet's numbers hold no duplicates as built in init, so each coin is paid at most
			// once per spin; for example, 10 coins on the split 5/6 pay 10 * 17 = 170 when val is
			// 6.
			for (int i = 0; i < bet.num.length; i++){
				if (bet.num[i] == val){
					int rate_index = 0;
					switch (bet.count){
						case 1:
							rate_index = 0; break;
						case 2:
							rate_index = 1; break;
						case 3:
							rate_index = 2; break;
						case 4:
							rate_index = 3; break;
						case 6:
							rate_index = 4; break;
						case 12:
							rate_index = 5; break;
						case 18:
							rate_index = 6; break;
					}
					coinsEarn += coin.coin * rate[rate_index];
				}
			}
		}
		// Waits one second after the wheel stops before showing the result.
		schedule("result", 1.0f);
	}
	
	public void result(float dt){
		// Unscheduled first so the result runs only once rather than every second.
		unschedule("result");
		showAlertResult(coinsEarn);
	}
	/**
	 * Set to 0 when the result dialog opens and to 1 by its OK button; checkDlgState polls it on
	 * the game loop to leave the dialog's thread for the scene's actions.
	 */
	private int dlg_state = 0;
	
	private void showAlertResult(float coinsEarn){
		coinsWinning += coinsEarn;
		Global.gTotalCoin += coinsEarn;
		// Persists the updated balance before the table is cleared, so a win is saved even if the
		// app closes while the dialog is open.
		Global.writeGameInfo(getActivity());
		
		// The message is built before coinsBet is reset, so it reports this round's stake.
		final String msg = "Spin Value " + spinNum[len - 111] + "\nBets " + coinsBet + "\nPayout " + coinsEarn;
		coinsBet = 0;
		updateCoins();
		schedule("checkDlgState");
		dlg_state = 0;
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Spin Complete");
		builder.setMessage(msg);
		// Not cancelable, so OK is the only way to set dlg_state to 1 and let checkDlgState send
		// the scene back to the table.
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				dlg_state = 1;
			}
		});
		// Sound
		SoundManager.sharedSoundManager().playEffect(R.raw.warning);
		// The Android dialog is shown on the activity's UI thread because this method runs from a
		// scheduled game-loop callback.
		getActivity().runOnUiThread(new Runnable(){
			@Override
			public void run() {
				builder.show();
			}
		});
		AppLovinInterstitialAd.show(CCDirector.sharedDirector().getActivity());
	}
	
	/**
	 * Scheduled without an interval, so it runs every frame until OK is pressed, then unschedules
	 * itself and starts the scroll back.
	 */
	public void checkDlgState(float dt){
		if (dlg_state == 1){
			unschedule("checkDlgState");
			scrollToTable();
		}
	}
	
	@Override
	protected void init(){
		// Background
		CCSprite spBg = CCSprite.sprite(PATH_BG + "Background.png");
		spBg.setPosition(0, 0);
		spBg.setAnchorPoint(0, 0);
		addChild(spBg);
		CCMenuItemImage btnHome = CCMenuItemImage.item(PATH_BG + "Home.png", PATH_BG + "Home.png", this, "onHome");
		CCMenuItemImage btnBuy = CCMenuItemImage.item(PATH_BG + "GetChips.png", PATH_BG + "GetChips.png", this, "onBuy");
		CCMenuItemImage btnSpin = CCMenuItemImage.item(PATH_BG + "Spin.png", PATH_BG + "Spin.png", this, "onSpin");
		CCMenuItemImage btnRefresh = CCMenuItemImage.item(PATH_BG + "Refresh.png", PATH_BG + "Refresh.png", this, "onRefresh");
		// Only these three items go into the menu, and scrollToSpin and onTable toggle just the
		// menu's children.
		menu = CCMenu.menu(btnHome, btnSpin, btnRefresh);
		addChild(menu);
		if (isTablet) {
			btnHome.setPosition(-400, 0);
			btnBuy.setPosition(-560, 0);
			btnSpin.setPosition(560, 0);
			btnRefresh.setPosition(860, 0);
			menu.setPosition(1024, 120);
		} else {
			btnHome.setPosition(-480, 0);
			btnBuy.setPosition(-340, 0);
			btnSpin.setPosition(340, 0);
			btnRefresh.setPosition(480, 0);
			menu.setPosition(568, 50);
		}

		// Holds the table, the wheel and, through initBetBtn, the coin layer, so moving this one
		// layer slides all of them together.
		layerScroll = CCLayer.node();	
		spTable = CCSprite.sprite(PATH_BG + "BetTable.png");
		addChild(layerScroll);

		// The wheel starts at a negative x, off screen to the left; scrollToSpin brings it into
		// view by moving layerScroll to the right.
		spin = new Spin(PATH_BG + "spinning.png", PATH_BG + "spinning_bg.png");
		if (isTablet) {
			spTable.setPosition(1024, 808);
			spin.setPosition(-530, 824);
		} else {
			spTable.setPosition(568, 340);
			spin.setPosition(-220, 340);
		}

		layerScroll.addChild(spTable);

		// All hotspot rectangles are offsets from the table's lower-left corner, so this must run
		// after spTable is positioned.
		CGPoint anchor = spTable.getBoundingBox().origin;
		// Place bet buttons
		float b_width; 
		float b_height;
		float b_posX;
		float b_posY;
		// b_width and b_height are one number cell of the table image; b_posX and b_posY are the
		// grid's offset from the table's corner.
		if (isTablet) {
			b_width = 132;
			b_height = 160;
			b_posX = 134;
			b_posY = 330;
		} else {
			b_width = 55.0f;
			b_height = 67.0f;
			b_posX = 56;
			b_posY = 138;
		}

		int index = 0;
		// Zero's hotspot sits left of the grid, 0.7 cells left of its edge and 1.3 cells up,
		// beside the middle row.
		bet1[0] = new Bet(
				index, 
				CGRect.make(anchor.x + b_posX - b_width * 0.7f, anchor.y + b_posY + b_height * 1.3f,
						b_width * 0.4f, b_height * 0.4f), 1, 0);
		index ++;
		// Number i+1 sits in column i/3 and row i%3, with the 0.4-cell rectangle offset by 0.3 so
		// it is centred; for example 5 has i = 4, giving column 1, row 1.
		for (int i = 0; i < bet1.length - 1; i++){
			bet1[i + 1] = new Bet(
					index, 
					CGRect.make(anchor.x + b_posX + (i / 3) * b_width + b_width * 0.3f, anchor.y + b_posY + (i % 3) * b_height + b_height * 0.3f,
							b_width * 0.4f, b_height * 0.4f), 1, (i + 1));
			index ++;
		}

		// Splits between rows of one column: the rectangle straddles the row boundary at 0.8 of a
		// cell; for example i = 3 gives column 1 and the numbers 5 and 6.
		for (int i = 0; i < 24; i++){
			bet2[i] = new Bet(
					index, 
					CGRect.make(anchor.x + b_posX + (i / 2) * b_width + b_width * 0.3f, anchor.y + b_posY + (i % 2) * b_height  + b_height * 0.8f,
							b_width * 0.4f, b_height * 0.4f), 2, (i / 2) * 3 + 1 + (i % 2), (i / 2) * 3 + 2 + (i % 2));
			index ++;
		}
		// Splits between columns: number i+1 paired with the number three higher, straddling the
		// column edge at 0.8 of a cell width.
		for (int i = 0; i < 33; i++){
			bet2[i + 24] = new Bet(
					index, 
					CGRect.make(anchor.x + b_posX + (i / 3) * b_width + b_width * 0.8f, anchor.y + b_posY + (i % 3) * b_height  + b_height * 0.3f,
							b_width * 0.4f, b_height * 0.4f), 2, (i + 1), (i + 4));
			index ++;
		}

		// Streets of three numbers per column; i/12 puts the hotspot on the grid's lower edge
		// (-0.2) for the first 12 and its upper edge (2.8) for the rest, so each street has two
		// hotspots with the same numbers.
		for (int i = 0; i < bet3.length; i++){
			bet3[i] = new Bet(
					index,
					CGRect.make(anchor.x + b_posX + (i % 12 + 0.3f) * b_width, anchor.y + b_posY + (i / 12 * 3 - 0.2f)  * b_height,
							b_width * 0.4f, b_height * 0.4f), 3, (i % 12) * 3 + 1, (i % 12) * 3 + 2, (i % 12) * 3 + 3);
			index ++;
		}

		// Corners where four cells meet: i/2 picks columns 0 to 10 and i%2 picks the lower or
		// upper row boundary; for example i = 0 covers 1, 2, 4 and 5.
		for (int i = 0; i < bet4.length; i++){
			bet4[i] = new Bet(
					index,
					CGRect.make(anchor.x + b_posX + (i / 2 + 0.8f) * b_width, anchor.y + b_posY + (i % 2 + 0.8f)  * b_height,
							b_width * 0.4f, b_height * 0.4f), 4, (i / 2) * 3 + 1 + (i % 2), (i / 2) * 3 + 2 + (i % 2), (i / 2) * 3 + 4 + (i % 2), (i / 2) * 3 + 5 + (i % 2));
			index ++;
		}

		// Six-number lines across two columns, again with a lower and an upper hotspot for each of
		// the 11 column boundaries.
		for (int i = 0; i < bet6.length; i++){
			bet6[i] = new Bet(
					index,
					CGRect.make(anchor.x + b_posX + (i % 11 + 0.8f) * b_width, anchor.y + b_posY + (i / 11 * 3 - 0.2f)  * b_height,
							b_width * 0.4f, b_height * 0.4f), 6, (i % 11) * 3 + 1, (i % 11) * 3 + 2, (i % 11) * 3 + 3, (i % 11) * 3 + 4, (i % 11) * 3 + 5, (i % 11) * 3 + 6);
			index ++;
		}

		// Twelve-number bets take their numbers from setNum after construction; these three cover
		// 1-12, 13-24 and 25-36 in turn.
		for (int i = 0; i < 3; i++){
			bet12[i] = new Bet(
					index,
					CGRect.make(anchor.x + b_posX + (i * 4 + 2 - 0.2f) * b_width, anchor.y + b_posY - 0.7f  * b_height,
							b_width * 0.4f, b_height * 0.4f), 12);
			index ++;
			int[] num = new int[12];
			for (int j = 0; j < 12; j++){
				num[j] = i * 12 + j + 1;
			}
			bet12[i].setNum(num);
		}
		// These three sit to the right of column 12 and each takes every third number, starting
		// from 1, 2 and 3 for i = 0, 1, 2.
		for (int i = 0; i < 3; i++){
			bet12[i + 3] = new Bet(
					index, 
					CGRect.make(anchor.x + b_posX + 12.3f * b_width, anchor.y + b_posY + (i + 0.3f) * b_height,
							b_width * 0.4f, b_height * 0.4f), 12);
			index ++;
			int[] num = new int[12];
			for (int j = 0; j < 12; j++){
				num[j] = j * 3 + i + 1;
			}
			bet12[i + 3].setNum(num);
		}

		// The six eighteen-number areas cover 1-18, 19-36, the evens, the odds, redNum and
		// blackNum, in that order.
		bet18[0] = new Bet(
				index, 
				CGRect.make(anchor.x + b_posX + 2.8f * b_width, anchor.y + b_posY + 3.3f * b_height,
						b_width * 0.4f, b_height * 0.4f), 18);
		index ++;
		int[] num = new int[18];
		for (int j = 0; j < 18; j++){
			num[j] = j + 1;
		}
		bet18[0].setNum(num);
		bet18[1] = new Bet(
				index, 
				CGRect.make(anchor.x + b_posX + 8.8f * b_width, anchor.y + b_posY + 3.3f * b_height,
						b_width * 0.4f, b_height * 0.4f), 18);
		index ++;
		num = new int[18];
		for (int j = 0; j < 18; j++){
			num[j] = j + 19;
		}
		bet18[1].setNum(num);

		bet18[2] = new Bet(
				index, 
				CGRect.make(anchor.x + b_posX + 1.3f * b_width, anchor.y + b_posY - 1.7f * b_height,
						b_width * 0.4f, b_height * 0.4f), 18);
		index ++;
		num = new int[18];
		for (int j = 0; j < 18; j++){
			num[j] = j * 2 + 2;
		}
		bet18[2].setNum(num);
		bet18[3] = new Bet(
				index, 
				CGRect.make(anchor.x + b_posX + 10.3f * b_width, anchor.y + b_posY - 1.7f * b_height,
						b_width * 0.4f, b_height * 0.4f), 18);
		index ++;
		num = new int[18];
		for (int j = 0; j < 18; j++){
			num[j] = j * 2 + 1;
		}
		bet18[3].setNum(num);

		bet18[4] = new Bet(
				index, 
				CGRect.make(anchor.x + b_posX + 4.3f * b_width, anchor.y + b_posY - 1.7f * b_height,
						b_width * 0.4f, b_height * 0.4f), 18);
		index ++;
		bet18[4].setNum(redNum);
		bet18[5] = new Bet(
				index, 
				CGRect.make(anchor.x + b_posX + 7.3f * b_width, anchor.y + b_posY - 1.7f * b_height,
						b_width * 0.4f, b_height * 0.4f), 18);
		bet18[5].setNum(blackNum);
		index ++;

		// Spin
		layerScroll.addChild(spin);
		spin.setVisible(false);
		spin.setScaleY(SCALE_WIDTH / SCALE_HEIGHT);

		// initBetBtn creates layerTable, so bet() can only work after this call.
		initBetBtn();
		initLabels();
	}

	private void initBetBtn(){
		// Bet buttons
		layerBet = CCLayer.node();
		addChild(layerBet);
		// Added to layerScroll after the table, so placed coins draw on top of it and scroll with
		// it.
		layerTable = CCLayer.node();	
		layerScroll.addChild(layerTable);
		CCSprite sp;
		spBet[0] = sp = CCSprite.sprite(PATH_BG + "vector1.png");
		layerBet.addChild(sp);
		spBet[1] = sp = CCSprite.sprite(PATH_BG + "vector5.png");
		layerBet.addChild(sp);
		spBet[2] = sp = CCSprite.sprite(PATH_BG + "vector50.png");
		layerBet.addChild(sp);
		spBet[3] = sp = CCSprite.sprite(PATH_BG + "vector100.png");
		layerBet.addChild(sp);
		spBet[4] = sp = CCSprite.sprite(PATH_BG + "vector500.png");
		layerBet.addChild(sp);
		// Uses the same scale factor as coins and the wheel so the chips keep the table's
		// proportions.
		for (int i = 0; i < spBet.length; i++)
			spBet[i].setScaleY(SCALE_WIDTH / SCALE_HEIGHT);

		initPos();
	}

	private void initLabels(){
		int fontSize = 24;
		if (isTablet) {
			fontSize = 48;
		}

		// Labels
		lblCoinsTotal = CCLabel.makeLabel("$0.00", "", fontSize);
		// The placeholder text is replaced by updateCoins straight after positioning.
		lblCoinsBet= CCLabel.makeLabel("$0.00", "", fontSize);
		lblCoinsWinning = CCLabel.makeLabel("$0.00", "", fontSize);
		addChild(lblCoinsTotal);
		addChild(lblCoinsBet);
		addChild(lblCoinsWinning);
		if (isTablet) {
			lblCoinsTotal.setPosition(1448, 1416);
			lblCoinsBet.setPosition(1024, 1416);
			lblCoinsWinning.setPosition(616, 1416);
		} else{
			lblCoinsTotal.setPosition(803, 570);
			lblCoinsBet.setPosition(568, 570);
			lblCoinsWinning.setPosition(353, 570);
		}
		// update coins.
		updateCoins();
	}
	/**
	 * Returns each chip to its fixed slot in the bottom row and cancels the shrink action begun in
	 * ccTouchesBegan; called on setup and after every touch ends.
	 */
	private void initPos(){
		if (isTablet) { 
			spBet[0].setPosition(704, 120);
			spBet[1].setPosition(864, 120);
			spBet[2].setPosition(1024, 120);
			spBet[3].setPosition(1184, 120);
			spBet[4].setPosition(1344, 120);
		} else {
			spBet[0].setPosition(428, 45);
			spBet[1].setPosition(498, 45);
			spBet[2].setPosition(568, 45);
			spBet[3].setPosition(638, 45);
			spBet[4].setPosition(708, 45);
		}

		for (int i = 0; i < spBet.length; i++){
			spBet[i].stopAllActions();
			spBet[i].setScale(1.0f);
		}
	}
	public void onBuy(Object pSender){
		
	}
	
	/**
	 * Leaving the scene may first request an interstitial, only when more than 500000 ms have
	 * passed since this scene was built; the ad is created and loaded on the UI thread and shown
	 * from onAdLoaded.
	 */
	public void onHome(Object pSender){
		Log.d("onHome-----", "--------> CALLED");
		if(( System.currentTimeMillis() - startTime) > 500000){
			getActivity().runOnUiThread(new Runnable(){

				@Override
				public void run() {
					mInterstitialAd = new InterstitialAd(GameScene.this.getActivity());
				mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				requestNewInterstitial();
				mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
				mInterstitialAd.show();
            }
        });
				}});
		}
		// The scene change to the menu then runs at once, whether or not an ad was requested.
		spin.setVisible(false);
		CCSlideInLTransition ts = CCSlideInLTransition.transition(0.5f, MenuScene.scene(getActivity()));
		CCDirector.sharedDirector().replaceScene(ts);
	}
	private void requestNewInterstitial() {
    AdRequest adRequest = new AdRequest.Builder()

        .build();
    mInterstitialAd.loadAd(adRequest);
	}
	/**
	 * Returns the whole current stake to the balance, clears every placed coin and saves the
	 * result; coinsWinning is left as it is.
	 */
	public void onRefresh(Object pSender){
		Global.gTotalCoin += coinsBet;
		// Refresh
		coinsBet = 0;
		Global.writeGameInfo(getActivity());
		layerTable.removeAllChildren(true);
		updateCoins();
		
	}
	public void onSpin(Object pSender){
		// With nothing staked, the spin is refused and a plain prompt is shown on the UI thread
		// instead.
		if (coinsBet == 0){

			final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage("Please betting!");
			builder.setPositiveButton("OK", null);
			// Visible Alert Forcely
			getActivity().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					builder.show();
				}
			});
			return;
		}
		Global.writeGameInfo(getActivity());
		scrollToSpin();
	}

	/**
	 * spin with rotation
	 */
	private void rotateSpin(){
		// Start rotating.
		CCRotateBy action = CCRotateBy.action(8, 9.72973f * len);
		// 9.72973 is 360 divided by 37, so each unit of len turns the wheel by one pocket; with
		// len = x + 111, that is three full turns plus x pockets over 8 seconds.
		CCEaseSineOut easeOut = CCEaseSineOut.action(action);
		// The sine ease-out is wrapped a second time, so the wheel slows down more sharply near
		// the end.
		CCEaseSineOut easeOut2 = CCEaseSineOut.action(easeOut);
		
		CCCallFuncN func = CCCallFuncN.action(this, "finishRotateStep");		
		CCSequence seq = CCSequence.actions(easeOut2, func);
		spin.runAction(seq);
	}
	/**
	 * Start the spin
	 * @param pSender sender
	 */
	public void beginSpin(final Object pSender){
		// x is uniform over the 37 pockets; len adds three full rounds so every spin visibly
		// turns.
		Random r = new Random();
		int x = r.nextInt(spinNum.length);
		len = x + 3 * spinNum.length;
		rotateSpin();

		// Sound
		SoundManager.sharedSoundManager().playEffect(R.raw.wheel);
	}

	/**
	 * Menu items and touches stay disabled from here until onTable, so no bet or button can change
	 * state during the spin or the result dialog.
	 */
	private void scrollToSpin(){
		// Disable the menu 
		for (CCNode node : menu.getChildren()){
			CCMenuItem item = (CCMenuItem)node;
			item.setIsEnabled(false);
		}
		setIsTouchEnabled(false);
		
		spin.setVisible(true);
		// Rotation is reset to 0 each time so the pocket reached after len steps matches
		// spinNum[x].
		spin.setRotation(0.0f);
		CCMoveTo moveTo;
		if (isTablet) {
			moveTo = CCMoveTo.action(0.5f, CGPoint.ccp(1056, 0));
		} else {
			moveTo = CCMoveTo.action(0.5f, CGPoint.ccp(636, 0));
		}
		// The spin starts only after the 0.5 s slide has brought the wheel into view.
		CCCallFuncN func = CCCallFuncN.action(this, "beginSpin");
		CCSequence seq = CCSequence.actions(moveTo, func);
		layerScroll.runAction(seq);		
	}

	private void scrollToTable(){
		// Clearing happens before the slide back; the payout has already been added to the balance
		// in showAlertResult.
		layerTable.removeAllChildren(true);
		CCMoveTo moveTo = CCMoveTo.action(0.5f, CGPoint.zero());
		CCCallFuncN func = CCCallFuncN.action(this, "onTable");
		CCSequence seq = CCSequence.actions(moveTo, func);
		layerScroll.runAction(seq);			
	}
	
	/**
	 * Final step of a round, reached at the end of scrollToTable's sequence; layerScroll is back
	 * at the origin, which the drop test in ccTouchesEnded depends on.
	 */
	public void onTable(final Object pSender){
		// Enable the menu 
		for (CCNode node : menu.getChildren()){
			CCMenuItem item = (CCMenuItem)node;
			item.setIsEnabled(true);
		}
		setIsTouchEnabled(true);
	}
	
	/**
	 * Only called while selectedBet is a valid chip index; both callers check it or set it just
	 * before.
	 */
	private void touchMove(final MotionEvent ev){
		CGPoint pos = layerBet.convertTouchToNodeSpace(ev);
		spBet[selectedBet].setPosition(pos);
	}
}
