/*
 * Plain holder for one betting area: its rectangle, a count, the numbers it covers and an index.
 */
package com.valnozo.game.CasinoRoulette.node;

import org.cocos2d.types.CGRect;

public class Bet {
	public CGRect rect = null;
	public int count = 0;
	public int num[] = null;
	public int index = -1;

	public Bet(int index, CGRect r, int count, int... numbers) {
		rect = r;
		this.count = count;
		num = numbers;
		this.index = index;
	}
	
	/**
	 * Leaves num null until setNum supplies the numbers.
	 */
	public Bet(int index, CGRect r, int count) {
		rect = r;
		this.count = count;
		this.index = index;
	}
	
	public void setNum(int numbers[]) {
		num = numbers;
	}
}
