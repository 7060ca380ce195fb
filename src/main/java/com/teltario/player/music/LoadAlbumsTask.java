/*
 * Loads albums for AlbumListFragment in three steps. onPreExecute shows an accent-tinted clock on
 * the UI thread, and loadAlbums reads the album cursor in the background into fragment.albums.
 * updateViews then hides the clock and either sets up the adapter and fast scroller or shows the
 * empty message. All results pass through the fragment's fields rather than the Void result.
 */
package com.teltario.player.music;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

class LoadAlbumsTask extends AsyncTask<Void, Void, Void> {

    final AlbumListFragment fragment;

    LoadAlbumsTask(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... args) {
        return loadAlbums(args);
    }

    @Override
    protected void onPostExecute(Void result) {
        updateViews(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.loadingClock = (ImageView) fragment.rootView.findViewById(R.id.loading_clock);
        fragment.loadingClock.setVisibility(View.VISIBLE);
        Drawable drawable = fragment.getResources().getDrawable(R.drawable.clock);
        // SRC_ATOP paints the accent color over only the clock's opaque pixels.
        drawable.setColorFilter(ThemeColors.accentColor, PorterDuff.Mode.SRC_ATOP);
        fragment.loadingClock.setImageDrawable(drawable);
    }

    protected Void loadAlbums(Void... args) {
        Cursor albumCursor = MediaQuery.queryMedia(fragment.getContext(), "albums");
        AlbumItem newItem;
        int indexCounter = 0;
        if (null != albumCursor) {
            while (albumCursor.moveToNext()) {
                // readAlbum writes the fragment's scratch fields, which are read right away here.
                // Rejected rows use no index, so rows that are valid, invalid, valid get indices 0
                // and 1.
                if (fragment.readAlbum(albumCursor)) {
                    newItem = new AlbumItem(indexCounter, fragment.albumId, fragment.albumName, fragment.artistName, fragment.albumArt, fragment.numSongs);
                    fragment.albums.add(newItem);
                    indexCounter++;
                }
            }
            AppUtils.closeCursor(albumCursor);
        }
        // A null cursor also arrives here with indexCounter 0, so it too leads to the empty
        // message.
        if (indexCounter == 0) {
            fragment.isEmpty = true;
        }
        return null;
    }

    protected void updateViews(Void result) {
        super.onPostExecute(result);
        fragment.loadingClock.setVisibility(View.GONE);
        if (!fragment.isEmpty) {
            fragment.loadAdapter();
            fragment.setupFastScroller(fragment.rootView);
        } else {
            fragment.emptyMessage.setVisibility(View.VISIBLE);
            fragment.emptyMessage.setTextColor(ThemeColors.accentColor);
            fragment.recycler.setVisibility(View.GONE);
        }
    }
}
