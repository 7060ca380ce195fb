/*
 * Single-method callback that receives the RecyclerView.ViewHolder whose drag should begin.
 */
package com.teltario.player.music;

import android.support.v7.widget.RecyclerView;

interface DragStartListener {
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
