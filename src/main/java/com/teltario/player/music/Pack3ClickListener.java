/*
 * Opens background pack "3" in the purchase view; only the id differs.
 */
package com.teltario.player.music;

class Pack3ClickListener extends PackClickListener {
    Pack3ClickListener(StoreMainActivity activity) {
        super(activity, "3");
    }
}
