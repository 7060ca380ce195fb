package com.teltario.player.music;

import android.view.View;

class ToggleKClickListener implements View.OnClickListener{
    final SettingsMainActivity activity;

    ToggleKClickListener(SettingsMainActivity settingsActivity){
        activity = settingsActivity;
    }
    @Override
    public void onClick(View v) {
        // Inverts switchK; setChecked also fires its checked-change listener.
        if(activity.switchK.isChecked())  activity.switchK.setChecked(false);
        else   activity.switchK.setChecked(true);
    }
}
