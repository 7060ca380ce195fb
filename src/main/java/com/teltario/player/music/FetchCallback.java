/*
 * Cancels FetchTimeoutTask on success. removeCallbacks works only if the timeout was posted on
 * this same Handler. It runs first so the timeout cannot later dismiss the dialog or show the
 * failure toast.
 */
package com.teltario.player.music;

import android.os.Handler;

/** Store details fetched: drops the timeout, closes the dialog, shows the prices. */
class FetchCallback implements InventoryDoneListener {
    final StoreMainActivity activity;
    final Handler handler;
    final FetchTimeoutTask timeout;

    FetchCallback(StoreMainActivity activity, Handler handler, FetchTimeoutTask timeout) {
        this.activity = activity;
        this.handler = handler;
        this.timeout = timeout;
    }

    public void onDone() {
        handler.removeCallbacks(timeout);
        activity.progressDialog.dismiss();
        activity.updatePrices();
    }
}
