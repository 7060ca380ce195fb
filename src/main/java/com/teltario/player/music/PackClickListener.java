/*
 * Starts BgsSelectionActivity for one pack id, fixed by the numbered subclasses. It passes a
 * one-item list as "bgPacksToView", "buy" as the button text, and fromStore true.
 */
package com.teltario.player.music;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/** Opens one background pack in BgsSelectionActivity, whose button buys it. */
class PackClickListener implements View.OnClickListener {
    final StoreMainActivity activity;
    final String pack;

    PackClickListener(StoreMainActivity activity, String pack) {
        this.activity = activity;
        this.pack = pack;
    }

    public void onClick(View v) {
        // Sent as a list even for one pack, since the extra is an ArrayList of pack ids.
        ArrayList<String> packs = new ArrayList<String>();
        packs.add(pack);
        Intent intent = new Intent(activity, BgsSelectionActivity.class);
        // These extra keys must match what BgsSelectionActivity reads.
        intent.putStringArrayListExtra("bgPacksToView", packs);
        intent.putExtra("buttonString", "buy");
        intent.putExtra("fromStore", true);
        activity.startActivity(intent);
    }
}
