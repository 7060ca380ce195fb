/*
 * Reacts to the end of one pack purchase by adding the pack to AppSettings.unlockedPacks,
 * refreshing the app through AppUtils.refreshAppState and showing a toast.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.widget.Toast;

/** A single background pack bought (or 7: already owned) is added to the unlocked packs. */
class PackPurchaseListener implements OnPurchaseFinishedListener {
    final BillingHelper controller;
    final Activity activity;
    final String pack;

    PackPurchaseListener(BillingHelper controller, Activity activity, String pack) {
        this.controller = controller;
        this.activity = activity;
        this.pack = pack;
    }

    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        boolean owned = result.getResponse() == 7;
        // With response 7 the purchase argument is never read; otherwise a failed result, or a SKU
        // other than "gloss_bg_pack_" plus pack, returns with no change and no toast.
        if (!owned && (result.isFailure() || !purchase.getSku().equals("gloss_bg_pack_" + pack))) return;
        if (!AppSettings.unlockedPacks.contains(pack)) AppSettings.unlockedPacks.add(pack);
        AppUtils.refreshAppState(activity);
        Toast.makeText(activity, owned ? R.string.already_own_toast : R.string.bg_pack_purchase_success,
                Toast.LENGTH_LONG).show();
    }
}
