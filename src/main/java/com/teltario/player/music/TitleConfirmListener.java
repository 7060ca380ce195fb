/*
 * Save button listener for the ringtone title: a blank title shows a toast and saves nothing, and
 * any other title is passed to saveRingtone.
 */
package com.teltario.player.music;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class TitleConfirmListener implements DialogInterface.OnClickListener {

    final RingtoneCutDialog dialog;
    final EditText titleInput;

    TitleConfirmListener(RingtoneCutDialog dialog, EditText titleInput) {
        this.dialog = dialog;
        this.titleInput = titleInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {

        String title;
        title = titleInput.getText().toString();

        // Whitespace counts as blank, so "   " is rejected, while a title such as " Tone " is
        // saved untrimmed.
        if(title.trim().length() <= 0) {
            Toast.makeText(dialog.activity, "You cannot leave the Title Empty!", Toast.LENGTH_SHORT).show();
        } else {

            dialog.activity.saveRingtone(title);

            com.b.a.a.a_2.c().a(new com.b.a.a.s("Ringtone Cut Success"));

        }
    }
}
