/*
 * Binds AlbumItem rows to album cards, colouring them from ThemeColors, loading art with Glide and
 * showing each row's selection state from SelectableRecyclerAdapter. An instance built with a
 * fragment also publishes its list as the static albumItems, so the albums tab's current list can
 * be reached without holding the adapter.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Album cards of the albums tab; a tap opens the album, a long press selects. */
class AlbumListAdapter extends SelectableRecyclerAdapter {
    /** The albums tab's albums. */
    static List<AlbumItem> albumItems;
    List<AlbumItem> albums;
    final AlbumListFragment fragment;
    final Activity activity;

    AlbumListAdapter(AlbumListFragment fragment, ArrayList albums, Activity activity) {
        this.fragment = fragment;
        this.albums = albums;
        // Only a fragment-backed adapter replaces albumItems; a null fragment, as in the artist
        // strip, leaves the tab's list in place. The list object itself is shared, so removeItem
        // here also shrinks albumItems.
        if (fragment != null) albumItems = albums;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(this, activity, LayoutInflater.from(activity).inflate(R.layout.album_item, parent, false), fragment);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder h = (AlbumViewHolder) holder;
        AlbumItem a = albums.get(position);
        h.albumNameView.setText(a.getTitle());
        h.albumNameView.setTextColor(ThemeColors.primaryTextColor);
        h.albumArtistView.setText(a.getArtist());
        h.albumArtistView.setTextColor(ThemeColors.secondaryTextColor);
        h.lowerLayout.setBackgroundColor(ThemeColors.backgroundColor);
        // The default music drawable fills the image until Glide delivers the album art.
        Glide.with(activity).load(a.getAlbumArt()).placeholder(R.drawable.music_default).into(h.albumArtView);
        // INVISIBLE rather than GONE keeps the overlay's space, so toggling selection never
        // changes the card's layout.
        h.selectedOverlay.setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
    }

    void removeItem(int position) {
        albums.remove(position);
        // notifyItemRemoved lets the RecyclerView animate only that row; every later position
        // shifts down by one.
        notifyItemRemoved(position);
    }
}
