/*
 * Makes the instruction activity's progress bar visible whenever a page starts loading. Hiding is
 * left to InstructionChromeClient when progress reaches 100, so onPageFinished has nothing to do.
 */
package com.teltario.player.music;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class InstructionWebViewClient extends WebViewClient {
    final SendAnywhereInstructionActivity activity;

    InstructionWebViewClient(SendAnywhereInstructionActivity instructionActivity){
        activity = instructionActivity;
    }


    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap icon) {

        activity.progressBar.setVisibility(View.VISIBLE);

    }
}
