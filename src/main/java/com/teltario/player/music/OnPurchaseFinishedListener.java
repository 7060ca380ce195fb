/*
 * Purchase outcome; from IabHelper, the Purchase is null unless the code is 0.
 */
package com.teltario.player.music;

interface OnPurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
