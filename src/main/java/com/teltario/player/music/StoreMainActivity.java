/*
 * Runs the in-app store screen. onCreate loads fonts, sets up the toolbar, binds every card and
 * label in initViews, and then fills in prices from the shared BillingHelper. If the helper has no
 * inventory yet and the network is up, it shows a spinner, posts a 30-second FetchTimeoutTask, and
 * starts queryInventoryAsync with a FetchCallback that holds the handler and that task; if
 * inventory is already present, updatePrices runs at once. updatePrices hides the prices and
 * sections of items AppSettings marks as owned and runs again on every onRestart. Each card has
 * its own click listener, and purchase results come back through onActivityResult to the helper's
 * iabHelper.
 */
package com.teltario.player.music;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class StoreMainActivity extends AppCompatActivity {
    /**
     * Shared helper from BillingHelper.getInstance. This screen reads its inventory, its SKU
     * detail fields and its iabHelper.
     */
    BillingHelper storeManager;
    /**
     * Only created on the fetch path. Otherwise it stays null, which onDestroy checks before
     * dismissing.
     */
    ProgressDialog progressDialog;
    ArrayList pendingItems;

    TextView bgPacksTitle;
    TextView removeAdsTitle;
    TextView comboTitle;

    /**
     * These labels get "title price" text in updatePrices. Pack labels 1 to 5 are hidden when
     * their details are missing, but the all-packs, remove-ads and combo labels keep their layout
     * text when their SKU is null.
     */
    TextView bgPack1Price;
    TextView bgPack2Price;
    TextView bgPack3Price;
    TextView bgPack4Price;
    TextView bgPack5Price;
    TextView allBgPacksPrice;
    TextView removeAdsPrice;
    TextView comboPrice;

    /**
     * The cards are the click targets wired in setClickListeners. allBgPacksOuter is also hidden
     * once all five packs are owned.
     */
    CardView pack1Outer;
    CardView pack2Outer;
    CardView pack3Outer;
    CardView pack4Outer;
    CardView pack5Outer;
    CardView allBgPacksOuter;
    CardView removeAdsOuter;
    CardView comboOuter;

    TextView bgPack1Text;
    TextView bgPack2Text;
    TextView bgPack3Text;
    TextView bgPack4Text;
    TextView bgPack5Text;
    TextView allBgPacksText;
    TextView removeAdsText;
    TextView comboText;

    /**
     * Whole sections, hidden together with their card and price once the matching purchase makes
     * them pointless.
     */
    LinearLayout removeAdsWhole;
    LinearLayout comboWhole;
    TextView removeAdsNotifyText;

    Typeface typefaceRegular;
    Typeface typefaceLight;
    Typeface typefaceSemibold;
    Typeface typefaceBold;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_main_test);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

        // The typefaces must exist before initViews runs, because initViews applies them to every
        // label.
        typefaceRegular = Typeface.createFromAsset(getAssets(), "fonts/ProximaNova-Regular.otf");
        typefaceLight = Typeface.createFromAsset(getAssets(), "fonts/ProximaNova-Light.otf");
        typefaceSemibold = Typeface.createFromAsset(getAssets(), "fonts/ProximaNova-Semibold.otf");
        typefaceBold = Typeface.createFromAsset(getAssets(), "fonts/Exo-Bold-Italic.otf");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolBarTitle.setTypeface(typefaceSemibold);
        setSupportActionBar(toolbar);
        // Clears the action bar's own title so that only the custom toolbar_title view, styled
        // above, shows text.
        this.setTitle("");

        // The up arrow's click arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        storeManager = BillingHelper.getInstance(this);

        pendingItems = new ArrayList();
        // initViews must come before any updatePrices call, since updatePrices writes to the views
        // bound there.
        initViews();

        // A null inventory means the shared helper has not fetched product details yet, so a query
        // is needed before prices can be shown.
        if (storeManager.inventory == null) {
            if (AppUtils.isNetworkAvailable(this)) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("Fetching details from the server ...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                progressDialog.show();

                // The no-argument Handler binds to the main thread's looper, since onCreate runs
                // there. The timeout task therefore runs on the UI thread.
                Handler handler  = new Handler();
                FetchTimeoutTask finalRunnable = new FetchTimeoutTask(this);

                // 30_000 ms is 30 seconds. The same handler and runnable are passed to
                // FetchCallback, so the callback has access to the pending timeout.
                handler.postDelayed(finalRunnable, 30_000);

                storeManager.queryInventoryAsync(new FetchCallback(this, handler, finalRunnable));
            } else {
                // Offline, neither the fetch nor updatePrices runs, so the labels keep their
                // layout text and owned items are not hidden until onRestart calls updatePrices.
                Toast.makeText(this, "Sorry, Could not reach the server. Please check you " +
                        "internet connection.", Toast.LENGTH_LONG).show();
            }
        } else {
            updatePrices();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only on the fetch path. Dismissing it here keeps a still-showing
        // dialog from outliving the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void initViews() {
        bgPacksTitle = (TextView) findViewById(R.id.bg_packs_title);
        removeAdsTitle = (TextView) findViewById(R.id.remove_ad_title);
        comboTitle = (TextView) findViewById(R.id.combo_title);

        bgPacksTitle.setTypeface(typefaceSemibold);
        removeAdsTitle.setTypeface(typefaceSemibold);
        comboTitle.setTypeface(typefaceSemibold);

        bgPack1Price = (TextView) findViewById(R.id.bg_pack_1_price);
        bgPack2Price = (TextView) findViewById(R.id.bg_pack_2_price);
        bgPack3Price = (TextView) findViewById(R.id.bg_pack_3_price);
        bgPack4Price = (TextView) findViewById(R.id.bg_pack_4_price);
        bgPack5Price = (TextView) findViewById(R.id.bg_pack_5_price);
        bgPack1Price.setTypeface(typefaceRegular);
        bgPack2Price.setTypeface(typefaceRegular);
        bgPack3Price.setTypeface(typefaceRegular);
        bgPack4Price.setTypeface(typefaceRegular);
        bgPack5Price.setTypeface(typefaceRegular);

        allBgPacksPrice = (TextView) findViewById(R.id.all_bg_packs_price);
        removeAdsPrice = (TextView) findViewById(R.id.remove_ads_price);
        comboPrice = (TextView) findViewById(R.id.combo_price);
        allBgPacksPrice.setTypeface(typefaceRegular);
        removeAdsPrice.setTypeface(typefaceRegular);
        comboPrice.setTypeface(typefaceRegular);

        pack1Outer = (CardView) findViewById(R.id.pack1_outer);
        pack2Outer = (CardView) findViewById(R.id.pack2_outer);
        pack3Outer = (CardView) findViewById(R.id.pack3_outer);
        pack4Outer = (CardView) findViewById(R.id.pack4_outer);
        pack5Outer = (CardView) findViewById(R.id.pack5_outer);
        allBgPacksOuter = (CardView) findViewById(R.id.all_bg_packs_outer);
        removeAdsOuter = (CardView) findViewById(R.id.remove_ads_outer);
        comboOuter = (CardView) findViewById(R.id.combo_outer);

        bgPack1Text = (TextView) findViewById(R.id.bg_pack_1_text);
        bgPack2Text = (TextView) findViewById(R.id.bg_pack_2_text);
        bgPack3Text = (TextView) findViewById(R.id.bg_pack_3_text);
        bgPack4Text = (TextView) findViewById(R.id.bg_pack_4_text);
        bgPack5Text = (TextView) findViewById(R.id.bg_pack_5_text);
        bgPack1Text.setTypeface(typefaceLight);
        bgPack2Text.setTypeface(typefaceLight);
        bgPack3Text.setTypeface(typefaceLight);
        bgPack4Text.setTypeface(typefaceLight);
        bgPack5Text.setTypeface(typefaceLight);

        allBgPacksText = (TextView) findViewById(R.id.all_bg_packs_text);
        removeAdsText = (TextView) findViewById(R.id.remove_ads_text);
        comboText = (TextView) findViewById(R.id.combo_text);
        allBgPacksText.setTypeface(typefaceLight);
        removeAdsText.setTypeface(typefaceLight);
        comboText.setTypeface(typefaceLight);

        removeAdsNotifyText = (TextView) findViewById(R.id.removeAdsNotifyText);
        removeAdsWhole = (LinearLayout) findViewById(R.id.remove_ads_whole);
        comboWhole = (LinearLayout) findViewById(R.id.combo_whole);

        // The trial note counts down to 10 openings. For example, an openCount of 7 reads "next 3
        // app openings", and at 10 or more the note is hidden.
        if(AppSettings.openCount >= 10) {
            removeAdsNotifyText.setVisibility(View.GONE);
        } else {
            removeAdsNotifyText.setText("( NOTE : You are now enjoying the ad-free trial version which ends in the next "
                    + (10 - AppSettings.openCount) + " app openings )");
        }

        // Listeners are attached only after every card above has been bound.
        setClickListeners();
    }

    public void setClickListeners() {
        // Each card gets its own listener class, built with this activity as its argument.
        pack1Outer.setOnClickListener(new Pack1ClickListener(this));
        pack2Outer.setOnClickListener(new Pack2ClickListener(this));
        pack3Outer.setOnClickListener(new Pack3ClickListener(this));
        pack4Outer.setOnClickListener(new Pack4ClickListener(this));
        pack5Outer.setOnClickListener(new Pack5ClickListener(this));
        removeAdsOuter.setOnClickListener(new RemoveAdsClickListener(this));
        allBgPacksOuter.setOnClickListener(new AllBgPacksClickListener(this));
        comboOuter.setOnClickListener(new ComboClickListener(this));
    }

    public void updatePrices() {
        com.b.a.a.a_2.c().a(new com.b.a.a.s("Inside Store Main Screen"));
        // A pack's price is shown only when its details were fetched and its id ("1" to "5") is
        // not in unlockedPacks; otherwise it is hidden. Views set to GONE here are never made
        // visible again in this activity, so later calls from onRestart can only hide more.
        if (storeManager.bgPack1Details != null &&
                !AppSettings.unlockedPacks.contains("1")) {
            bgPack1Price.setText(storeManager.bgPack1Details.getTitle() + " "
                    + storeManager.bgPack1Details.getPrice());
        } else {
            bgPack1Price.setVisibility(View.GONE);
        }
        if (storeManager.bgPack2Details != null &&
                !AppSettings.unlockedPacks.contains("2")) {
            bgPack2Price.setText(storeManager.bgPack2Details.getTitle() + " "
                    + storeManager.bgPack2Details.getPrice());
        } else {
            bgPack2Price.setVisibility(View.GONE);
        }
        if (storeManager.bgPack3Details != null &&
                !AppSettings.unlockedPacks.contains("3")) {
            bgPack3Price.setText(storeManager.bgPack3Details.getTitle() + " "
                    + storeManager.bgPack3Details.getPrice());
        } else {
            bgPack3Price.setVisibility(View.GONE);
        }
        if (storeManager.bgPack4Details != null &&
                !AppSettings.unlockedPacks.contains("4")) {
            bgPack4Price.setText(storeManager.bgPack4Details.getTitle() + " "
                    + storeManager.bgPack4Details.getPrice());
        } else {
            bgPack4Price.setVisibility(View.GONE);
        }
        if (storeManager.bgPack5Details != null &&
                !AppSettings.unlockedPacks.contains("5")) {
            bgPack5Price.setText(storeManager.bgPack5Details.getTitle() + " "
                    + storeManager.bgPack5Details.getPrice());
        } else {
            bgPack5Price.setVisibility(View.GONE);
        }
        // A size of 5 is read as every background pack owned. That holds only while unlockedPacks
        // contains nothing but the five pack ids.
        if (AppSettings.removeAdsPurchased && AppSettings.unlockedPacks.size() == 5) {
            // Everything is owned, so the all-packs card and both the remove-ads and combo
            // sections are hidden.
            allBgPacksOuter.setVisibility(View.GONE);
            removeAdsWhole.setVisibility(View.GONE);
            comboWhole.setVisibility(View.GONE);
        } else {
            // Once ads are removed, the combo section is hidden along with remove-ads. Without
            // that purchase, the price is filled only if its SKU details were fetched.
            if (AppSettings.removeAdsPurchased) {
                removeAdsWhole.setVisibility(View.GONE);
                comboWhole.setVisibility(View.GONE);
            } else if (storeManager.removeAdsSku != null) {
                removeAdsPrice.setText(storeManager.removeAdsSku.getTitle() + " "
                        + storeManager.removeAdsSku.getPrice());
            }
            // This check runs whether or not ads were removed, so owning all packs hides the combo
            // section as well.
            if (AppSettings.unlockedPacks.size() == 5) {
                allBgPacksOuter.setVisibility(View.GONE);
                comboWhole.setVisibility(View.GONE);
            } else if (storeManager.allBgSku != null) {
                allBgPacksPrice.setText(storeManager.allBgSku.getTitle() + " "
                        + storeManager.allBgSku.getPrice());
            }
            // The combo price is written only if neither check above hid the section. This depends
            // on those checks running first, and on the section not having been hidden by an
            // earlier call.
            if (comboWhole.getVisibility() != View.GONE && storeManager.comboSku != null) {
                comboPrice.setText(storeManager.comboSku.getTitle() + " "
                        + storeManager.comboSku.getPrice());
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs again after returning from another activity, such as a purchase flow, so newly
        // owned items get hidden. It uses whatever SKU details the helper holds at that moment.
        updatePrices();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The slide animation is set right after finish so it applies to leaving this screen,
        // mirroring the entry slide in onCreate.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, including ids not matched above, so no menu selection is
        // passed on to super.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs every result, including the string form of a possibly null data intent, under the
        // PI_BILLING tag.
        Log.d("PI_BILLING",
                "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // With no iabHelper the result is dropped, and super is not called either.
        if (storeManager.iabHelper != null) {
            // Pass on the activity result to the helper for handling
            if (!storeManager.iabHelper.handleResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves (here's where you'd
                // perform any handling of activity results not related to in-app
                // billing...
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                // The helper reported the result as its own, so this activity does nothing more
                // with it.
                Log.d("PI_BILLING", "onActivityResult handled by IABUtil.");
            }
        }
    }
}
