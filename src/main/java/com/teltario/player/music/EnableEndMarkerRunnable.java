/*
 * Runnable that turns the editor's end marker back on: it sets endMarkerEnabled and restores the
 * marker view to full opacity.
 */
package com.teltario.player.music;

class EnableEndMarkerRunnable implements Runnable {

    final RingdroidEditActivity activity;

    EnableEndMarkerRunnable(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.endMarkerEnabled = true;
        activity.endMarkerView.setAlpha(1f);
    }
}
