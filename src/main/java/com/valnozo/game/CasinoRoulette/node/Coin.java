/*
 * Coin sprite whose image tier and centred black label both follow its coin value; addCoin raises
 * the value and swaps the frame and the label text to match.
 */
package com.valnozo.game.CasinoRoulette.node;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class Coin extends CCSprite {

	private String path = null;
	private CCLabel lblCoin = null;
	public int coin = 0;
	public int index = 0;
	
	public Coin(String path, int coin, boolean isTablet){
		this.path = path;
		this.coin = coin;
		// path and coin must be set before this line, because getSpriteFrame reads both to pick the
		// image.
		super.init(getSpriteFrame());

		// The label font doubles from 12 to 24 on the larger layout.
		float fontSize = 12.f;
		if(isTablet)
			fontSize = 24.f;
		
		lblCoin = CCLabel.makeLabel("" + coin, "ariblk.TTF", fontSize);
		lblCoin.setPosition(getBoundingBox().size.width / 2, getBoundingBox().size.height / 2);
		lblCoin.setColor(ccColor3B.ccBLACK);
		addChild(lblCoin);
	}
	
	public void addCoin(int coin){
		this.coin += coin;

		// Rebuilding the frame lets the image move up a tier; for example, 90 plus 20 makes 110
		// and switches from the 50 image to the 100 image.
		CCSpriteFrame spFrame = getSpriteFrame();
		setDisplayFrame(spFrame);

		lblCoin.setString("" + this.coin);
	}
	
	private CCSpriteFrame getSpriteFrame(){
		String strPath = path;
		// Picks the highest threshold the value reaches; below 1 no file name is appended, so only
		// path itself is passed to addImage.
		if(coin >= 500)
			strPath += "vector500_small.png";
		else if(coin >= 100)
			strPath += "vector100_small.png";
		else if(coin >= 50)
			strPath += "vector50_small.png";
		else if(coin >= 5)
			strPath += "vector5_small.png";
		else if(coin >= 1)
			strPath += "vector1_small.png";
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(strPath);
		return CCSpriteFrame.frame(texture, CGRect.make(0, 0,
				texture.getWidth(),
				texture.getHeight()
			), CGPoint.zero());
	}

}
