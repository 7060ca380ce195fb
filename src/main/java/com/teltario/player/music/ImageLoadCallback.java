/*
 * Glide target for the splash icon. When the bitmap arrives, it shows the icon, fades three splash
 * views to full opacity and schedules itself after splashDelayMs. When run, it opens MainActivity
 * only if both storage permissions are held; otherwise it asks for both. OkClickListener shares
 * the static requestStorage so that a repeated request is identical.
 */
package com.teltario.player.music;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Receives the splash icon: shows it, fades the splash in, then asks for storage access or opens
 * the main screen.
 */
class ImageLoadCallback extends SimpleTarget<Bitmap> implements Runnable {

    final SplashActivity activity;
    final ImageView iconView;

    ImageLoadCallback(SplashActivity activity, ImageView iconView) {
        this.activity = activity;
        this.iconView = iconView;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
        iconView.setImageBitmap(resource);
        activity.splashBg.animate().alpha(1f);
        activity.appIconView.animate().alpha(1f);
        activity.nameView.animate().alpha(1f);
        // Runs on the main thread after the delay, by which time the fade-ins have been started.
        iconView.postDelayed(this, SplashActivity.splashDelayMs);
    }

    @Override
    public void run() {
        // Both read and write must be granted; if either is missing, both are requested again.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStorage(activity);
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
            // Finished so that Back from the main screen does not return to the splash.
            activity.finish();
        }
    }

    static void requestStorage(SplashActivity activity) {
        // The answer arrives in the activity's onRequestPermissionsResult with request code 124.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
    }
}
