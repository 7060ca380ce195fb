/*
 * Copies a check box's new state into the static AppSettings.screenOn on every change.
 */
package com.teltario.player.music;

import android.widget.CompoundButton;

class ScreenOnCheckedListener implements CompoundButton.OnCheckedChangeListener{
    final SettingsMainActivity activity;

    ScreenOnCheckedListener(SettingsMainActivity settingsActivity){
        activity = settingsActivity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Written on every toggle; nothing is persisted here.
        AppSettings.screenOn = isChecked;
    }
}
