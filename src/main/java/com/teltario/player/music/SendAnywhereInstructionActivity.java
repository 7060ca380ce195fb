/*
 * Shows an instruction page bundled in the app's assets inside a WebView, with a horizontal
 * progress bar stacked above it in a vertical LinearLayout. The whole layout is built in code
 * rather than inflated. Both clients are given this activity and are attached before loadUrl, so
 * they are in place for the first page's events.
 */
package com.teltario.player.music;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** How sharing by key works: a page shipped in the assets, with a load progress bar. */
public class SendAnywhereInstructionActivity extends AppCompatActivity {
    ProgressBar progressBar;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The horizontal style gives a bar with a progress value, not the default indeterminate
        // spinner.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        webView = new WebView(this);
        layout.addView(progressBar);
        layout.addView(webView);
        setContentView(layout);
        // The clients must be set before loadUrl, or the first load's callbacks would go to the
        // WebView's defaults.
        webView.setWebViewClient(new InstructionWebViewClient(this));
        webView.setWebChromeClient(new InstructionChromeClient(this));
        webView.loadUrl("file:///android_asset/instructions.html");
    }
}
