/*
 * Builds and shows the short clips duration dialog on click. It inflates the dialog layout and
 * applies the two typefaces given at construction to the title and the seconds field. The dialog
 * can't be dismissed by back or outside touch, so it closes only through OK or cancel. The seconds
 * field is handed to ShortClipsConfirmListener, which reads it only when OK is pressed.
 */
package com.teltario.player.music;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class ShortClipsDialogClickListener implements View.OnClickListener{
    final SettingsMainActivity activity;
    final Typeface titleTypeface;
    final Typeface inputTypeface;

    ShortClipsDialogClickListener(SettingsMainActivity settingsActivity,Typeface titleFont,Typeface inputFont){
        activity = settingsActivity;
        titleTypeface = titleFont;
        inputTypeface = inputFont;
    }

    @Override
    public void onClick(View v) {

        View promptsView = LayoutInflater.from(activity).inflate(R.layout.small_clips_dialog_box, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(promptsView);
        TextView dialogTitle = (TextView) promptsView.findViewById(R.id.short_clips_title_text);
        dialogTitle.setTypeface(titleTypeface);
        final EditText userInput = (EditText) promptsView.findViewById(R.id.short_clips_seconds_text);
        userInput.setTypeface(inputTypeface);
        // set dialog buttons
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(R.string.ok_capital_text,
                        new ShortClipsConfirmListener(this,userInput))
                .setNegativeButton(R.string.cancel_text,
                        new DialogCancelListener(this));

        // show it
        AlertDialog alertDialog = alertDialogBuilder.create();
        // A new dialog and input field are built on each click, so nothing typed earlier carries
        // over.
        alertDialog.show();
    }
}
