/*
 * Empties the host fragment's history list in place and, when an adapter is bound, tells the
 * adapter to redraw.
 */
package com.teltario.player.music;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener{
    final SendAnywhereFragment host;

    ClearHistoryClickListener(SendAnywhereFragment fragment){
        host = fragment;
    }
    @Override
    public void onClick(View v) {
        host.historyItems.clear();
        if (host.historyAdapter != null) host.historyAdapter.notifyDataSetChanged();
    }
}
