/*
 * Runnable that turns the editor's start marker back on: it sets startMarkerEnabled and restores
 * the marker view to full opacity.
 */
package com.teltario.player.music;

class EnableStartMarkerRunnable implements Runnable {

    final RingdroidEditActivity activity;

    EnableStartMarkerRunnable(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startMarkerEnabled = true;
        activity.startMarkerView.setAlpha(1f);
    }
}
