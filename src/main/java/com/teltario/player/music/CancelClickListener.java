/*
 * Dialog button handler that finishes the SplashActivity it was given; it ignores which button was
 * pressed.
 */
package com.teltario.player.music;

import android.content.DialogInterface;

/**
 * Closes the app when storage access is refused.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    CancelClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
