/*
 * Wraps host.BillingService behind callback-style calls. startSetup must run first, because it
 * creates the service that every other call uses. queryInventoryAsync builds an Inventory from the
 * product table and ownership, then reports it later. launchPurchaseFlow either answers at once or
 * opens the buy screen and stores the sku and listener. handleResult must be fed the activity's
 * results so it can report the outcome once.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

/** Talks to the billing service (host.BillingService). */
class IabHelper {
    host.BillingService service;
    String sku;
    /**
     * Pending purchase callback; it is non-null only between launchPurchaseFlow opening the buy
     * screen and handleResult consuming it.
     */
    OnPurchaseFinishedListener listener;

    void startSetup(OnSetupFinishedListener l) {
        service = new host.BillingService();
        // Reported synchronously with code 0, before startSetup returns.
        l.onSetupFinished(new BillingResult(0));
    }

    /** Reads every product and purchase; reports on a later turn of the main thread. */
    void queryInventoryAsync(final OnInventoryQueriedListener l) {
        final Inventory inv = new Inventory();
        // The first element of each product entry is used as the SKU for both ownership and
        // Purchase.
        for (String[] p : host.BillingService.PRODUCTS) {
            inv.addSkuDetails(new SkuDetails(p));
            if (service.isOwned(p[0])) inv.addPurchase(new Purchase(p[0]));
        }
        // A Handler made this way binds to the calling thread's Looper, so the caller needs one;
        // posting delays the report until after this method returns.
        new Handler().post(() -> l.onInventoryQueried(new BillingResult(0), inv));
    }

    /** An item owned answers 7 at once; otherwise the buy screen opens and its result comes to handleResult. */
    void launchPurchaseFlow(Activity a, String s, OnPurchaseFinishedListener l) {
        if (service.isOwned(s)) {
            l.onPurchaseFinished(new BillingResult(7), null);
            return;
        }
        sku = s;
        listener = l;
        a.startActivityForResult(new Intent("billing.BUY").putExtra("sku", s), 10001);
    }

    /** Paid (0) only if the service now holds the purchase, else 1 (canceled). */
    boolean handleResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or no pending purchase, return false so the caller can handle the
        // result itself.
        if (requestCode != 10001 || listener == null) return false;
        OnPurchaseFinishedListener l = listener;
        // Cleared before reporting, so a repeated result for 10001 is ignored.
        listener = null;
        // resultCode and data are not read; the outcome comes only from what the service now
        // reports as owned.
        boolean paid = service.isOwned(sku);
        l.onPurchaseFinished(new BillingResult(paid ? 0 : 1), paid ? new Purchase(sku) : null);
        return true;
    }
}
