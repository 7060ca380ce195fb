/*
 * Binds a list of SongItem to song_row views and colours selected rows with the theme accent.
 * Selection state lives in the SelectableRecyclerAdapter base, and selectItem simply toggles it.
 * Clicks are routed by that state: while any row is selected, a tap goes to the SelectionListener
 * with the row's position; otherwise it starts playback of the whole list from that position
 * through PlayHelperFunctions. A long press always goes to the listener, whose return value
 * decides whether the press is consumed.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/** Song rows: a tap plays the list from that song (or, while selecting, toggles it); a long press selects. */
class SongsAdapter extends SelectableRecyclerAdapter {
    final Activity activity;
    final ArrayList<SongItem> songs;
    final ArrayList<String> songIds;
    final SelectionListener listener;

    /**
     * The lists are stored by reference, not copied, so the row count follows the caller's list.
     */
    SongsAdapter(Activity activity, ArrayList songs, ArrayList songIds, SelectionListener listener) {
        this.activity = activity;
        this.songs = songs;
        this.songIds = songIds;
        this.listener = listener;
    }

    void selectItem(int position) {
        toggleSelection(position);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder h = new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.song_row, parent, false)) {
        };
        // The listeners are set once per holder and read getAdapterPosition at click time, so a
        // recycled or moved holder reports its current position, not the one it was created at.
        h.itemView.setOnClickListener(v -> {
            if (getSelectedCount() > 0) listener.onSelectionChanged(h.getAdapterPosition());
            else PlayHelperFunctions.playList(activity, songs, h.getAdapterPosition());
        });
        h.itemView.setOnLongClickListener(v -> listener.onItemLongClick(h.getAdapterPosition()));
        return h;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        bindSong(h.itemView, songs.get(position));
        // Unselected rows are reset to colour 0 (transparent) because holders are reused and may
        // still carry another row's accent.
        h.itemView.setBackgroundColor(isSelected(position) ? ThemeColors.accentColor : 0);
    }

    /** Shows a song in a song_row. */
    static void bindSong(View row, SongItem s) {
        // texts and ids are parallel arrays; index 0, the title, gets the primary text colour, and
        // the artist and duration get the secondary one.
        String[] texts = {s.getTitle(), s.getArtist(), s.getDuration()};
        int[] ids = {R.id.song_title, R.id.song_artist, R.id.song_duration};
        for (int i = 0; i < 3; i++) {
            TextView t = (TextView) row.findViewById(ids[i]);
            t.setText(texts[i]);
            t.setTextColor(i == 0 ? ThemeColors.primaryTextColor : ThemeColors.secondaryTextColor);
        }
    }
}
