package com.teltario.player.music;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.a.g;
import android.support.v7.widget.ez;

public class SwipeDragCallback extends g {

    private boolean canSwipe=true;
    private boolean canDrag=true;
    private final PlaybackProgressListener handler;

    /**
     * Swipe and drag can each be turned off, while the movement flags below still allow both
     * directions.
     */
    public SwipeDragCallback(PlaybackProgressListener handler, boolean canSwipe, boolean canDrag) {
        this.handler = handler;
        this.canSwipe = canSwipe;
        this.canDrag = canDrag;
    }

    @Override
    public boolean a() {return canDrag;}

    @Override
    public boolean b() {return canSwipe;}

    @Override
    public int a(RecyclerView recyclerView, ez viewHolder) {
        final int dragFlags = 3;   // up | down
        final int swipeFlags = 48; // start | end
        return g.b(dragFlags, swipeFlags);
    }

    @Override
    public boolean b(RecyclerView recyclerView, ez from, ez to) {
        // Each move is reported to the handler and always accepted by returning true.
        handler.onProgress(from.f(), to.f());
        return true;
    }

    @Override
    public void a(ez viewHolder, int direction) {

        handler.onStateChanged(viewHolder.f());
    }

    /**
     * Every holder handled here must implement PlaybackControlListener or the casts throw. onPause
     * runs for any non-idle state.
     */
    @Override
    public void b(ez viewHolder, int actionState) {
        // 0 is the idle state
        if(actionState != 0){
            ((PlaybackControlListener) viewHolder).onPause();
        }

        super.b(viewHolder, actionState);
    }

    @Override
    public void c(RecyclerView recyclerView, ez viewHolder) {
        // onPlay runs only after the superclass call.
        super.c(recyclerView, viewHolder);
        ((PlaybackControlListener) viewHolder).onPlay();
    }
}
