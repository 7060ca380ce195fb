package com.teltario.player.music;

import android.view.View;

class ToggleLClickListener implements View.OnClickListener{
    final SettingsMainActivity activity;

    ToggleLClickListener(SettingsMainActivity settingsActivity){
        activity = settingsActivity;
    }
    @Override
    public void onClick(View v) {
        // Inverts switchL; setChecked also fires its checked-change listener.
        if(activity.switchL.isChecked())  activity.switchL.setChecked(false);
        else     activity.switchL.setChecked(true);
    }
}
