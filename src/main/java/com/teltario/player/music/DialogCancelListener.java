/*
 * Negative-button handler for the short clips dialog; it only cancels the dialog, so no setting is
 * changed.
 */
package com.teltario.player.music;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final ShortClipsDialogClickListener parent;

    DialogCancelListener(ShortClipsDialogClickListener listener){
        parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog,int id) {
        dialog.cancel();
    }
}
