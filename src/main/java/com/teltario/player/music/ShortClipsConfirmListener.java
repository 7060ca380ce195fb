/*
 * Positive-button handler of the short clips dialog. It checks the typed seconds, stores them
 * scaled in AppSettings.shortClipsDuration, shows the value on the settings screen, and asks for a
 * restart.
 */
package com.teltario.player.music;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class ShortClipsConfirmListener implements DialogInterface.OnClickListener {
    final ShortClipsDialogClickListener parent;
    final EditText input;
    ShortClipsConfirmListener( ShortClipsDialogClickListener listener,EditText secondsInput){
        parent = listener;
        input = secondsInput;
    }

    @Override
    public void onClick(DialogInterface dialog,int id) {

        String inputString = input.getText().toString();

        // Empty input or any minus sign is rejected: the field is cleared and a toast shown, and
        // the previous duration stays unchanged.
        if (inputString.equals("") || inputString.contains("-")) {
            input.setText("");
            Toast.makeText(parent.activity,R.string.valid_second_toast,
                    Toast.LENGTH_SHORT).show();

        } else {
            long sec = Long.parseLong(inputString);
            // Stored scaled by MILLIS_PER_SECOND. Input 5 stores 5 × MILLIS_PER_SECOND, and the label
            // divides it back to show 5.
            AppSettings.shortClipsDuration = sec * parent.activity.MILLIS_PER_SECOND;
            // Zero gets its own label resource instead of the number followed by the seconds
            // suffix.
            if (AppSettings.shortClipsDuration == 0){
                parent.activity.shortClipsSeconds.setText(R.string.zero_second);

            } else {

                String seconds = (AppSettings.shortClipsDuration/parent.activity.MILLIS_PER_SECOND) + parent.activity.getString(R.string.n_seconds);

                parent.activity.shortClipsSeconds.setText(seconds);

            }
            // The restart toast appears for every accepted value, zero included.
            Toast.makeText(parent.activity,R.string.please_restart_toast,Toast.LENGTH_SHORT).show();
        }
    }
}
