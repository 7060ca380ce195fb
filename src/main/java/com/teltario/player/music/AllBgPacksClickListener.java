/*
 * Click handler that starts a purchase of the "gloss_bg_all_packs" product through the store
 * activity's storeManager; an AllBgPacksPurchaseListener receives the result.
 */
package com.teltario.player.music;

import android.view.View;

class AllBgPacksClickListener implements View.OnClickListener {
    final StoreMainActivity activity;

    AllBgPacksClickListener(StoreMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.storeManager.purchase(activity, "gloss_bg_all_packs",
                new AllBgPacksPurchaseListener(activity.storeManager, activity));
    }
}
