// Stand-in for cocos2d-android's CCSequence (see README: stubs/): its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
	private final CCAction[] actions;
	private int current;

	private CCSequence(CCAction[] actions) {
		this.actions = actions;
	}

	public static CCSequence actions(CCAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		current = 0;
		actions[0].start(node);
	}

	@Override
	public boolean step(float dt) {
		while (actions[current].step(dt)) {
			if (++current == actions.length)
				return true;
			actions[current].start(target);
			// Leftover time is dropped; cocos2d's sequence carries it into the next action.
			dt = 0;
		}
		return false;
	}
}
