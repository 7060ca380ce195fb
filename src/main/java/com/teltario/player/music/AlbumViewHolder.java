/*
 * Holds the views of one album card or row in a RecyclerView and handles taps on the whole item
 * view. Outside action mode, a tap opens the song list activity for that album, passing its id and
 * title. In action mode, taps and long presses go to the SelectionListener by adapter position, so
 * selection state is kept by the listener and not here.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    final AlbumListAdapter adapter;

    TextView albumNameView;
    TextView albumArtistView;
    ImageView albumArtView;
    CardView cardView;
    LinearLayout lowerLayout;
    Activity activity;
    ImageView overflowView;
    View selectedOverlay;
    private SelectionListener callback;

    public AlbumViewHolder(AlbumListAdapter listAdapter, Activity cacheActivity, View itemView, SelectionListener listener) {
        super(itemView);

        adapter = listAdapter;

        cardView = (CardView)itemView.findViewById(R.id.cvGrid);
        albumNameView = (TextView) itemView.findViewById(R.id.album_name);
        albumArtistView = (TextView)itemView.findViewById(R.id.album_artist);
        albumArtView = (ImageView) itemView.findViewById(R.id.album_art);
        lowerLayout = (LinearLayout) itemView.findViewById(R.id.lower_layout);

        activity = cacheActivity;
        overflowView = (ImageView)itemView.findViewById(R.id.my_overflow);
        selectedOverlay = itemView.findViewById(R.id.selected_overlay);

        callback = listener;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // actionModeActive is a static flag on MainActivity read at tap time, so switching modes
        // takes effect without rebinding holders.
        if(!MainActivity.actionModeActive) {
            Intent xintent = new Intent(activity, SongsUnderTest.class);
            xintent.putExtra("X", "Album");
            // The album is looked up at tap time through the adapter's albums list, so id and
            // title follow the row's current data rather than the data at bind time.
            xintent.putExtra("id", adapter.albums.get(getAdapterPosition()).getId());
            xintent.putExtra("title", adapter.albums.get(getAdapterPosition()).getTitle());
            activity.startActivity(xintent);
        }else
            if (callback != null)
                callback.onSelectionChanged(getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // With no listener, the long press is reported as not consumed.
        if (callback != null)
            return callback.onItemLongClick(getAdapterPosition());

        else return false;
    }


}
