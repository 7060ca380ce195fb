/*
 * Shows a SweetAlertDialog with the app icon, a translation help title and a fixed OK button. The
 * body is four help string resources joined by blank lines.
 */
package com.teltario.player.music;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class TranslationHelpClickListener implements View.OnClickListener{
    final SettingsMainActivity activity;

    TranslationHelpClickListener(SettingsMainActivity settingsActivity){
        activity = settingsActivity;
    }
    @Override
    public void onClick(View v) {
        StringBuilder stringBuilder = new StringBuilder();
        // getText may return styled text, but appending it to a StringBuilder keeps only the
        // characters, so the dialog gets plain text.
        stringBuilder.append("").append(activity.getText(R.string.translation_help_1)).append("\n\n").append(activity.getText(R.string.translation_help_2)).append("\n\n").append(activity.getText(R.string.translation_help_3)).append("\n\n").append(activity.getText(R.string.translation_help_4));
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity,SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        sweetAlertDialog.setTitleText(activity.getString(R.string.translation_help));
        sweetAlertDialog.setContentText(stringBuilder.toString()).showContentText(true);
        sweetAlertDialog.setCustomImage(R.drawable.music_player_icon);
        sweetAlertDialog.setConfirmText("OK");
        sweetAlertDialog.show();
    }

}
