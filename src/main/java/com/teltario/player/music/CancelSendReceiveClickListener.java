/*
 * Calls b() on whichever transfer task the host fragment's flags mark as running and shows a
 * matching toast. Sending is checked first, and when neither flag is set the click does nothing.
 */
package com.teltario.player.music;

import android.view.View;
import android.widget.Toast;

class CancelSendReceiveClickListener implements View.OnClickListener{

    final SendAnywhereFragment host;

    CancelSendReceiveClickListener(SendAnywhereFragment fragment){
        host = fragment;
    }
    @Override
    public void onClick(View v) {

        if (host.isSending) {
            host.sendTask.b();
            Toast.makeText(host.context, R.string.sending_cancelled, Toast.LENGTH_SHORT).show();
        } else if (host.isReceiving) {
            host.receiveTask.b();
            Toast.makeText(host.context, R.string.receiving_cancelled, Toast.LENGTH_SHORT).show();
        }
    }
}
