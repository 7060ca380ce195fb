/*
 * Runs the contextual action bar for multi-selected albums. onCreateActionMode flags MainActivity
 * as in action mode and collapses its bottom view. Each menu click turns the adapter selection
 * into album ID strings, passes them to AppUtils or to a delete dialog, and then finishes the
 * mode. onDestroyActionMode clears the selection, nulls fragment.actionMode and restores the
 * bottom view height, undoing what creation set.
 */
package com.teltario.player.music;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AlbumActionModeCallback implements ActionMode.Callback {

    private final String logTag;
    /**
     * Album items behind the last selection, filled by collectSelectedAlbums. They stay here after
     * the mode ends and the adapter selection is cleared, so the delete dialog's confirm listener
     * can still look them up.
     */
    public ArrayList selectedItems;
    /**
     * Adapter positions from the last collectSelectedAlbums call, in the ascending order the
     * adapter returns them.
     */
    public List selectedIndices;
    final AlbumListFragment fragment;

    AlbumActionModeCallback(AlbumListFragment fragment) {
        this.fragment = fragment;
        logTag = AlbumActionModeCallback.class.getSimpleName();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MainActivity.actionModeActive = true;
        MainActivity.bottomView.getLayoutParams().height = 0;
        mode.getMenuInflater().inflate(R.menu.multi_choice_options, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the menu was not changed; the invalidate call in
        // updateSelection lands here.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        // The IDs are collected before the switch, so every branch, delete included, works from
        // the same snapshot.
        ArrayList selectedIds = collectSelectedAlbums();
        switch (menuItem.getItemId()) {
            case R.id.itemPlay:
                AppUtils.playAlbums(fragment.getActivity(), selectedIds, "album", false);
                break;
            case R.id.itemToPlaylist:
                Intent addToPlaylistIntent = AppUtils.createAddToPlaylistIntent(fragment.getActivity(), selectedIds, "album");
                fragment.startActivity(addToPlaylistIntent);
                break;
            case R.id.itemShare:
                Intent shareIntent = AppUtils.createShareIntent(fragment.getActivity(), selectedIds, "album");
                fragment.startActivity(shareIntent);
                break;
            // Delete only shows a confirmation here; the deletion runs in
            // DeleteAlbumsConfirmListener, after the mode below has already finished.
            case R.id.itemDelete:
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.getActivity());
                alertBuilder.setTitle(R.string.confirm_delete_text);
                alertBuilder.setMessage(R.string.delete_sel_albums);
                alertBuilder.setCancelable(true);
                alertBuilder.setPositiveButton(R.string.yes_text, new DeleteAlbumsConfirmListener(this, selectedIds));
                alertBuilder.setNegativeButton(R.string.no_text, new DeleteAlbumsCancelListener(this));
                AlertDialog alert = alertBuilder.create();
                alert.show();
                break;
            case R.id.itemShuffle:
                AppUtils.playAlbums(fragment.getActivity(), selectedIds, "album", true);
                break;
            case R.id.itemPlayNext:
                AppUtils.playNext(fragment.getActivity(), selectedIds, "album");
                break;
            case R.id.itemAddQueue:
                AppUtils.addToQueue(fragment.getActivity(), selectedIds, "album");
                break;
        }
        // A failure in this call is caught, so actionMode.finish() below still runs.
        try {
            com.b.a.a.a_2.c().a(new com.b.a.a.s("MS " + menuItem.toString()).a("MS Activity", fragment.getActivity().getLocalClassName()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Ends the mode for every item, which triggers onDestroyActionMode and so clears the
        // selection.
        fragment.actionMode.finish();
        return true;
    }

    /**
     * Rebuilds selectedItems on every call, from the adapter that matches albumViewType.
     */
    private ArrayList collectSelectedAlbums() {
        // albumViewType 1 reads the grid adapter and any other value reads the list adapter,
        // matching the one adapter loadAdapter created.
        selectedItems = new ArrayList();
        if (AppSettings.albumViewType == 1) {
            selectedIndices = fragment.gridAdapter.getSelectedPositions();
        } else {
            selectedIndices = fragment.listAdapter.getSelectedPositions();
        }
        ArrayList selectedIds = new ArrayList();
        int size = selectedIndices.size();
        for (int i = 0; i < size; i++) {
            if (AppSettings.albumViewType == 1) {
                selectedItems.add(AlbumGridAdapter.albumItems.get((Integer) selectedIndices.get(i)));
            } else {
                selectedItems.add(AlbumListAdapter.albumItems.get((Integer) selectedIndices.get(i)));
            }
            // IDs come from fragment.albums at the same positions, while the items come from the
            // adapter's static list.
            selectedIds.add(((AlbumItem) fragment.albums.get((Integer) selectedIndices.get(i))).getId().toString());
        }
        // Positions arrive ascending, so after the reversal the IDs run from the highest position
        // down: positions 1, 4, 7 give the IDs of the albums at 7, 4, 1.
        Collections.reverse(selectedIds);
        return selectedIds;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if (AppSettings.albumViewType == 1) {
            fragment.gridAdapter.clearSelection();
        } else {
            fragment.listAdapter.clearSelection();
        }
        MainActivity.actionModeActive = false;
        fragment.actionMode = null;
        MainActivity.bottomView.getLayoutParams().height = MainActivity.bottomViewHeight;
    }
}
