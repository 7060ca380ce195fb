/*
 * Builds a search field above a result list in code. Each search runs one MediaStore query and
 * replaces the list's adapter with a new SongsAdapter. This activity is also that adapter's
 * SelectionListener; it ignores selection changes and never consumes long presses.
 */
package com.teltario.player.music;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** Searches song titles, albums and artists; a tap plays the found song. */
public class SearchResultTestActivity extends AppCompatActivity implements SelectionListener {
    SearchView searchView;
    RecyclerView results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(ThemeColors.backgroundColor);
        searchView = new SearchView(this);
        // Not iconified, so the field opens expanded rather than as an icon.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        results = new RecyclerView(this);
        results.setLayoutManager(new LinearLayoutManager(this));
        layout.addView(searchView);
        layout.addView(results);
        setContentView(layout);
    }

    void search(String query) {
        // Wrapping the query in % matches it anywhere. It goes in three times as a bound argument,
        // while any % or _ the user types still acts as a wildcard.
        String like = "%" + query + "%";
        ArrayList<SongItem> songs = MediaQuery.readSongs(getContentResolver().query(MediaQuery.SONGS, MediaQuery.COLUMNS,
                DurationQueries.getDurationFilter() + " AND (title LIKE ? OR album LIKE ? OR artist LIKE ?)",
                new String[]{like, like, like}, "title COLLATE NOCASE"));
        // ids follows songs in order, giving the parallel id list SongsAdapter takes beside the
        // songs.
        ArrayList<String> ids = new ArrayList<String>();
        for (SongItem s : songs) ids.add(s.getId());
        results.setAdapter(new SongsAdapter(this, songs, ids, this));
    }

    @Override
    public void onSelectionChanged(int position) {
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
