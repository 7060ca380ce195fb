/*
 * Starts shuffle through AppUtils.setShuffle with the activity's current shuffleMode, then passes
 * the label "FAB Shuffle" to a builder call. Exceptions from that call are only printed, so a
 * failure there never stops the shuffle.
 */
package com.teltario.player.music;

import android.view.View;

class ShuffleClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	ShuffleClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		AppUtils.setShuffle(activity, MainActivity.shuffleMode, 0, true);
		
		// log a custom analytics event
		try
		{
        	com.b.a.a.a_2.c().a(
        			new com.b.a.a.s(
        					"FAB Shuffle"
        					));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
