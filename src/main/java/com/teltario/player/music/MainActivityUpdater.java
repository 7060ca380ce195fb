/*
 * Polls MainActivity.needsRefresh every 100 ms on the activity's uiHandler. When the flag is set,
 * it refreshes the playback views and the play/pause icon, and it stops reposting once the
 * activity is marked destroyed.
 */
package com.teltario.player.music;

class MainActivityUpdater implements Runnable
{
	final MainActivity activity;
	
	MainActivityUpdater(MainActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		if(MainActivity.needsRefresh)
		{
			activity.refreshPlaybackUi();
			if(PlayHelperFunctions.isPlaying)
   			{
				activity.playButtonState.showPauseIcon();
   			}
			else
			{
				activity.playButtonState.showPlayIcon();
   			}
			
			MainActivity.needsRefresh = false;
		}
		if (!activity.activityDestroyed)
		{
			activity.uiHandler.postDelayed(this, 100);
		}
	}
}
