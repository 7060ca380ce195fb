/*
 * Adds nothing to AlbumListAdapter; the albums tab uses this type to bind the same cards with its
 * fragment attached.
 */
package com.teltario.player.music;

import android.app.Activity;

import java.util.ArrayList;

/** The albums tab's adapter for album-view setting 1 (one card a row). */
class AlbumGridAdapter extends AlbumListAdapter {
    AlbumGridAdapter(AlbumListFragment fragment, ArrayList albums, Activity activity) {
        super(fragment, albums, activity);
    }
}
