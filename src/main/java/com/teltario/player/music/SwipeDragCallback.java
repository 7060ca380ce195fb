/*
 * ItemTouchHelper callback that forwards drags and swipes on list rows to a RowMoveListener by
 * adapter position, and tells each row holder when it is picked up and released. The constructor
 * flags switch long-press dragging and swiping on or off. The allowed directions are fixed: up and
 * down for dragging, start and end for swiping.
 */
package com.teltario.player.music;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SwipeDragCallback extends ItemTouchHelper.Callback {

    /**
     * The true initializers are always overwritten by the constructor, the only place these
     * private flags are set.
     */
    private boolean canSwipe=true;
    private boolean canDrag=true;
    private final RowMoveListener handler;

    public SwipeDragCallback(RowMoveListener handler, boolean canSwipe, boolean canDrag) {
        this.handler = handler;
        this.canSwipe = canSwipe;
        this.canDrag = canDrag;
    }

    @Override
    public boolean isLongPressDragEnabled() {return canDrag;}

    @Override
    public boolean isItemViewSwipeEnabled() {return canSwipe;}

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        handler.onRowMoved(from.getAdapterPosition(), to.getAdapterPosition());
        // Returning true reports the move as done whatever the listener does with it.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        // direction is ignored, so START and END swipes are handled alike.
        handler.onRowSwiped(viewHolder.getAdapterPosition());
    }

    /**
     * Every holder handled here must implement DraggedRowListener or the casts throw. onRowPickedUp
     * runs for any non-idle state.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if(actionState != ItemTouchHelper.ACTION_STATE_IDLE){
            ((DraggedRowListener) viewHolder).onRowPickedUp();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // onRowReleased runs only after the superclass call.
        super.clearView(recyclerView, viewHolder);
        ((DraggedRowListener) viewHolder).onRowReleased();
    }
}
