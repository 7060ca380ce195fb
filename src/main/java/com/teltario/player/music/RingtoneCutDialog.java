/*
 * Builds and shows the title prompt when constructed; the OK button gets a TitleConfirmListener
 * holding this object and the title field, and Cancel gets a CancelDialogListener.
 */
package com.teltario.player.music;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;

/** Asks for the ringtone's title; OK saves the cut. */
class RingtoneCutDialog {

    final RingdroidEditActivity activity;

    RingtoneCutDialog(RingdroidEditActivity activity) {
        this.activity = activity;
        EditText title = new EditText(activity);
        title.setId(android.R.id.edit);
        new AlertDialog.Builder(activity).setTitle(R.string.cutter_title).setView(title)
                .setPositiveButton(android.R.string.ok, new TitleConfirmListener(this, title))
                .setNegativeButton(android.R.string.cancel, new CancelDialogListener(this)).show();
    }
}
