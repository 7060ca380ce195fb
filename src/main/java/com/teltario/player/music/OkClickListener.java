/*
 * Dialog button handler that reuses ImageLoadCallback.requestStorage, so the retry asks for the
 * same permissions with the same code.
 */
package com.teltario.player.music;

import android.content.DialogInterface;

/**
 * Asks for storage access again.
 */
class OkClickListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    OkClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImageLoadCallback.requestStorage(activity);
    }
}
