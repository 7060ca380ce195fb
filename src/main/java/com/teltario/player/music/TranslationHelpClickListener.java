package com.teltario.player.music;

import android.view.View;

import cn.pedant.SweetAlert.n;

class TranslationHelpClickListener implements View.OnClickListener{
    final SettingsMainActivity activity;

    TranslationHelpClickListener(SettingsMainActivity settingsActivity){
        activity = settingsActivity;
    }
    @Override
    public void onClick(View v) {
        StringBuilder stringBuilder = new StringBuilder();
        // Builds one message from the four help strings, with a blank line between each, shown
        // under the translation_help title.
        stringBuilder.append("").append(activity.getText(R.string.translation_help_1)).append("\n\n").append(activity.getText(R.string.translation_help_2)).append("\n\n").append(activity.getText(R.string.translation_help_3)).append("\n\n").append(activity.getText(R.string.translation_help_4));
        n sweetAlertDialog = new n(activity,4);
        sweetAlertDialog.a(activity.getString(R.string.translation_help));
        sweetAlertDialog.a(stringBuilder.toString(),true);
        sweetAlertDialog.a(R.drawable.music_player_icon);
        sweetAlertDialog.d("OK");
        sweetAlertDialog.show();
    }

}
