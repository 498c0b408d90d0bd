// Stand-in for cocos2d-android's CCEaseSineOut (see README: stubs/): runs its action fast at
// first, slowing to its end.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCEaseSineOut extends CCIntervalAction {
	private final CCIntervalAction other;

	private CCEaseSineOut(CCIntervalAction action) {
		super(action.getDuration());
		other = action;
	}

	public static CCEaseSineOut action(CCIntervalAction action) {
		return new CCEaseSineOut(action);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		other.start(node);
	}

	@Override
	public void update(float t) {
		other.update((float) Math.sin(t * Math.PI / 2));
	}
}
