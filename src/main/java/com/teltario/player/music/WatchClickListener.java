/*
 * Opens PlayActivity with the extra "do" set to "watch"; the intent is built from the application
 * context but started from MainActivity.
 */
package com.teltario.player.music;

import android.content.Intent;
import android.view.View;

class WatchClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	WatchClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent watchIntent = new Intent(activity.getApplicationContext(), PlayActivity.class);
		watchIntent.putExtra("do", "watch");
		activity.startActivity(watchIntent);
	}
}
