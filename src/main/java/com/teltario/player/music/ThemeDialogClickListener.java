/*
 * Shows a list dialog of theme names, titled from a string resource, when clicked. The tapped
 * index goes to a ThemeSelectListener, which reaches the settings activity through this listener.
 */
package com.teltario.player.music;

import android.support.v7.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

class ThemeDialogClickListener implements View.OnClickListener {
    final SettingsMainActivity activity;
    final ArrayList items;

    ThemeDialogClickListener(SettingsMainActivity settingsActivity,ArrayList themeNames){
        activity = settingsActivity;
        items = themeNames;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(R.string.pls_select_theme);
        // Every item must be a String for this copy into a String array.
        dialog.setItems((CharSequence[])items.toArray(new String[items.size()]),new ThemeSelectListener(this));
        dialog.show();
    }
}
