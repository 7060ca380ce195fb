/*
 * Glide target that sets the decoded bitmap on the given header ImageView once it is ready. Only
 * onResourceReady is overridden, so the header is left unchanged while loading and on failure.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/** Puts the loaded art into the song list's header. */
class ArtLoadListener extends SimpleTarget<Bitmap> {
    final Activity activity;
    final ImageView header;

    ArtLoadListener(Activity activity, ImageView header) {
        this.activity = activity;
        this.header = header;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        header.setImageBitmap(bitmap);
    }
}
