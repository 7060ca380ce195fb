/*
 * Starts the background selection activity on click and passes it the static list of unlocked
 * packs from AppSettings. The list is read at click time, so packs unlocked since the screen
 * opened are included.
 */
package com.teltario.player.music;

import android.content.Intent;
import android.view.View;

class BackgroundSelectClickListener implements View.OnClickListener{
    final SettingsMainActivity activity;

    BackgroundSelectClickListener(SettingsMainActivity settingsActivity){
        activity = settingsActivity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BgsSelectionActivity.class);
        // Sends AppSettings.unlockedPacks for viewing, with a fixed button label and fromStore
        // set to false.
        intent.putStringArrayListExtra("bgPacksToView", AppSettings.unlockedPacks);
        intent.putExtra("buttonString", "set as background");
        intent.putExtra("fromStore", false);
        activity.startActivity(intent);
    }
}
