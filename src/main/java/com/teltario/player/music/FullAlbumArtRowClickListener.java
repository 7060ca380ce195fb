/*
 * Makes the whole settings row toggle fullAlbumArtCheckBox, so a tap outside the box itself still
 * changes the setting.
 */
package com.teltario.player.music;

import android.view.View;

class FullAlbumArtRowClickListener implements View.OnClickListener{
    final SettingsMainActivity activity;

    FullAlbumArtRowClickListener(SettingsMainActivity settingsActivity){
        activity = settingsActivity;
    }
    @Override
    public void onClick(View v) {
        // Inverts fullAlbumArtCheckBox; setChecked also fires its checked-change listener.
        if(activity.fullAlbumArtCheckBox.isChecked())  activity.fullAlbumArtCheckBox.setChecked(false);
        else   activity.fullAlbumArtCheckBox.setChecked(true);
    }
}
