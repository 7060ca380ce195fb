/*
 * Holds the SKU of a bought item; getItemType always returns "inapp".
 */
package com.teltario.player.music;

class Purchase {
    final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    String getSku() {
        return sku;
    }

    String getItemType() {
        return "inapp";
    }
}
