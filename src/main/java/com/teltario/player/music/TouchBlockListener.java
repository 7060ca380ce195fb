/*
 * As a touch listener, it returns true for every event, so the view's own touch handling never
 * runs and each event stops at this view.
 */
package com.teltario.player.music;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener
{
	final MainActivity activity;
	
	TouchBlockListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// consume every touch event
		return true;
	}
}
