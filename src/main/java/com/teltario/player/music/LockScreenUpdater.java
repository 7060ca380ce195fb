/*
 * Polls the shared updatePending flag every 100 ms. When the flag is set, it redraws the lock
 * screen view, shows the notification again for the current song, and clears the flag.
 */
package com.teltario.player.music;

class LockScreenUpdater implements Runnable
{
	final LockScreenNotification screen;
	
	LockScreenUpdater(LockScreenNotification screen)
	{
		this.screen = screen;
	}
	
	public void run()
	{
		if(LockScreenNotification.updatePending)
		{
			screen.refreshView();
			screen.showNotification(screen.currentSong);
			LockScreenNotification.updatePending = false;
		}
		// check again in 100 ms
		screen.handler.postDelayed(this, 100);
	}
}
