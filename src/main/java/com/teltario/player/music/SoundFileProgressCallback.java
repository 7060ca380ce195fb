/*
 * Updates the progress dialog at most once per 100 ms; with a max of 100 and a fraction of 0.25 it
 * shows 25. Returning keepOpening lets a cancel stop the load.
 */
package com.teltario.player.music;

import com.teltario.player.music.soundfile.SoundFileProgressListener;

class SoundFileProgressCallback implements SoundFileProgressListener {

    final RingdroidEditActivity activity;

    SoundFileProgressCallback(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onProgress(double fractionComplete) {

        long now = System.currentTimeMillis();
        if(now - activity.lastUpdateTime > 100) {
            activity.progressDialog.setProgress((int)(activity.progressDialog.getMax() * fractionComplete));
            activity.lastUpdateTime = now;
        }

        return activity.keepOpening;
    }
}
