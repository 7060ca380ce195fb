/*
 * Copies each change of the push notification switch into the static AppSettings.pushNotification
 * flag and passes the same checked state to ao.b.
 */
package com.teltario.player.music;

import android.widget.CompoundButton;

import com.onesignal.ao;

class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener{
    final SettingsMainActivity activity;

    NotificationToggleListener(SettingsMainActivity settingsActivity){
        activity = settingsActivity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSettings.pushNotification = isChecked;
        ao.b(isChecked);
    }
}
