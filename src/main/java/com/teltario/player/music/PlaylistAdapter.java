/*
 * Shows one MediaStore playlist as rows and keeps two parallel lists, songs and songIds, in the
 * same order. Every move or swipe changes both lists the same way and then writes to the
 * playlist's members Uri. A long press starts a drag through dragListener, and a tap plays the
 * whole list from the tapped row.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** A playlist's songs: a tap plays, a long press drags; moves and removals are stored in MediaStore. */
class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RowMoveListener {
    final ArrayList<SongItem> songs;
    final ArrayList<String> songIds;
    final Activity activity;
    final DragStartListener dragListener;
    final Uri members;

    /**
     * songs and songIds are kept as given, not copied, so the caller's lists change with every
     * move and removal.
     */
    PlaylistAdapter(ArrayList songs, ArrayList songIds, Activity activity, DragStartListener dragListener, long playlistId) {
        this.songs = songs;
        this.songIds = songIds;
        this.activity = activity;
        this.dragListener = dragListener;
        members = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
    }

    /** A row; lifted while dragged. */
    class Row extends RecyclerView.ViewHolder implements DraggedRowListener {
        Row(View v) {
            super(v);
            // getAdapterPosition is read at tap time, so a row that was dragged plays from its new
            // place.
            v.setOnClickListener(x -> PlayHelperFunctions.playList(activity, songs, getAdapterPosition()));
            v.setOnLongClickListener(x -> {
                dragListener.startDrag(this);
                return true;
            });
        }

        public void onRowReleased() {
            // 0 is a fully transparent color, which removes the accent shown while the row was
            // lifted.
            itemView.setBackgroundColor(0);
        }

        public void onRowPickedUp() {
            itemView.setBackgroundColor(ThemeColors.accentColor);
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(activity).inflate(R.layout.song_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        SongsAdapter.bindSong(h.itemView, songs.get(position));
    }

    /** Moves the song at from to to and stores the new play order. */
    @Override
    public void onRowMoved(int from, int to) {
        // The song is removed, then inserted at to; moving from 0 to 2 in [A, B, C] gives [B, C,
        // A].
        songs.add(to, songs.remove(from));
        songIds.add(to, songIds.remove(from));
        notifyItemMoved(from, to);
        // Every member's play_order is rewritten to its list index, one update per song matched by
        // audio_id, so the stored order follows the list.
        for (int i = 0; i < songIds.size(); i++) {
            ContentValues v = new ContentValues();
            v.put("play_order", i);
            activity.getContentResolver().update(members, v, "audio_id=?", new String[]{songIds.get(i)});
        }
    }

    /** Removes the song at position from the playlist. */
    @Override
    public void onRowSwiped(int position) {
        // The id removed from songIds is the one deleted from MediaStore; songs then loses the
        // same position, which keeps the two lists aligned.
        activity.getContentResolver().delete(members, "audio_id=?", new String[]{songIds.remove(position)});
        songs.remove(position);
        notifyItemRemoved(position);
    }
}
