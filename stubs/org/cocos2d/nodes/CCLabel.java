// Stand-in for cocos2d-android's CCLabel (see README: stubs/): it keeps its text and colour and
// loads its font from the assets, but draws nothing.
package org.cocos2d.nodes;

import android.graphics.Typeface;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	private String string;
	private ccColor3B color = new ccColor3B(255, 255, 255);
	private final Typeface typeface;

	private CCLabel(String string, String fontName) {
		this.string = string;
		typeface = fontName.isEmpty() ? Typeface.DEFAULT
				: Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontName);
	}

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		// fontSize is ignored here; cocos2d's makeLabel renders the text at that size.
		return new CCLabel(string, fontName);
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}
}
