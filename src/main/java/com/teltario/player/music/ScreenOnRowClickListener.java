/*
 * Lets a tap on the screen-on row of SettingsMainActivity flip that activity's screenOnCheckBox,
 * as if the box itself had been tapped.
 */
package com.teltario.player.music;

import android.view.View;

class ScreenOnRowClickListener implements View.OnClickListener{
    final SettingsMainActivity activity;

    ScreenOnRowClickListener(SettingsMainActivity settingsActivity){
        activity = settingsActivity;
    }
    @Override
    public void onClick(View v) {
        // Inverts screenOnCheckBox; setChecked also fires its checked-change listener.
        if(activity.screenOnCheckBox.isChecked())  activity.screenOnCheckBox.setChecked(false);
        else     activity.screenOnCheckBox.setChecked(true);
    }
}
