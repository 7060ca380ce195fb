/*
 * Lets the user pick a target playlist for the song ids in extra "ids". Playlist names and ids are
 * read from the MediaStore playlists table into two parallel lists, with a "New playlist" row at
 * index 0. Picking an existing row appends the songs at once. Picking row 0 asks for a name,
 * inserts a playlist and appends to the id parsed from the returned URI. addTo numbers the new
 * members after the existing ones and then finishes the activity.
 */
package com.teltario.player.music;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

/** Adds the songs of extra "ids" to a playlist picked from the list (row 0 names a new one). */
public class AddToPlaylistActivity extends AppCompatActivity {
    /**
     * names and ids are parallel: list position i maps to ids.get(i). Index 0 holds a placeholder
     * id of 0 for the new-playlist row, which is never passed to addTo.
     */
    final ArrayList<String> names = new ArrayList<String>();
    final ArrayList<Long> ids = new ArrayList<Long>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        names.add("New playlist");
        ids.add(0L);
        Cursor c = getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "name"}, null, null, "name COLLATE NOCASE");
        // A null cursor leaves only the new-playlist row to choose from.
        while (c != null && c.moveToNext()) {
            ids.add(c.getLong(0));
            names.add(c.getString(1));
        }
        AppUtils.closeCursor(c);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((p, v, i, id) -> {
            if (i > 0) {
                addTo(ids.get(i));
                return;
            }
            EditText name = new EditText(this);
            new AlertDialog.Builder(this).setTitle("New playlist").setView(name).setPositiveButton(R.string.ok_capital_text, (d, w) -> {
                ContentValues values = new ContentValues();
                values.put("name", name.getText().toString());
                Uri u = getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
                addTo(Long.parseLong(u.getLastPathSegment()));
            }).show();
        });
        setContentView(list);
    }

    /** Appends the songs to the playlist's members and closes. */
    void addTo(long playlistId) {
        Uri members = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        Cursor c = getContentResolver().query(members, new String[]{"_id"}, null, null, null);
        // Counting the existing members gives the first free play_order: a playlist with 3 members
        // gets the new songs at orders 3, 4 and 5, in the order of the extra.
        int order = c == null ? 0 : c.getCount();
        AppUtils.closeCursor(c);
        for (String id : getIntent().getStringArrayListExtra("ids")) {
            ContentValues values = new ContentValues();
            values.put("audio_id", Long.parseLong(id));
            values.put("play_order", order++);
            getContentResolver().insert(members, values);
        }
        finish();
    }
}
