// Stand-in for cocos2d-android's CCMenu (see README: stubs/): it claims a touch that starts on an
// enabled item and activates that item if the touch is released on it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {
	private CCMenuItem selectedItem;

	private CCMenu(CCMenuItem... items) {
		for (CCMenuItem item : items)
			addChild(item);
	}

	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	@Override
	protected boolean touch(MotionEvent ev, int pass) {
		if (pass != 0 || !getVisible())
			return false;
		CGPoint pos = convertTouchToNodeSpace(ev);
		CCMenuItem item = null;
		for (CCNode node : getChildren())
			if (((CCMenuItem) node).isEnabled() && CGRect.containsPoint(node.getBoundingBox(), pos))
				item = (CCMenuItem) node;
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			selectedItem = item;
		CCMenuItem claimed = selectedItem;
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			selectedItem = null;
			if (item != null && item == claimed)
				item.activate();
		}
		return claimed != null;
	}
}
