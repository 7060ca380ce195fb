/*
 * Dialog button listener for the ringtone cut dialog; a click only cancels the dialog it belongs
 * to.
 */
package com.teltario.player.music;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {


    final RingtoneCutDialog host;

    CancelDialogListener(RingtoneCutDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
