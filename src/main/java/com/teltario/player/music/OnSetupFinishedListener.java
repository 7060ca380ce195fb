/*
 * IabHelper.startSetup calls this after creating the service, before returning.
 */
package com.teltario.player.music;

interface OnSetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
