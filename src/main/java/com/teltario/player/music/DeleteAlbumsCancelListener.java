/*
 * Negative-button listener for the album delete confirmation. It cancels the dialog, so no file,
 * media-store row or list item is touched.
 */
package com.teltario.player.music;

import android.content.DialogInterface;

class DeleteAlbumsCancelListener implements DialogInterface.OnClickListener {

    final AlbumActionModeCallback callback;

    DeleteAlbumsCancelListener(AlbumActionModeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
