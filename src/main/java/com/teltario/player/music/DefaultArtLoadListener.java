/*
 * Adds no behavior to ArtLoadListener; it only passes the activity and header view up to it
 * unchanged.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.widget.ImageView;

/** Puts the default picture into the song list's header. */
class DefaultArtLoadListener extends ArtLoadListener {
    DefaultArtLoadListener(Activity activity, ImageView header) {
        super(activity, header);
    }
}
