/*
 * Opens background pack "5" in the purchase view; only the id differs.
 */
package com.teltario.player.music;

class Pack5ClickListener extends PackClickListener {
    Pack5ClickListener(StoreMainActivity activity) {
        super(activity, "5");
    }
}
