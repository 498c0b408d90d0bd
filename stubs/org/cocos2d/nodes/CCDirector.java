// Stand-in for cocos2d-android's CCDirector (see README: stubs/). It renders nothing: about 60
// times a second, on the main thread's Handler, it steps the running scene's actions and
// scheduled selectors, and it hands the view's touches to the running scene.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector implements Runnable {
	private static final CCDirector _sharedDirector = new CCDirector();
	private Activity activity;
	private Handler handler;
	private CCScene runningScene;
	private long lastFrame;

	public static CCDirector sharedDirector() {
		return _sharedDirector;
	}

	public void attachInView(View view) {
		activity = (Activity) view.getContext();
		handler = new Handler(Looper.getMainLooper());
	}

	public Activity getActivity() {
		return activity;
	}

	/** The window's size in pixels. */
	public CGSize winSize() {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		return CGSize.make(dm.widthPixels, dm.heightPixels);
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
		resume();
	}

	public void replaceScene(CCScene scene) {
		// Swaps at once with no exit or cleanup of the old scene, unlike cocos2d, which swaps at
		// the next frame, calling onExit on the old scene and onEnter on the new.
		runningScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		handler.removeCallbacks(this);
	}

	public void resume() {
		pause();
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(this, 16);
	}

	public void end() {
		pause();
		runningScene = null;
	}

	/** One frame. */
	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		handler.postDelayed(this, 16);
		if (runningScene != null)
			((CCNode) runningScene).tick(dt);
	}

	/** A touch from the view: menus first, then the touch-enabled layers. */
	public boolean onTouchEvent(MotionEvent ev) {
		if (runningScene != null && !runningScene.touch(ev, 0))
			runningScene.touch(ev, 1);
		return true;
	}
}
