/*
 * Turns a tap on a navigation drawer row into an action chosen only by the row's position, so the
 * order of entries in the drawer list must match the cases here. Some rows switch the MainActivity
 * pager or clear the cache and close the drawer. Other rows launch activities, a share chooser, a
 * web page or a dialog. A position above 9 only marks the row as checked.
 */
package com.teltario.player.music;

import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener
{
	final MainActivity activity;
	
	DrawerItemClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Mark the clicked item as checked
        activity.drawerList.setItemChecked(position, true);

		switch(position)
        {
        case 0:
    		// Row 0 moves the pager to page 4 and closes the drawer itself, while rows that open
    		// another screen leave the drawer as it is.
    		activity.viewPager.setCurrentItem(4);
    		activity.drawerLayout.closeDrawer(Gravity.LEFT);
    		break;
        case 1:
    		Intent cutterIntent = new Intent(activity, CutterListActivity.class);
    		activity.startActivity(cutterIntent);
    		break;
    	case 2:
    		// Equalizer option 0 opens the in-app EqualizerSettings screen; any other value opens
    		// the system audio-effect panel for the session of PlayHelperFunctions.mediaPlayer, so
    		// that player must already exist at this point.
    		if(AppSettings.equalizerOption == 0)
    		{
    			Intent equalizerIntent = new Intent(activity, EqualizerSettings.class);
    			activity.startActivity(equalizerIntent);
    		}
    		else
    		{
    			Intent playerEffectsIntent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
    			playerEffectsIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, PlayHelperFunctions.mediaPlayer.getAudioSessionId());
    			// The panel's result reaches the activity's onActivityResult with request code
    			// 1111.
    			activity.startActivityForResult(playerEffectsIntent, 1111);
    		}
    		
    		break;
        case 3:
            // Clearing the cache opens no new screen, so this row closes the drawer itself, as row
            // 0 does.
            AppUtils.clearCache(activity);
            activity.drawerLayout.closeDrawer(Gravity.LEFT);
        	break;
        case 4:
    		// This way we are changing the activity from this class to the next listed activity
    		Intent settingsIntent = new Intent(activity, SettingsMainActivity.class);
    		activity.startActivity(settingsIntent);
    		break;
        case 5:
            activity.startActivity(new Intent(activity, StoreMainActivity.class));
            break;
        case 6:
    		// Using Share Intent to share app path with friends
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Music Hearing Experience Redefined with Pi Music Player!");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Music Hearing Experience Redefined with Pi Music Player! \nhttps://play.google.com/store/apps/details?id=com.teltario.player.music&hl=en");
            Log.d("SHARING TEXT", "Everything set for sharing perfectly");
            // Wrapping the intent in a chooser shows the app picker titled "Share Using" every
            // time instead of using a remembered default.
            activity.startActivity(Intent.createChooser(shareIntent, "Share Using"));
            break;
        case 7:
        	Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://music-player-blog.example/"));
        	activity.startActivity(webIntent);
        	break;
        case 8:
            Intent aboutIntent = new Intent(activity, AboutActivity.class);
            activity.startActivity(aboutIntent);
            break;
        case 9:
        	AppUtils.showDialog(activity, activity.getString(R.string.hey_there_msg),
        			activity.getString(R.string.enjoying_message));
        	break;
    	}
	}
}
