/*
 * Shows the device's albums in a RecyclerView and runs multi-select over them. onCreateView builds
 * the recycler and its layout manager, then starts LoadAlbumsTask. That task uses readAlbum to
 * fill albums off the UI thread, then calls loadAdapter or shows the empty message. A long click
 * opens the action mode through AlbumActionModeCallback, and later taps toggle items only while
 * actionMode is non-null. albumViewType is read in several places and must stay the same from
 * adapter creation through selection handling, since only the matching adapter is ever created.
 */
package com.teltario.player.music;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;
import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

/**
 * Loads albums from the media store and shows them in one of two adapters, chosen by
 * AppSettings.albumViewType.
 */
public class AlbumListFragment extends Fragment implements SelectionListener {

    RelativeLayout outerLayout;
    ArrayList albums;
    AlbumGridAdapter gridAdapter;
    AlbumListAdapter listAdapter;
    View rootView;
    TextView emptyMessage;
    ImageView loadingClock;
    ActionMode actionMode;
    /**
     * Created at construction and again in onCreateView, so each new view gets a fresh callback
     * bound to this fragment.
     */
    private AlbumActionModeCallback actionCallback = new AlbumActionModeCallback(this);

    /**
     * Scratch values for the cursor row being read: readAlbum writes them and LoadAlbumsTask
     * copies them into an AlbumItem right after.
     */
    String albumName = "", artistName = "", albumArt = "";
    int numSongs;
    Long albumId;

    RecyclerView recycler = null;
    LinearLayoutManager layoutManager = null;

    String selection = null;
    String[] selectionArgs = null;
    String sortOrder = "album COLLATE NOCASE ASC";
    String[] projection = {"_id", "album", "artist", "numsongs", "album_art"};


    /**
     * Set by LoadAlbumsTask when no row passed readAlbum or when the query returned no cursor.
     */
    boolean isEmpty = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.second_frag_test, container, false);
        // Stored before the task starts, because its onPreExecute and onPostExecute look up views
        // through rootView.
        rootView = view;
        actionCallback = new AlbumActionModeCallback(this);
        emptyMessage = (TextView) view.findViewById(R.id.sorryMessage);
        // The recycler must exist before the task finishes, because updateViews either sets its
        // adapter or hides it.
        setupRecyclerView(view);
        outerLayout = (RelativeLayout) view.findViewById(R.id.secondFragOuter);
        outerLayout.setBackgroundColor(ThemeColors.backgroundColor);
        // A fresh list each time the view is created; the task appends to it from its background
        // thread.
        albums = new ArrayList();
        new LoadAlbumsTask(this).execute();
        return view;
    }


    public static AlbumListFragment newInstance(String text) {
        return new AlbumListFragment();
    }

    @Override
    public void onSelectionChanged(int position) {
        // Outside action mode a tap leaves the selection untouched.
        if (actionMode != null) {
            updateSelection(position);
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Only the first long click starts the mode; later ones just toggle, and returning true
        // consumes the event.
        if (actionMode == null) {
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionCallback);
        }
        updateSelection(position);
        return true;
    }

    /**
     * Toggles the item in whichever adapter matches albumViewType, then reacts to the new count.
     */
    private void updateSelection(int position) {
        int count;
        if (AppSettings.albumViewType == 1) {
            gridAdapter.toggleSelection(position);
            count = gridAdapter.getSelectedCount();
        } else {
            listAdapter.toggleSelection(position);
            count = listAdapter.getSelectedCount();
        }
        // When the last item is deselected, actionMode.finish() is called instead of updating the text.
        if (count == 0) {
            actionMode.finish();
        } else {
            // With 3 items selected, the title becomes "3" followed directly by the string
            // resource text, with nothing in between.
            actionMode.setTitle(String.valueOf(count) + getString(R.string.n_items_selected_toast));
            actionMode.invalidate();
        }
    }

    public void setupRecyclerView(View view) {
        recycler = (RecyclerView) view.findViewById(R.id.secondFragRecycler);
        recycler.setHasFixedSize(true);
        // albumViewType 1 drops the side margins and uses a LinearLayoutManager. Other values use a
        // GridLayoutManager of 2 columns on small portrait screens and 3 otherwise.
        if (AppSettings.albumViewType == 1) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = 0;
            layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            recycler.setLayoutManager(layoutManager);
        } else {
            // Only a small or normal screen held in portrait gets 2 columns; a large screen, or
            // any screen not in portrait, gets 3.
            if (!isLargeScreen(getActivity()) && !isLandscape(getActivity())) {
                layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
            } else {
                layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
            }
            recycler.setLayoutManager(layoutManager);
        }
    }

    public boolean isLargeScreen(Context con) {
        // Masks screenLayout down to its size bits. Only large and xlarge count, so small, normal
        // and undefined sizes return false.
        boolean xlarge = ((con.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((con.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

        if (xlarge || large)
            return true;
        else
            return false;
    }

    public boolean isLandscape(Context con) {
        // Any orientation other than portrait, including undefined, counts as landscape.
        return !(con.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

    }

    public void loadAdapter() {
        // The load finishes asynchronously, so the fragment may no longer be attached; in that
        // case no adapter is set.
        if (isAdded()) {
            if (AppSettings.albumViewType == 1) {
                gridAdapter = new AlbumGridAdapter(this, albums, getActivity());
                recycler.setAdapter(gridAdapter);
            } else {
                listAdapter = new AlbumListAdapter(this, albums, getActivity());
                recycler.setAdapter(listAdapter);
            }
            recycler.setItemAnimator(new DefaultItemAnimator());
        }
    }

    public void setupFastScroller(View view) {
        VerticalRecyclerViewFastScroller fastScroller = (VerticalRecyclerViewFastScroller) view.findViewById(R.id.second_frag_fast_scroller);
        fastScroller.setVisibility(View.VISIBLE);
        fastScroller.setRecyclerView(recycler);
        recycler.setOnScrollListener(fastScroller.getOnScrollListener());
        fastScroller.setHandleColor(ThemeColors.handleColor);
        SectionTitleIndicator sectionTitleIndicator = (SectionTitleIndicator) view.findViewById(R.id.second_frag_fast_scroller_section_title_indicator);
        sectionTitleIndicator.setVisibility(View.VISIBLE);
        fastScroller.setSectionIndicator(sectionTitleIndicator);
    }

    public boolean readAlbum(Cursor albumCursor) {
        // Columns are looked up by name, so the cursor must carry album, _id, artist, numsongs and
        // album_art.
        albumName = albumCursor.getString(albumCursor.getColumnIndex("album"));
        albumId = albumCursor.getLong(albumCursor.getColumnIndex("_id"));
        artistName = albumCursor.getString(albumCursor.getColumnIndex("artist"));
        numSongs = albumCursor.getInt(albumCursor.getColumnIndex("numsongs"));
        albumArt = albumCursor.getString(albumCursor.getColumnIndex("album_art"));
        // The fields are overwritten even for rejected rows. A row is kept only with non-null
        // album and artist names, a non-zero ID and a non-zero song count, so an album with
        // numsongs 0 is skipped.
        return (albumName != null
                && albumId != 0
                && artistName != null
                && numSongs != 0);
    }
}
