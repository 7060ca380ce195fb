/*
 * Holds one lazily created billing helper for the whole app in a static field, bound to the
 * application context. Setup starts once, on the first getInstance call. Inventory queries and
 * purchases are forwarded to the IabHelper, and their results go to the listeners passed in.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.content.Context;

/** The app's billing helper (one per app): the service link, the inventory and each product's details. */
class BillingHelper {
    static BillingHelper instance;
    Context context;
    IabHelper iabHelper;
    Inventory inventory;
    SkuDetails bgPack1Details, bgPack2Details, bgPack3Details, bgPack4Details, bgPack5Details,
            allBgSku, removeAdsSku, comboSku;

    /** The first call binds the billing service and queries what is owned. */
    static BillingHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new BillingHelper();
            // The application context keeps the static instance from holding the calling activity
            // alive.
            instance.context = activity.getApplicationContext();
            instance.iabHelper = new IabHelper();
            instance.iabHelper.startSetup(new BillingSetupListener(instance));
        }
        return instance;
    }

    void queryInventoryAsync(InventoryDoneListener listener) {
        iabHelper.queryInventoryAsync(new InventoryQueryListener(this, listener));
    }

    void purchase(Activity activity, String sku, OnPurchaseFinishedListener listener) {
        iabHelper.launchPurchaseFlow(activity, sku, listener);
    }
}
