/*
 * Opens background pack "4" in the purchase view; only the id differs.
 */
package com.teltario.player.music;

class Pack4ClickListener extends PackClickListener {
    Pack4ClickListener(StoreMainActivity activity) {
        super(activity, "4");
    }
}
