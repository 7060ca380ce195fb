/*
 * Reuses the artist page but puts three fixed rows before the store's playlists, so positions 0 to
 * 2 are always the built-in lists and playlists start at 3. The fixed rows carry id 0.
 */
package com.teltario.player.music;

import android.provider.MediaStore;

import java.util.Arrays;

/** Page 3: the built-in lists, then the MediaStore playlists. */
public class ThirdFragmentTwo extends ThirdFragment {
    public static ThirdFragmentTwo newInstance(String text) {
        return new ThirdFragmentTwo();
    }

    @Override
    void addRows() {
        // The three addAll calls must stay equal in length and order, since a click reads each
        // list at the same index.
        names.addAll(Arrays.asList("Recently added", "Most played", "Recently played"));
        sources.addAll(Arrays.asList("RecentlyAdded", "MostPlayed", "RecentlyPlayed"));
        ids.addAll(Arrays.asList(0L, 0L, 0L));
        addRows(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, "name", "PlayList");
    }
}
