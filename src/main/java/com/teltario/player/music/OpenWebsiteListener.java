/*
 * Click listener that opens a fixed website with an ACTION_VIEW intent started from the stored
 * activity, letting the system pick an app that handles the link.
 */
package com.teltario.player.music;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenWebsiteListener implements View.OnClickListener {


    final SendAnywhereActivity activity;

    OpenWebsiteListener(SendAnywhereActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Intent openSite = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://send-anywhere.com/"));
        activity.startActivity(openSite);
    }
}
