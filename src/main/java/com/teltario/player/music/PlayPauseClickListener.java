/*
 * Toggles playback from the play/pause button, reading PlayHelperFunctions.isPlaying to choose
 * pause or start and then switching the button to the opposite icon.
 */
package com.teltario.player.music;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	PlayPauseClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if(PlayHelperFunctions.isPlaying)
		{
			PlayHelperFunctions.pausePlayback();
			activity.playButtonState.showPlayIcon();
		}
		else
		{
			PlayHelperFunctions.startPlayback();
			activity.playButtonState.showPauseIcon();
		}
	}
}
