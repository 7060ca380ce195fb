/*
 * Builds its screen in code: a button labelled from "buttonString", then two images per pack, each
 * tagged with its drawable id. One click handler serves every view. A click on an image highlights
 * it as the choice, and a click on the button either starts a pack purchase or stores the chosen
 * drawable in AppSettings and closes. Purchase results come back through onActivityResult into the
 * billing helper.
 */
package com.teltario.player.music;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Shows the pictures of the packs in "bgPacksToView"; a tapped picture is chosen and the button
 * ("buttonString") sets it as background. From the store ("fromStore", one pack) the button buys
 * the pack unless owned.
 */
public class BgsSelectionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the pack from the last loop iteration; with the single pack passed from the store,
     * that is the pack on screen.
     */
    String pack;
    View chosen;
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        button = new Button(this);
        button.setText(getIntent().getStringExtra("buttonString"));
        button.setOnClickListener(this);
        list.addView(button);
        for (String p : getIntent().getStringArrayListExtra("bgPacksToView")) {
            pack = p;
            for (int i = 1; i <= 2; i++) {
                ImageView image = new ImageView(this);
                // Drawables are found by name as bg_pack<id>_<n>, so pack "3" gives bg_pack3_1 and
                // bg_pack3_2; a name with no drawable gives 0.
                int res = getResources().getIdentifier("bg_pack" + p + "_" + i, "drawable", getPackageName());
                image.setImageResource(res);
                image.setTag(res);
                image.setPadding(8, 8, 8, 8);
                image.setOnClickListener(this);
                list.addView(image);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    @Override
    public void onClick(View v) {
        if (v != button) {
            // Clearing the previous highlight first keeps at most one image marked.
            if (chosen != null) chosen.setBackgroundColor(0);
            v.setBackgroundColor(ThemeColors.accentColor);
            chosen = v;
        } else if (getIntent().getBooleanExtra("fromStore", false) && !AppSettings.unlockedPacks.contains(pack)) {
            BillingHelper.getInstance(this).purchase(this, "gloss_bg_pack_" + pack, new PackPurchaseListener(BillingHelper.instance, this, pack));
        } else if (chosen != null) {
            // This sets only the in-memory field; it reaches storage the next time
            // AppSettings.save runs.
            AppSettings.backgroundImageRes = (Integer) chosen.getTag();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A pack bought from the store preview finishes here.
        if (!BillingHelper.getInstance(this).iabHelper.handleResult(requestCode, resultCode, data)) {
            // A false result from handleResult means the request did not belong to the billing
            // flow, so normal handling continues.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
