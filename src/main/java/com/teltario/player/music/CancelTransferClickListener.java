/*
 * Calls b() on the host's send task, then stops and drops any pending expiry timer and clears the
 * sending flag. It refreshes the host UI last, so the UI sees the cleared state.
 */
package com.teltario.player.music;

import android.view.View;

class CancelTransferClickListener implements View.OnClickListener{
    final SendAnywhereFragment host;

    CancelTransferClickListener(SendAnywhereFragment fragment){
        host = fragment;
    }
    @Override
    public void onClick(View v) {
        host.sendTask.b();
        if (host.expiryTimer != null) {
            host.expiryTimer.cancel();
            host.expiryTimer = null;
        }
        host.isSending = false;
        host.updateUi();
    }
}
