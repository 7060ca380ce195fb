/*
 * Tests the purchase screen against host.BillingService, whose owned set decides which skus count
 * as bought. open builds StoreMainActivity and runs the looper so that item details and the
 * inventory check have finished. buy clicks a card, checks that a purchase was started for the
 * expected sku, optionally marks it owned, and returns RESULT_OK. reset clears the shared
 * BillingHelper instance and the static unlock flags, because all of them outlive a test.
 */
package com.teltario.player.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import host.BillingService;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void reset() {
        // Dropping the shared helper makes the next screen set up billing again instead of reusing
        // an earlier test's one.
        BillingHelper.instance = null;
        BillingService.owned.clear();
        AppSettings.unlockedPacks.clear();
        AppSettings.removeAdsPurchased = false;
        // An openCount of 10 hides the trial note, as trialNoteCountsOpenings shows.
        AppSettings.openCount = 10;
    }

    private static StoreMainActivity open() {
        StoreMainActivity a = Robolectric.buildActivity(StoreMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean gone(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.GONE;
    }

    /** Clicks the card, checks the purchase started, optionally records the payment, returns the result. */
    private static void buy(Activity a, int card, String sku, boolean pay) {
        buy(a, a.findViewById(card), sku, pay);
    }

    /**
     * Works with any activity whose view starts the purchase for a result, such as the chooser's
     * button. RESULT_OK is sent whether or not pay is set, so only the owned set decides whether
     * anything unlocks.
     */
    private static void buy(Activity a, View card, String sku, boolean pay) {
        card.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(sku, started.intent.getStringExtra("sku"));
        if (pay) BillingService.owned.add(sku);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fetchesDetailsOnceAndShowsTitleAndPrice() {
        StoreMainActivity a = open();
        Dialog d = ShadowDialog.getLatestDialog();
        // Details load behind a progress dialog that is dismissed once the prices arrive.
        assertTrue(d instanceof ProgressDialog && !d.isShowing());
        assertEquals("Pack 1 $0.99", text(a, R.id.bg_pack_1_price));
        assertEquals("All packs $2.99", text(a, R.id.all_bg_packs_price));
        assertEquals("Remove ads $1.99", text(a, R.id.remove_ads_price));
        assertEquals("Combo $3.99", text(a, R.id.combo_price));
        // The second screen shows prices without a new dialog, so the details are fetched once and
        // then kept.
        StoreMainActivity again = Robolectric.buildActivity(StoreMainActivity.class).setup().get();
        assertEquals("Pack 5 $0.99", text(again, R.id.bg_pack_5_price));
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNetworkOnlyToasts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the store only shows a toast, opens no dialog and leaves the
        // prices empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        StoreMainActivity a = open();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry, Could not reach"));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", text(a, R.id.bg_pack_1_price));
    }

    @Test
    public void ownedItemsAreHidden() {
        // Owning pack 1 and remove_ads hides those rows and the combo, while pack 2 and the
        // all-packs row stay for sale.
        BillingService.owned.addAll(Arrays.asList("gloss_bg_pack_1", "remove_ads"));
        StoreMainActivity a = open();
        assertTrue(gone(a, R.id.bg_pack_1_price) && gone(a, R.id.remove_ads_whole) && gone(a, R.id.combo_whole));
        assertFalse(gone(a, R.id.bg_pack_2_price) || gone(a, R.id.all_bg_packs_outer));
        // Owning all packs hides that row, the combo and each single pack such as pack 3; remove
        // ads stays for sale.
        reset();
        BillingService.owned.add("gloss_bg_all_packs");
        a = open();
        assertTrue(gone(a, R.id.all_bg_packs_outer) && gone(a, R.id.combo_whole) && gone(a, R.id.bg_pack_3_price));
        assertEquals("Remove ads $1.99", text(a, R.id.remove_ads_price));
    }

    @Test
    public void trialNoteCountsOpenings() {
        // The note counts toward 10 openings: 7 leaves 10 - 7 = 3, and at 10 the note is hidden.
        AppSettings.openCount = 7;
        assertTrue(text(open(), R.id.removeAdsNotifyText).contains("in the next 3 app openings"));
        AppSettings.openCount = 10;
        assertTrue(gone(open(), R.id.removeAdsNotifyText));
    }

    @Test
    public void unpaidPurchaseUnlocksNothing() {
        StoreMainActivity a = open();
        // RESULT_OK alone, without the sku being owned, unlocks nothing and shows no toast.
        buy(a, R.id.remove_ads_outer, "remove_ads", false);
        buy(a, R.id.combo_outer, "combo_remove_ads_gloss_bg_all_packs", false);
        assertFalse(AppSettings.removeAdsPurchased);
        assertTrue(AppSettings.unlockedPacks.isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void paidPurchasesUnlockWhatTheListenerSays() {
        buy(open(), R.id.remove_ads_outer, "remove_ads", true);
        assertTrue(AppSettings.removeAdsPurchased && AppSettings.unlockedPacks.isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ads removed"));
        reset();
        buy(open(), R.id.all_bg_packs_outer, "gloss_bg_all_packs", true);
        // All packs unlocks ids 1 to 5 in that order.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), AppSettings.unlockedPacks);
        assertFalse(AppSettings.removeAdsPurchased);
        reset();
        buy(open(), R.id.combo_outer, "combo_remove_ads_gloss_bg_all_packs", true);
        assertTrue(AppSettings.removeAdsPurchased && AppSettings.unlockedPacks.size() == 5);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ads removed and all"));
    }

    @Test
    public void alreadyOwnedCountsAsOwned() {
        StoreMainActivity a = open();
        // When the sku is already owned at click time, the click grants it and shows a toast.
        BillingService.owned.add("remove_ads");
        a.findViewById(R.id.remove_ads_outer).performClick();
        assertTrue(AppSettings.removeAdsPurchased);
        assertEquals("You already own this item", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inventoryAtStartUnlocksExactlyWhatServiceHolds() {
        // The startup inventory replaces the local flags: pack 3 and removeAds set locally are
        // dropped, and only pack 2, held by the service, remains.
        AppSettings.unlockedPacks.add("3");
        AppSettings.removeAdsPurchased = true;
        BillingService.owned.add("gloss_bg_pack_2");
        open();
        assertEquals(Arrays.asList("2"), AppSettings.unlockedPacks);
        assertFalse(AppSettings.removeAdsPurchased);
    }

    @Test
    public void packCardOpensSelectionWhoseButtonBuysThePack() {
        StoreMainActivity a = open();
        // The pack card opens the chooser in store mode for pack 2; there the button starts the
        // purchase, and a paid result unlocks that pack.
        a.findViewById(R.id.pack2_outer).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Arrays.asList("2"), i.getStringArrayListExtra("bgPacksToView"));
        assertTrue(i.getBooleanExtra("fromStore", false));
        BgsSelectionActivity s = Robolectric.buildActivity(BgsSelectionActivity.class, i).setup().get();
        buy(s, s.button, "gloss_bg_pack_2", true);
        assertEquals(Arrays.asList("2"), AppSettings.unlockedPacks);
    }
}
