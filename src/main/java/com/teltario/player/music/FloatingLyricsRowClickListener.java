/*
 * Lets a tap anywhere on the settings row flip floatingLyricsCheckBox, so the row and the box
 * behave as one control.
 */
package com.teltario.player.music;

import android.view.View;

class FloatingLyricsRowClickListener implements View.OnClickListener{
    /**
     * floatingLyricsCheckBox must already be set on this activity when a click arrives, since
     * onClick reads it.
     */
    final SettingsMainActivity activity;

    FloatingLyricsRowClickListener(SettingsMainActivity settingsActivity){
        activity = settingsActivity;
    }
    @Override
    public void onClick(View v) {
        // Inverts floatingLyricsCheckBox; setChecked also fires any checked-change listener set on it.
        if(activity.floatingLyricsCheckBox.isChecked()){
            activity.floatingLyricsCheckBox.setChecked(false);
        }else{
            activity.floatingLyricsCheckBox.setChecked(true);
        }
    }
}
