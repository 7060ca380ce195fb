package com.teltario.player.music;

import android.view.View;

class ToggleNClickListener implements View.OnClickListener{
    final SettingsMainActivity activity;

    ToggleNClickListener(SettingsMainActivity settingsActivity){
        activity = settingsActivity;
    }
    @Override
    public void onClick(View v) {
        // Inverts switchN; setChecked also fires any checked-change listener set on it.
        if(activity.switchN.isChecked()){
            activity.switchN.setChecked(false);
        }else{
            activity.switchN.setChecked(true);
        }
    }
}
