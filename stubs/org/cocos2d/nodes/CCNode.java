// Stand-in for cocos2d-android's CCNode (see README: stubs/). It draws nothing; it keeps the
// node's place in its parent, its children, its actions and its scheduled selectors, which the
// director steps each frame while the node is in the running scene.
package org.cocos2d.nodes;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCNode {
	private CGPoint position = CGPoint.zero();
	protected float anchorX = 0.5f, anchorY = 0.5f;
	protected float width, height;
	// Layers and scenes keep their anchor only as the pivot of their scale.
	protected boolean isRelativeAnchorPoint = true;
	private float scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true;
	private CCNode parent;
	private List<CCNode> children;
	private final List<CCAction> actions = new ArrayList<>();
	// selector -> {interval, time since the last call}
	private final Map<String, float[]> schedules = new LinkedHashMap<>();

	public void setPosition(float x, float y) {
		position = CGPoint.make(x, y);
	}

	public void setPosition(CGPoint pos) {
		setPosition(pos.x, pos.y);
	}

	public CGPoint getPosition() {
		return CGPoint.make(position.x, position.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public void setScale(float s) {
		setScaleX(s);
		setScaleY(s);
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float r) {
		rotation = r;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void addChild(CCNode child) {
		if (children == null)
			children = new ArrayList<>();
		children.add(child);
		child.parent = this;
	}

	/** Null until the first child is added. */
	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public void removeAllChildren(boolean cleanup) {
		if (children == null)
			return;
		for (CCNode child : children) {
			child.parent = null;
			// Only the child's own actions stop here, while its scheduled selectors and its
			// children's actions go on, unlike cocos2d's cleanup, which also unschedules selectors
			// and cleans up every child below.
			if (cleanup)
				child.stopAllActions();
		}
		children.clear();
	}

	/** From this node's space to its parent's: anchor, scale, then position. */
	private CGPoint toParent(float x, float y) {
		float ax = anchorX * width, ay = anchorY * height;
		// Rotation plays no part here or in fromParent, so bounding boxes and touch points ignore
		// it, unlike cocos2d, whose node-to-parent transform also rotates the node.
		float px = (x - ax) * scaleX + position.x, py = (y - ay) * scaleY + position.y;
		return isRelativeAnchorPoint ? CGPoint.make(px, py) : CGPoint.make(px + ax, py + ay);
	}

	private CGPoint fromParent(CGPoint p) {
		float ax = anchorX * width, ay = anchorY * height;
		float x = p.x - position.x, y = p.y - position.y;
		if (!isRelativeAnchorPoint) {
			x -= ax;
			y -= ay;
		}
		return CGPoint.make(x / scaleX + ax, y / scaleY + ay);
	}

	/** The node's box in its parent's space. */
	public CGRect getBoundingBox() {
		CGPoint a = toParent(0, 0), b = toParent(width, height);
		return CGRect.make(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y));
	}

	/** The view's touch (y down) in this node's own space, through every parent. */
	public CGPoint convertTouchToNodeSpace(MotionEvent ev) {
		return toNodeSpace(CGPoint.make(ev.getX(), CCDirector.sharedDirector().winSize().height - ev.getY()));
	}

	private CGPoint toNodeSpace(CGPoint p) {
		return fromParent(parent == null ? p : parent.toNodeSpace(p));
	}

	public CCAction runAction(CCAction action) {
		action.start(this);
		actions.add(action);
		return action;
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(String selector) {
		schedule(selector, 0);
	}

	public void schedule(String selector, float interval) {
		schedules.put(selector, new float[] {interval, 0});
	}

	public void unschedule(String selector) {
		schedules.remove(selector);
	}

	/** One frame: this node's actions and selectors, then its children's. */
	void tick(float dt) {
		for (CCAction action : new ArrayList<>(actions))
			if (actions.contains(action) && action.step(dt))
				actions.remove(action);
		for (String selector : new ArrayList<>(schedules.keySet())) {
			float[] s = schedules.get(selector);
			if (s != null && (s[1] += dt) >= s[0]) {
				perform(this, selector, float.class, s[1]);
				s[1] = 0;
			}
		}
		if (children != null)
			for (CCNode child : new ArrayList<>(children))
				child.tick(dt);
	}

	/**
	 * Hands a touch down the tree: pass 0 to the menus, which claim the touches that start on one
	 * of their items, pass 1 to the touch-enabled layers. True once a node has claimed it.
	 */
	protected boolean touch(MotionEvent ev, int pass) {
		if (children != null)
			for (CCNode child : new ArrayList<>(children))
				if (child.touch(ev, pass))
					return true;
		return false;
	}

	/** Calls target.selector(arg) by reflection, as the engine calls its selectors. */
	public static void perform(Object target, String selector, Class<?> type, Object arg) {
		try {
			target.getClass().getMethod(selector, type).invoke(target, arg);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
					: new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
