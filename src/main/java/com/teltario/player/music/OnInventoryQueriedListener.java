/*
 * Receives the result code and the Inventory built by IabHelper.queryInventoryAsync.
 */
package com.teltario.player.music;

interface OnInventoryQueriedListener {
    void onInventoryQueried(BillingResult result, Inventory inventory);
}
