/*
 * Starts the "remove_ads" purchase through the store activity's storeManager and hands the outcome
 * to a new RemoveAdsPurchaseListener.
 */
package com.teltario.player.music;

import android.view.View;

class RemoveAdsClickListener implements View.OnClickListener {
    final StoreMainActivity activity;

    RemoveAdsClickListener(StoreMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.storeManager.purchase(activity, "remove_ads",
                new RemoveAdsPurchaseListener(activity.storeManager, activity));
    }
}
