/*
 * Cancelling the load progress dialog sets wasCancelled and clears keepOpening. The progress
 * callback returns keepOpening to the loader, and the load thread then finishes the activity
 * instead of opening it.
 */
package com.teltario.player.music;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {

    final RingdroidEditActivity activity;

    ProgressCancelListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.keepOpening = false;
        activity.wasCancelled = true;
    }
}
