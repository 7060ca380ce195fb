/*
 * Lists every song title from MainActivity's song map in a plain ListView. A tap starts
 * RingdroidEditActivity with that song's file path in the "path" extra.
 */
package com.teltario.player.music;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/** Lists the songs; a tap opens the cutter on that file. */
public class CutterListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * The snapshot is taken when the activity object is created, so list positions index this copy
     * and stay aligned with the titles even if the map changes later.
     */
    final ArrayList<SongItem> songs = new ArrayList<>(MainActivity.songsById.values());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> titles = new ArrayList<>();
        for (SongItem s : songs) titles.add(s.getTitle());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, RingdroidEditActivity.class).putExtra("path", songs.get(position).getPath()));
    }
}
