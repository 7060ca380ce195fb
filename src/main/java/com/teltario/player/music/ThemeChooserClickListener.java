/*
 * Applies the theme picked in a chooser dialog. Dialog items 0, 1, 2 and 3 map to theme indexes 2,
 * 0, 1 and 3, and the activity is recreated only when the index changes.
 */
package com.teltario.player.music;

import android.content.DialogInterface;
import android.widget.Toast;

class ThemeChooserClickListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	
	ThemeChooserClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
		case 0:
			if (ThemeColors.themeIndex != 2)
			{
				ThemeColors.setTheme(2);
				activity.recreate();
			}
			break;
		case 1:
			if (ThemeColors.themeIndex != 0)
			{
				ThemeColors.setTheme(0);
				activity.recreate();
			}
			break;
		case 2:
			if (ThemeColors.themeIndex != 1)
			{
				ThemeColors.setTheme(1);
				activity.recreate();
			}
			break;
		case 3:
			if (ThemeColors.themeIndex != 3)
			{
				ThemeColors.setTheme(3);
				activity.recreate();
			}
			break;
		// Any other item always sets theme 2 and recreates the activity, even when theme 2 is
		// already active.
		default:
			ThemeColors.setTheme(2);
			activity.recreate();
			break;
		}
		// The state refresh and the toast run after every choice, including reselecting the
		// current theme.
		AppUtils.refreshAppState(activity.getApplicationContext());
		
		Toast.makeText(activity,
				MainActivity.appContext.getString(R.string.change_theme_later),
				Toast.LENGTH_LONG).show();
	}
}
