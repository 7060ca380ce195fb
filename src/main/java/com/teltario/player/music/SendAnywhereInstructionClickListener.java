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
        // Opens the instruction screen with the fragment's activity as context; no extras are
        // passed.
        Intent intent2 = new Intent(host.activity, SendAnywhereInstructionActivity.class);
        host.activity.startActivity(intent2);
    }
}
