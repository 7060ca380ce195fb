/*
 * SearchResultTestActivity passes itself to SongsAdapter as one.
 */
package com.teltario.player.music;

/** Taps and long presses on a selectable list's rows, by adapter position. */
interface SelectionListener {
    void onSelectionChanged(int position);

    boolean onItemLongClick(int position);
}
