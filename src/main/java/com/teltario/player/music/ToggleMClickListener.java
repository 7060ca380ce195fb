package com.teltario.player.music;

import android.view.View;

class ToggleMClickListener implements View.OnClickListener{
    final SettingsMainActivity activity;

    ToggleMClickListener(SettingsMainActivity settingsActivity){
        activity = settingsActivity;
    }
    @Override
    public void onClick(View v) {
        // Inverts switchM; setChecked also fires its checked-change listener.
        if(activity.switchM.isChecked())  activity.switchM.setChecked(false);
        else     activity.switchM.setChecked(true);
    }
}
