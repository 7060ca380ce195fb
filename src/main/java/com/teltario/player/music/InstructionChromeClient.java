/*
 * Copies web page load progress into the instruction activity's progress bar and hides the bar at
 * 100. InstructionWebViewClient makes it visible again each time a new page starts loading.
 */
package com.teltario.player.music;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InstructionChromeClient extends WebChromeClient {
    final SendAnywhereInstructionActivity activity;

    InstructionChromeClient(SendAnywhereInstructionActivity instructionActivity){
        activity = instructionActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        if (newProgress==100) activity.progressBar.setVisibility(View.GONE);

    }


}
