/*
 * Posted by SoundFileLoadThread to the editor's handler, so finishOpening runs on the handler's
 * thread rather than the loader's.
 */
package com.teltario.player.music;

class FinishOpeningRunnable implements Runnable {

    final SoundFileLoadThread loadThread;

    FinishOpeningRunnable(SoundFileLoadThread loadThread) {
        this.loadThread = loadThread;
    }

    @Override
    public void run() {
        loadThread.activity.finishOpening();
    }
}
