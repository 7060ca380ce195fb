/*
 * Shows a single-choice list dialog of album view types when clicked; the tapped index goes to a
 * ViewTypeSelectListener, which reaches the settings activity through this listener.
 */
package com.teltario.player.music;

import android.support.v7.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

class AlbumViewDialogClickListener implements View.OnClickListener {
    final SettingsMainActivity activity;
    final ArrayList items;

    AlbumViewDialogClickListener(SettingsMainActivity settingsActivity,ArrayList viewTypes){
        activity = settingsActivity;
        items = viewTypes;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(activity.getString(R.string.select_album_view));
        // Every item must be a String, since copying into a String array throws
        // ArrayStoreException otherwise.
        dialog.setItems((CharSequence[])items.toArray(new String[items.size()]),new ViewTypeSelectListener(this));
        dialog.show();
    }
}
