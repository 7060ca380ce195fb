/*
 * Copies screen.songs, shuffles the copy so the screen's own list keeps its order, and starts
 * playback of the copy at index 0.
 */
package com.teltario.player.music;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/** Plays the listed songs shuffled. */
class FabClickListener implements View.OnClickListener {
    final SongsUnderTest screen;

    FabClickListener(SongsUnderTest screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // A copy, so Collections.shuffle cannot reorder the list that the screen displays.
        ArrayList<SongItem> songs = new ArrayList<SongItem>(screen.songs);
        Collections.shuffle(songs);
        PlayHelperFunctions.playList(screen, songs, 0);
    }
}
