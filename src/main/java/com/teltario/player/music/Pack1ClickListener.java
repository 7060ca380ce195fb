/*
 * Opens background pack "1" in the purchase view; only the id differs.
 */
package com.teltario.player.music;

class Pack1ClickListener extends PackClickListener {
    Pack1ClickListener(StoreMainActivity activity) {
        super(activity, "1");
    }
}
