/*
 * Runnable that recreates the MainActivity, so a restart can be posted to run later.
 */
package com.teltario.player.music;

class RecreateRunnable implements Runnable
{
	final MainActivity activity;
	
	RecreateRunnable(MainActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		activity.recreate();
	}
}
