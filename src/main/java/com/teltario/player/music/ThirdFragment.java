/*
 * Lists MediaStore artists by name in a plain ListView and opens SongsUnderTest for the tapped
 * row. On every onResume the rows are rebuilt into three parallel lists (names, sources, ids) by
 * addRows. A click at position i reads index i from all three lists to fill the intent. Subclasses
 * override the no-argument addRows to supply other rows while reusing the query helper.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/** Page 2: the artists; tapping row i opens SongsUnderTest with X sources[i], id ids[i] and title names[i]. */
public class ThirdFragment extends Fragment {
    ArrayList<String> names, sources;
    ArrayList<Long> ids;

    /**
     * The text argument is ignored; every call returns a new fragment with no arguments.
     */
    public static ThirdFragment newInstance(String text) {
        return new ThirdFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ListView is the fragment's root view, which onResume relies on when it casts
        // getView().
        ListView list = new ListView(getActivity());
        list.setBackgroundColor(ThemeColors.backgroundColor);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fresh lists on each resume make the page re-read the store on return instead of
        // appending duplicates. They are filled before the adapter is created, because the
        // ArrayAdapter displays the names list it is handed.
        names = new ArrayList<String>();
        sources = new ArrayList<String>();
        ids = new ArrayList<Long>();
        addRows();
        final Activity a = getActivity();
        ListView list = (ListView) getView();
        list.setAdapter(new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 yields a TextView; the colour is set on every bind so rows
                // follow the theme in force at that moment.
                TextView t = (TextView) super.getView(position, convertView, parent);
                t.setTextColor(ThemeColors.primaryTextColor);
                return t;
            }
        });
        // i is the same position in sources, ids and names, because addRows appends exactly one
        // entry to each list per row.
        list.setOnItemClickListener((p, v, i, id) -> a.startActivity(new Intent(a, SongsUnderTest.class)
                .putExtra("X", sources.get(i)).putExtra("id", ids.get(i)).putExtra("title", names.get(i))));
    }

    void addRows() {
        addRows(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, "artist", "artist");
    }

    /** A row for each _id and name column of uri, opening source. */
    void addRows(Uri uri, String name, String source) {
        // The projection fixes column 0 as _id and column 1 as the name column; for artists that
        // is "artist". Rows are sorted case-insensitively, so "ann" and "Bob" keep alphabetical
        // order. A null cursor adds no rows.
        Cursor c = getActivity().getContentResolver().query(uri, new String[]{"_id", name}, null, null, name + " COLLATE NOCASE");
        while (c != null && c.moveToNext()) {
            ids.add(c.getLong(0));
            names.add(c.getString(1));
            sources.add(source);
        }
        AppUtils.closeCursor(c);
    }
}
