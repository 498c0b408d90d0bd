// Stand-in for cocos2d-android's CCGLSurfaceView (see README: stubs/): a plain view that draws
// nothing and hands each touch to the director.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;

/**
 * This extends a plain View, while cocos2d-android's class extends Android's GLSurfaceView.
 */
public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return CCDirector.sharedDirector().onTouchEvent(ev);
	}
}
