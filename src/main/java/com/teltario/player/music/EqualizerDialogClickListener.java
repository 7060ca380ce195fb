/*
 * Shows a list dialog of equalizer choices, titled from a string resource, when clicked. The
 * tapped index goes to an EqualizerSelectListener, which reaches the settings activity through
 * this listener.
 */
package com.teltario.player.music;

import android.support.v7.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

class EqualizerDialogClickListener implements View.OnClickListener {
    final SettingsMainActivity activity;
    final ArrayList items;


    EqualizerDialogClickListener(SettingsMainActivity settingsActivity,ArrayList equalizerTypes){
        activity = settingsActivity;
        items = equalizerTypes;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(activity.getString(R.string.equalizer));
        // Every item must be a String for this copy into a String array.
        dialog.setItems((CharSequence[])items.toArray(new String[items.size()]),new EqualizerSelectListener(this));
        dialog.show();
    }
}
