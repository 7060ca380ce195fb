/*
 * Click handler that starts a purchase of the "combo_remove_ads_gloss_bg_all_packs" product
 * through the store activity's storeManager; a ComboPackPurchaseListener receives the result.
 */
package com.teltario.player.music;

import android.view.View;

class ComboClickListener implements View.OnClickListener {
    final StoreMainActivity activity;

    ComboClickListener(StoreMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.storeManager.purchase(activity, "combo_remove_ads_gloss_bg_all_packs",
                new ComboPackPurchaseListener(activity.storeManager, activity));
    }
}
