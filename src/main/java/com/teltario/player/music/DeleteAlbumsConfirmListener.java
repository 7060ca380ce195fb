/*
 * Performs the album deletion once the user confirms. For each selected album ID it queries the
 * album's songs and deletes each song file. When a file is deleted, its media-store row and album
 * entry go too. The album is then removed from the current adapter through callback.selectedItems.
 * Observers are notified once, after the loop, and a toast reports the count.
 */
package com.teltario.player.music;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

class DeleteAlbumsConfirmListener implements DialogInterface.OnClickListener {

    final AlbumActionModeCallback callback;
    final ArrayList selectedIds;

    DeleteAlbumsConfirmListener(AlbumActionModeCallback callback, ArrayList selectedIds) {
        this.callback = callback;
        this.selectedIds = selectedIds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContentResolver resolver = callback.fragment.getActivity().getApplicationContext().getContentResolver();
        Cursor tempCursor;
        int s = selectedIds.size();
        for (int x = 0; x < s; x++) {
            String curID = (String) selectedIds.get(x);
            // collectSelectedAlbums stored the IDs as strings, so they are parsed back to numbers
            // here.
            tempCursor = MediaQuery.queryMedia(callback.fragment.getContext(), Long.parseLong(curID), "album");
            while (tempCursor.moveToNext()) {
                Long songID = tempCursor.getLong(0);
                String selectedPath = AppUtils.findSongById(songID.toString(), callback.fragment.getActivity().getApplicationContext()).getPath();
                File f = new File(selectedPath);
                // The media-store row and the album entry are removed only when the file itself
                // was deleted.
                if (f.delete()) {
                    String where = MediaStore.Audio.Media._ID + " LIKE \"" + songID + "\"";
                    resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, where, null);
                    AppUtils.removeAlbumEntry(callback.fragment.getActivity().getApplicationContext(), curID);
                }
            }
            // The list item is removed whether or not any file deletion for this album succeeded.
            if (AppSettings.albumViewType == 1) {
                callback.fragment.gridAdapter.removeItem(AlbumGridAdapter.albumItems.indexOf(callback.selectedItems.get(x)));
            } else {
                callback.fragment.listAdapter.removeItem(AlbumListAdapter.albumItems.indexOf(callback.selectedItems.get(x)));
            }
            AppUtils.closeCursor(tempCursor);
        }
        MediaStoreObservable.getInstance().markChanged();
        MediaStoreObservable.getInstance().notifyObservers();
        // s is the number of albums chosen; for example, 3 selections give "3 Albums deleted".
        Toast.makeText(callback.fragment.getActivity(), s + " Albums deleted", Toast.LENGTH_SHORT).show();
        dialog.cancel();
    }
}
