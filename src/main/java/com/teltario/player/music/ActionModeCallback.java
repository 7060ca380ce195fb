/*
 * Drives the contextual action bar of a song list. It inflates the multi-choice menu, maps the
 * adapter's selected positions to song ids, and hands them to the AppUtils play, queue, playlist,
 * share or delete helpers with type "song". The adapter, ended and reload hooks default to fields
 * of the SongsUnderTest screen, so a subclass can point them elsewhere. Every action finishes the
 * mode, which clears the selection and calls ended.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.MediaStore;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.io.File;
import java.util.ArrayList;

/** Multi-select of a song list: the album actions, for the selected songs. */
class ActionModeCallback implements ActionMode.Callback {
    final SongsUnderTest screen;

    ActionModeCallback(SongsUnderTest screen) {
        this.screen = screen;
    }

    // The songs tab overrides these three.
    SongsAdapter adapter() {
        return screen.songsAdapter;
    }

    void ended() {
        screen.actionMode = null;
    }

    void reload() {
        screen.loadSongs();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.multi_choice_options, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed, since it is fixed once
        // created.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        SongsAdapter songs = adapter();
        Activity a = songs.activity;
        ArrayList ids = new ArrayList();
        // Positions index songIds, so they must match the adapter's current list; each selected
        // position p gives the id songIds.get(p).
        for (Object p : songs.getSelectedPositions()) ids.add(songs.songIds.get((Integer) p));
        switch (item.getItemId()) {
            case R.id.itemPlay:
            case R.id.itemShuffle:
                AppUtils.playAlbums(a, ids, "song", item.getItemId() == R.id.itemShuffle);
                break;
            case R.id.itemPlayNext:
                AppUtils.playNext(a, ids, "song");
                break;
            case R.id.itemAddQueue:
                AppUtils.addToQueue(a, ids, "song");
                break;
            case R.id.itemToPlaylist:
                a.startActivity(AppUtils.createAddToPlaylistIntent(a, ids, "song"));
                break;
            case R.id.itemShare:
                a.startActivity(AppUtils.createShareIntent(a, ids, "song"));
                break;
            case R.id.itemDelete:
                // Deletes each song's file, then its MediaStore row.
                new AlertDialog.Builder(a).setTitle(R.string.confirm_delete_text).setNegativeButton(R.string.no_text, null)
                        .setPositiveButton(R.string.yes_text, (d, w) -> {
                            // A MediaStore row is removed only when its song was found and its
                            // file was actually deleted, so a failed file delete leaves that song
                            // listed.
                            for (Object id : ids) {
                                SongItem s = AppUtils.findSongById((String) id, a);
                                if (s != null && new File(s.getPath()).delete())
                                    a.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{(String) id});
                            }
                            // Observers are marked and notified once, after the whole loop, and
                            // then this list reloads from the store.
                            MediaStoreObservable.getInstance().markChanged();
                            MediaStoreObservable.getInstance().notifyObservers();
                            reload();
                        }).show();
                break;
        }
        // The mode finishes right away even for delete: the dialog's lambda holds its own ids
        // list, so the selection cleared in onDestroyActionMode does not change what gets deleted.
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs on every finish, including the back button, so the adapter's selection and the
        // screen's mode reference are always cleared together.
        adapter().clearSelection();
        ended();
    }
}
