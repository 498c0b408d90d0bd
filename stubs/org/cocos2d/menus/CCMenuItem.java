// Stand-in for cocos2d-android's CCMenuItem (see README: stubs/).
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;
	private boolean isEnabled = true;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
	}

	public void setIsEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	/** Calls target.selector(this). */
	public void activate() {
		if (isEnabled)
			perform(target, selector, Object.class, this);
	}
}
