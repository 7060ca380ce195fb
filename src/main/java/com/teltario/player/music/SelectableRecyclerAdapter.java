/*
 * Keeps selected positions as keys of a SparseBooleanArray that holds only true entries, so its
 * size equals the selection count. Callers receive the selection as a fresh list of positions in
 * ascending key order, and toggleSelection and clearSelection redraw each affected row.
 */
package com.teltario.player.music;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter that tracks selected adapter positions. Each change calls notifyItemChanged for the
 * affected position.
 */
public abstract class SelectableRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SelectableRecyclerAdapter.class.getSimpleName();

    private SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public SelectableRecyclerAdapter() {
    }

    public boolean isSelected(int position) {
        // Builds a new list on every call, so checking one row takes time linear in the selection
        // size.
        return getSelectedPositions().contains(position);
    }

    public void toggleSelection(int position) {
        if (selectedPositions.get(position, false)) {
            selectedPositions.delete(position);
        } else {
            selectedPositions.put(position, true);
        }
        notifyItemChanged(position);
    }

    public void clearSelection() {
        // The list is taken before clearing, so the rows that were selected can still be redrawn.
        List<Integer> selection = getSelectedPositions();
        selectedPositions.clear();
        for (Integer i : selection) {
            notifyItemChanged(i);
        }
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public List getSelectedPositions() {
        List items = new ArrayList(selectedPositions.size());
        for (int i = 0; i < selectedPositions.size(); ++i) {
            items.add(selectedPositions.keyAt(i));
        }
        return items;
    }
}
