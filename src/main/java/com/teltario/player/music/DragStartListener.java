package com.teltario.player.music;

interface DragStartListener {
    void startDrag(android.support.v7.widget.ez viewHolder);
}
