package com.teltario.player.music;

import android.view.View;

class ToggleLClickListener implements View.OnClickListener{
    final SettingsMainActivity activity;

    ToggleLClickListener(SettingsMainActivity settingsActivity){
        activity = settingsActivity;
    }
    @Override
    public void onClick(View v) {
        // Inverts screenOnCheckBox; setChecked also fires its checked-change listener.
        if(activity.screenOnCheckBox.isChecked())  activity.screenOnCheckBox.setChecked(false);
        else     activity.screenOnCheckBox.setChecked(true);
    }
}
