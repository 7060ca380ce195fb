/*
 * Shows each TrackStatusItem as a row with its track name and its status text, both in one
 * typeface and the theme's primary text color. The font is loaded from assets once per adapter.
 * Each getView call inflates a new row from the layout given at construction.
 */
package com.teltario.player.music;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

class TrackListAdapter extends ArrayAdapter {

    Typeface typeface;
    private int itemLayoutId;
    private LayoutInflater inflater;

    public TrackListAdapter(Context context, int itemLayoutId, List items) {
        super(context, itemLayoutId, items);
        this.itemLayoutId = itemLayoutId;
        this.inflater = LayoutInflater.from(context);
        // Loaded once here rather than per row, since getView runs for every visible item.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ProximaNova-Regular.otf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout frame = (LinearLayout) inflater.inflate(itemLayoutId, null);
        // Items must be TrackStatusItem, or this cast throws ClassCastException.
        TrackStatusItem curTrack = (TrackStatusItem) getItem(position);
        TextView trackName = (TextView) frame.findViewById(R.id.sa_track_name);
        trackName.setText(curTrack.getTrackName());
        trackName.setTypeface(typeface);
        trackName.setTextColor(ThemeColors.primaryTextColor);
        TextView trackStatus = (TextView) frame.findViewById(R.id.sa_track_status);
        trackStatus.setText(curTrack.getTrackStatus());
        trackStatus.setTypeface(typeface);
        trackStatus.setTextColor(ThemeColors.primaryTextColor);
        return frame;
    }

}
