/*
 * Lets a tap on the push-notification row of SettingsMainActivity flip that activity's
 * pushNotificationCheckBox, as if the box itself had been tapped.
 */
package com.teltario.player.music;

import android.view.View;

class PushNotificationRowClickListener implements View.OnClickListener{
    final SettingsMainActivity activity;

    PushNotificationRowClickListener(SettingsMainActivity settingsActivity){
        activity = settingsActivity;
    }
    @Override
    public void onClick(View v) {
        // Inverts pushNotificationCheckBox; setChecked also fires its checked-change listener.
        if(activity.pushNotificationCheckBox.isChecked())  activity.pushNotificationCheckBox.setChecked(false);
        else     activity.pushNotificationCheckBox.setChecked(true);
    }
}
