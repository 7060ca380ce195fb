/*
 * Opens the instruction web page activity on click, using the host fragment's activity as the
 * launching context.
 */
package com.teltario.player.music;

import android.content.Intent;
import android.view.View;

class  SendAnywhereInstructionClickListener implements View.OnClickListener{
    final SendAnywhereFragment host;

    SendAnywhereInstructionClickListener(SendAnywhereFragment fragment){
        host = fragment;
    }
    @Override
    public void onClick(View v) {
        host.activity.startActivity(new Intent(host.activity, SendAnywhereInstructionActivity.class));
    }
}
