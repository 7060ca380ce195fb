/*
 * Reuses the album card adapter for an artist's albums in a horizontal strip. It passes no
 * fragment, so the shared albumItems list is left alone.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

/** An artist's albums in the song list's horizontal strip; a tap opens the album. */
class AlbumAdapter extends AlbumListAdapter {
    AlbumAdapter(Activity activity, ArrayList albums) {
        super(null, albums, activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder h = super.onCreateViewHolder(parent, viewType);
        // Fixes each card at 140 dp converted through the display density; at density 3.0 the card
        // is 420 px wide.
        h.itemView.getLayoutParams().width = (int) (140 * activity.getResources().getDisplayMetrics().density);
        return h;
    }
}
