/*
 * Opens background pack "2" in the purchase view; only the id differs.
 */
package com.teltario.player.music;

class Pack2ClickListener extends PackClickListener {
    Pack2ClickListener(StoreMainActivity activity) {
        super(activity, "2");
    }
}
