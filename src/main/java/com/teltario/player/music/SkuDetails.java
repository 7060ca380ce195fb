/*
 * Reads a product listing out of a string array by position: 0 id, 1 title, 2 description, 3
 * price, 4 currency code.
 */
package com.teltario.player.music;

/** A product's listing: id, title, description, price, currency code. */
class SkuDetails {
    final String[] d;

    /**
     * The array is stored, not copied, so later writes to it show through; a shorter array throws
     * only when a missing index is read.
     */
    SkuDetails(String[] d) {
        this.d = d;
    }

    String getSku() {
        return d[0];
    }

    String getTitle() {
        return d[1];
    }

    String getDescription() {
        return d[2];
    }

    String getPrice() {
        return d[3];
    }

    String getPriceCurrencyCode() {
        return d[4];
    }
}
