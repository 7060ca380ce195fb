/*
 * Global layout listener whose callback does nothing when a layout pass completes.
 */
package com.teltario.player.music;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	MainActivity activity;

	@Override
	public void onGlobalLayout()
	{
	}
}
