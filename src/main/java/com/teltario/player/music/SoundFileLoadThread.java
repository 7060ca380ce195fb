/*
 * Background thread that decodes activity.filename into activity.soundFile, reporting progress
 * through the given listener. On failure it dismisses the progress dialog and posts the error
 * text. On success it dismisses the dialog and either posts FinishOpeningRunnable or finishes the
 * activity.
 */
package com.teltario.player.music;

import com.teltario.player.music.soundfile.SoundFile;
import com.teltario.player.music.soundfile.SoundFileProgressListener;

class SoundFileLoadThread extends Thread {

    final RingdroidEditActivity activity;
    final SoundFileProgressListener progressListener;

    SoundFileLoadThread(RingdroidEditActivity activity, SoundFileProgressListener listener) {
        super();
        this.activity = activity;
        this.progressListener = listener;
    }

    @Override
    public void run() {
        try {
            System.out.println("Thread run");
            activity.soundFile = SoundFile.create(activity.filename, this.progressListener);
            System.out.println("Created sound file " + activity.soundFile);

        } catch (Exception e) {
            activity.progressDialog.dismiss();
            e.printStackTrace();
            // The error is shown through activity.handler, as views change only on the UI thread.
            activity.handler.post(() -> activity.statusText.setText(e.toString()));
            return;
        }

        System.out.println("Thread done");
        activity.progressDialog.dismiss();
        // keepOpening is false once the progress dialog has been cancelled, so the editor closes
        // instead of opening.
        if (activity.keepOpening) {
            System.out.println("Finish opening "+activity.soundFile);

            activity.handler.post(new FinishOpeningRunnable(this));
        } else {
            activity.finish();
        }
    }
}
