/*
 * Failure path of the store fetch: closes the progress dialog and shows a long toast;
 * FetchCallback removes it from the handler when the details arrive.
 */
package com.teltario.player.music;

import android.widget.Toast;

/** Runs 30 s after the fetch started if no details came. */
class FetchTimeoutTask implements Runnable {
    final StoreMainActivity activity;

    FetchTimeoutTask(StoreMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, R.string.fetch_failed_toast, Toast.LENGTH_LONG).show();
    }
}
