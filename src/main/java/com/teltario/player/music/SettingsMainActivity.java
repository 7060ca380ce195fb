/*
 * Builds the settings screen. It reads current values from the static AppSettings and ThemeColors
 * fields, shows them in labels and check boxes, and passes each row click and each check box
 * change to its own listener object, which is built with this activity. The theme decides the
 * backdrop: the gloss theme shows AppSettings.backgroundImageRes behind a darkened inner panel and
 * shows the background picker row, while any other theme paints a flat colour. lastBgResource
 * records which image is showing, so onResume can swap it after the picker changes it. onPause
 * writes the settings out through AppUtils.flushSettings each time the screen leaves the
 * foreground.
 */
package com.teltario.player.music;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.audiofx.AudioEffect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SettingsMainActivity extends AppCompatActivity {

	RelativeLayout outerWindow;
	LinearLayout innerWindow;
	Toolbar toolbar;
	
	//Inner window contents
	LinearLayout themeSelect, glossBgSelect, equalizerOptionSelect, albumViewSelect,
					  lockScreenSelect, screenOnSelect, pushNotificationSelect, floatingLyricsSelect,
					  shortClipsSelect, translateSelect;
	TextView currentThemeText, glossBgText, equalizerOptionText, albumViewText, fullAlbumArtLabel, 
				screenOnLabel, floatingLyricsLabel,  
				headsetOptionLabel, shortClipsLabel, shortClipsSeconds, pushNotificationLabel, translateText;
	
	ImageView outerBgImage;
	
	/**
	 * The short clips duration is divided by this before the seconds suffix is appended, so a
	 * value of 30000 is shown as 30.
	 */
	static long MILLIS_PER_SECOND = 1000;
	
	CheckBox fullAlbumArtCheckBox, screenOnCheckBox, pushNotificationCheckBox, floatingLyricsCheckBox;
	
	/**
	 * Background resource last shown; onResume compares against it to tell whether the
	 * background was changed while this screen was hidden.
	 */
	int lastBgResource;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_main);
		// Slides this screen in from the right; onBackPressed plays the mirror-image pair, so
		// leaving slides it back out to the right.
		overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
		// Taken before the gloss branch below draws the same resource, so the two match until the
		// picker changes the setting.
		lastBgResource = AppSettings.backgroundImageRes;
		Typeface proxaRegular = Typeface.createFromAsset(getAssets(),"fonts/ProximaNova-Regular.otf");
		Typeface proxaSemiBold = Typeface.createFromAsset(getAssets(),"fonts/ProximaNova-Semibold.otf");
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		toolbarTitle.setTypeface(proxaSemiBold);
		
		setSupportActionBar(toolbar);
		// The toolbar carries its own title view, styled just above, so the activity title is
		// cleared and only toolbar_title shows text.
		setTitle("");
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);	//Need to enable this to set home option in the toolbar
		
		//Identify the views in outer and inner windows
		themeSelect = (LinearLayout) findViewById(R.id.theme_select);
		glossBgSelect = (LinearLayout) findViewById(R.id.gloss_bg_select);
		equalizerOptionSelect = (LinearLayout) findViewById(R.id.equalizer_option_select);
		albumViewSelect = (LinearLayout) findViewById(R.id.album_view_select);
		
		outerWindow = (RelativeLayout) findViewById(R.id.outer_window);
		innerWindow = (LinearLayout) findViewById(R.id.inner_window);
		
		lockScreenSelect = (LinearLayout) findViewById(R.id.lock_screen_select);
		screenOnSelect = (LinearLayout) findViewById(R.id.screen_on_select);
		floatingLyricsSelect = (LinearLayout) findViewById(R.id.floating_lyrics_select);
		shortClipsSelect = (LinearLayout) findViewById(R.id.short_clips_select);
		pushNotificationSelect = (LinearLayout) findViewById(R.id.push_notification_select);
		translateSelect = (LinearLayout) findViewById(R.id.translate_select);
		
		fullAlbumArtCheckBox = (CheckBox) findViewById(R.id.full_album_art_check_box);
		screenOnCheckBox = (CheckBox) findViewById(R.id.screen_on_check_box);
		pushNotificationCheckBox = (CheckBox) findViewById(R.id.push_notification_check_box);
		floatingLyricsCheckBox = (CheckBox) findViewById(R.id.floating_lyrics_option_check_box);
		
		currentThemeText = (TextView) findViewById(R.id.current_theme);
		glossBgText = (TextView) findViewById(R.id.gloss_bg);
		equalizerOptionText = (TextView) findViewById(R.id.equalizer_option);
		albumViewText = (TextView) findViewById(R.id.album_view);
		fullAlbumArtLabel = (TextView) findViewById(R.id.full_album_art_label);
		screenOnLabel = (TextView) findViewById(R.id.screen_on_label);
		floatingLyricsLabel = (TextView) findViewById(R.id.floating_lyrics_label);
		headsetOptionLabel = (TextView) findViewById(R.id.headset_option_label);
		shortClipsLabel = (TextView) findViewById(R.id.short_clips_label);
		shortClipsSeconds = (TextView) findViewById(R.id.short_clips_seconds);
		pushNotificationLabel = (TextView) findViewById(R.id.push_notification_label);
		translateText = (TextView) findViewById(R.id.translate_text);
		
		//Apply theme colours to text views
		currentThemeText.setTextColor(ThemeColors.primaryTextColor);
		glossBgText.setTextColor(ThemeColors.secondaryTextColor);
		equalizerOptionText.setTextColor(ThemeColors.primaryTextColor);
		albumViewText.setTextColor(ThemeColors.primaryTextColor);
		fullAlbumArtLabel.setTextColor(ThemeColors.primaryTextColor);
		screenOnLabel.setTextColor(ThemeColors.primaryTextColor);
		floatingLyricsLabel.setTextColor(ThemeColors.primaryTextColor);
		headsetOptionLabel.setTextColor(ThemeColors.primaryTextColor);
		shortClipsLabel.setTextColor(ThemeColors.primaryTextColor);
		shortClipsSeconds.setTextColor(ThemeColors.secondaryTextColor);
		pushNotificationLabel.setTextColor(ThemeColors.primaryTextColor);
		translateText.setTextColor(ThemeColors.primaryTextColor);
		
		// Set typeface
		currentThemeText.setTypeface(proxaRegular);
		equalizerOptionText.setTypeface(proxaRegular);
		albumViewText.setTypeface(proxaRegular);
		fullAlbumArtLabel.setTypeface(proxaRegular);
		screenOnLabel.setTypeface(proxaRegular);
		floatingLyricsLabel.setTypeface(proxaRegular);
		headsetOptionLabel.setTypeface(proxaRegular);
		shortClipsLabel.setTypeface(proxaRegular);
		shortClipsSeconds.setTypeface(proxaRegular);
		pushNotificationLabel.setTypeface(proxaRegular);
		translateText.setTypeface(proxaRegular);
		
		
		
		//Apply gloss background if selected
		if(ThemeColors.themeIndex == 2)
		{
			// Index 2 is the gloss entry in themeItems built below (dark, light, gloss, black).
			// outerBgImage is looked up only in this branch, so it stays null under other themes,
			// which is why onResume checks it. The colour string is black with partial alpha, so
			// the image shows through the inner panel.
			outerBgImage = (ImageView) findViewById(R.id.outer_bg);
			outerBgImage.setImageResource(AppSettings.backgroundImageRes);
			innerWindow.setBackgroundColor(Color.parseColor("#77000000"));
			glossBgSelect.setVisibility(View.VISIBLE);
		}
		else
		{
			// Non-gloss themes paint the outer window with the theme background colour and hide
			// the background picker row, since there is no image to choose.
			outerWindow.setBackgroundColor(ThemeColors.backgroundColor);
			glossBgSelect.setVisibility(View.GONE);
			
			if(ThemeColors.themeIndex == 3)
			{
				// Index 3 is the black entry, and only that theme restyles the toolbar through
				// AppUtils.applyToolbarTheme.
				AppUtils.applyToolbarTheme(toolbar, this);	
			}
			
		}
		
		//Show the current album view type
		if(AppSettings.albumViewType == 1)
		{
			// albumViewType 1 shows the list-view label and any other value shows grid view; this
			// lines up with viewTypeItems below, where grid is at position 0 and list at 1.
			albumViewText.setText(R.string.view_type_listview);
		}
		else
		{
			albumViewText.setText(R.string.view_type_gridview);
		}
		
		//Set up onclick listeners for song options
		ArrayList<String> viewTypeItems = new ArrayList<String>();
		viewTypeItems.add(getResources().getString(R.string.grid_view));
		viewTypeItems.add(getResources().getString(R.string.list_view));
		
		albumViewSelect.setOnClickListener(new AlbumViewDialogClickListener(this, viewTypeItems));
		
		if(AppSettings.equalizerOption == 0)
		{
			// equalizerOption 0 shows the built-in equalizer label and any other value shows the
			// system one, in the same order as equalizerItems below.
			equalizerOptionText.setText(R.string.use_pi_equalizer_text);
		}
		else
		{
			equalizerOptionText.setText(R.string.use_system_eq);
		}
		
		ArrayList<String> equalizerItems = new ArrayList<String>();
		equalizerItems.add(getResources().getString(R.string.pi_equalizer));
		equalizerItems.add(getResources().getString(R.string.system_equalizer));
		
		equalizerOptionSelect.setOnClickListener(new EqualizerDialogClickListener(this, equalizerItems));
		Intent eqIntent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
		
		// The row is hidden when no installed activity can handle the system audio effect panel
		// intent. Its listener is attached above, but a GONE row cannot be tapped.
		if (getPackageManager().resolveActivity(eqIntent, 0) == null) 
		{
		    // No equalizer found
			equalizerOptionSelect.setVisibility(View.GONE);
		} 
		
		//Reflect the current settings in the check boxes
		fullAlbumArtCheckBox.setChecked(AppSettings.fullAlbumArt);
		screenOnCheckBox.setChecked(AppSettings.screenOn);
		pushNotificationCheckBox.setChecked(AppSettings.pushNotification);
		floatingLyricsCheckBox.setChecked(AppSettings.floatingLyrics);
		
		ArrayList<String> themeItems = new ArrayList<String>();
		themeItems.add(getResources().getString(R.string.dark_theme));
		themeItems.add(getResources().getString(R.string.light_theme));
		themeItems.add(getResources().getString(R.string.gloss_theme));
		themeItems.add(getResources().getString(R.string.black_theme));
		
		// themeIndex is used directly as a position in themeItems, so it must be 0 to 3 here.
		currentThemeText.setText(themeItems.get(ThemeColors.themeIndex));
		
		themeSelect.setOnClickListener(new ThemeDialogClickListener(this, themeItems));
		// The check states were set before these listeners are attached, so those initial
		// setChecked calls do not fire them.
		fullAlbumArtCheckBox.setOnCheckedChangeListener(new FullAlbumArtCheckedListener(this));
		screenOnCheckBox.setOnCheckedChangeListener(new ScreenOnCheckedListener(this));
		pushNotificationCheckBox.setOnCheckedChangeListener(new NotificationToggleListener(this));
		floatingLyricsCheckBox.setOnCheckedChangeListener(new FloatingLyricsCheckedListener(this));
		// Each row also gets a click listener of its own, separate from its check box listener;
		// the lock screen row is bound to the full album art row listener.
		lockScreenSelect.setOnClickListener(new FullAlbumArtRowClickListener(this));
		screenOnSelect.setOnClickListener(new ScreenOnRowClickListener(this));
		pushNotificationSelect.setOnClickListener(new PushNotificationRowClickListener(this));
		floatingLyricsSelect.setOnClickListener(new FloatingLyricsRowClickListener(this));
		
		// A zero duration shows the fixed zero-second string. Any other value is divided by
		// MILLIS_PER_SECOND and the n_seconds string is appended, so 45000 becomes 45 followed by
		// that suffix.
		if(AppSettings.shortClipsDuration == 0)
		{
			shortClipsSeconds.setText(R.string.zero_second);
		}
		else if(AppSettings.shortClipsDuration == 0)
		{
			shortClipsSeconds.setText(R.string.zero_second);
		}
		else
		{
			String durationString = (AppSettings.shortClipsDuration/MILLIS_PER_SECOND) + getString(R.string.n_seconds);
			shortClipsSeconds.setText(durationString);
		}
		
		// The dialog receives both typefaces created at the top of onCreate.
		shortClipsSelect.setOnClickListener(new ShortClipsDialogClickListener(this, proxaSemiBold, proxaRegular));
		
		// Attached even when the row is hidden for non-gloss themes.
		glossBgSelect.setOnClickListener(new BackgroundSelectClickListener(this));
		translateSelect.setOnClickListener(new TranslationHelpClickListener(this));
		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// The image is reloaded only if the background resource differs from the one last shown.
		// outerBgImage is non-null only when the gloss theme was active at creation.
		if(lastBgResource != AppSettings.backgroundImageRes)
		{
			if(ThemeColors.themeIndex == 2 && outerBgImage != null)
			{
				outerBgImage.setImageResource(AppSettings.backgroundImageRes);
				// lastBgResource only moves forward when the image is actually reloaded. Under a
				// non-gloss theme the difference stays, and it is tested again on each resume.
				lastBgResource = AppSettings.backgroundImageRes;
			}
			
		}
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// finish is followed by the reverse slide pair, which undoes the entry animation from
		// onCreate.
		finish();
		overridePendingTransition(R.anim.slide_in_from_left,R.anim.slide_out_to_right);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Flushing on each pause saves whatever the row and check box listeners changed before the
		// screen leaves the foreground.
		AppUtils.flushSettings(getApplicationContext());
	}
	
	 @Override
	public boolean onOptionsItemSelected(MenuItem menuItem)
	{
		switch(menuItem.getItemId())
		{
		 case android.R.id.home:
			 onBackPressed();
			 break;
		 
		 default:
			 break;
		}
		
		// Returns true for every item, including ones not handled, so the selection is always
		// reported as consumed.
		return true;
	}

}
