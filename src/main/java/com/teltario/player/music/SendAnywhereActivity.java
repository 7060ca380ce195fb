/*
 * Lists every song from MainActivity.songsById as a title row, and a tap toggles that song's
 * selection. A button returns the selected paths and finishes. songs is filled once, when the
 * activity object is made, and adapter positions index into it, so rows and paths stay in step. A
 * notice dialog with confirm and later buttons opens while AppSettings.confirmPending is set.
 */
package com.teltario.player.music;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Picks the songs to send; returns their paths ("paths") to the send page. */
public class SendAnywhereActivity extends AppCompatActivity {
    final ArrayList<SongItem> songs = new ArrayList<SongItem>(MainActivity.songsById.values());
    SongAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_anywhere);
        RecyclerView list = (RecyclerView) findViewById(R.id.sa_songs);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new SongAdapter());
        findViewById(R.id.sa_website).setOnClickListener(new OpenWebsiteListener(this));
        findViewById(R.id.sa_send_selected).setOnClickListener(v -> {
            ArrayList<String> paths = new ArrayList<String>();
            // Selected positions come back as Objects and are cast to Integer to index songs.
            for (Object i : adapter.getSelectedPositions()) paths.add(songs.get((Integer) i).getPath());
            // With nothing selected the tap is ignored and the picker stays open, so the caller
            // only gets RESULT_OK with at least one path.
            if (paths.isEmpty()) return;
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
            finish();
        });
        // The notice shows at each opening until confirmed.
        if (AppSettings.confirmPending) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.sa_notice_title)).setContentText(getString(R.string.sa_notice)).showContentText(true)
                    .setConfirmText(getString(R.string.sa_notice_ok)).setConfirmClickListener(new SweetAlertConfirmListener(this))
                    .setCancelClickListener(new SweetAlertDismissListener(this));
            dialog.setCancelText(getString(R.string.sa_notice_later));
            dialog.show();
        }
    }

    /** Song titles; a tap toggles the song's selection. */
    class SongAdapter extends SelectableRecyclerAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_activated_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            view.setText(songs.get(position).getTitle());
            // simple_list_item_activated_1 highlights an activated row, which marks the selected
            // songs.
            view.setActivated(isSelected(position));
            // The position is read when the row is tapped, not the one bound here.
            view.setOnClickListener(v -> toggleSelection(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }
    }
}
