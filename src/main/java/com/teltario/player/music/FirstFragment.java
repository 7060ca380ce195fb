/*
 * Shows every song from MainActivity.songsById and rebuilds its adapter whenever
 * MediaStoreObservable notifies it. A long-click opens a contextual action mode and selects that
 * row. Later taps toggle rows only while the mode is open, and removing the last selection closes
 * it. The anonymous ActionModeCallback reaches this fragment's current adapter and its load method
 * through small overrides.
 */
package com.teltario.player.music;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/** Page 0: all songs; reloads when MediaStore changes. */
public class FirstFragment extends Fragment implements SelectionListener, Observer {
    RecyclerView recycler;
    SongsAdapter songsAdapter;
    /**
     * Null while no selection mode is open; onSelectionChanged ignores taps then, and the
     * callback's ended() sets it back to null.
     */
    ActionMode actionMode;
    final ActionModeCallback callback = new ActionModeCallback(null) {
        // Reads the field at each call, so the callback always uses the adapter from the most
        // recent load.
        SongsAdapter adapter() {
            return songsAdapter;
        }

        void ended() {
            actionMode = null;
        }

        void reload() {
            load();
        }
    };

    /**
     * The text argument is ignored.
     */
    public static FirstFragment newInstance(String text) {
        return new FirstFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.second_frag_test, container, false);
        view.setBackgroundColor(ThemeColors.backgroundColor);
        recycler = (RecyclerView) view.findViewById(R.id.secondFragRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        load();
        // Registered once per created view and removed in onDestroyView, so each observer
        // registration is paired with one removal.
        MediaStoreObservable.getInstance().addObserver(this);
        return view;
    }

    void load() {
        MainActivity.loadSongs(getActivity());
        // A LinkedHashMap returns values and keys in the same insertion order, so position i in
        // both lists refers to the same song.
        songsAdapter = new SongsAdapter(getActivity(), new ArrayList(MainActivity.songsById.values()),
                new ArrayList(MainActivity.songsById.keySet()), this);
        recycler.setAdapter(songsAdapter);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Observable notifies on the caller's thread, so the reload is moved to the UI thread
        // before it touches the RecyclerView.
        getActivity().runOnUiThread(this::load);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MediaStoreObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onSelectionChanged(int position) {
        if (actionMode != null) toggle(position);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // The first long-click opens the mode and then selects its own row, so the title starts at
        // 1.
        if (actionMode == null) actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(callback);
        toggle(position);
        return true;
    }

    private void toggle(int position) {
        songsAdapter.selectItem(position);
        int count = songsAdapter.getSelectedCount();
        if (count == 0) {
            // Deselecting the last item closes the mode rather than leaving an empty selection.
            actionMode.finish();
        } else {
            // The count is joined directly to the string, so 2 selected shows "2" followed by the
            // resource text; invalidate refreshes the action menu for the new count.
            actionMode.setTitle(count + getString(R.string.n_items_selected_toast));
            actionMode.invalidate();
        }
    }
}
