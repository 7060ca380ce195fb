/*
 * Tests the file-transfer pages of MainActivity, which are SendAnywhereFragment instances told
 * apart by sendPage. send walks the user's path: it opens the song picker for a result, ticks both
 * songs and hands the picker's result back to MainActivity. It then waits on the fragment's
 * background sendTask. receive types a key and waits on receiveTask. Sent files sit in a directory
 * per key under Task.relay, which lets tests see what a key holds and whether cancelling removed
 * it. Each wait is followed by idle so that results posted to the main looper reach the views.
 */
package com.teltario.player.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.estmob.a.a.a.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SharingTest {
    /**
     * Kept so a test can pause MainActivity and so make it save its settings.
     */
    org.robolectric.android.controller.ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void setUp() {
        TestMedia.install();
        // Two 60000 ms songs, which fill the picker's first two rows.
        TestMedia.addSong("One", "A", "X", 60000);
        TestMedia.addSong("Two", "A", "X", 60000);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Moves the pager to page 4 so the transfer fragments are present for page().
        main.viewPager.setCurrentItem(4);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pager page 4 (send) or 5. */
    SendAnywhereFragment page(boolean send) {
        // Fails with AssertionError when no attached fragment has the wanted sendPage.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof SendAnywhereFragment && ((SendAnywhereFragment) f).sendPage == send) return (SendAnywhereFragment) f;
        throw new AssertionError();
    }

    /**
     * Clicks, then runs the looper so that posted updates land.
     */
    static void click(SendAnywhereFragment f, int id) {
        f.root.findViewById(id).performClick();
        idle();
    }

    static String text(SendAnywhereFragment f, int id) {
        return ((TextView) f.root.findViewById(id)).getText().toString();
    }

    SendAnywhereActivity picker(Intent intent) {
        SendAnywhereActivity p = Robolectric.buildActivity(SendAnywhereActivity.class, intent).setup().get();
        idle();
        return p;
    }

    /** Picks both songs and sends them. */
    SendAnywhereFragment send() throws Exception {
        SendAnywhereFragment f = page(true);
        click(f, R.id.sa_select);
        // The select button starts the picker for a result; the same request intent is used again
        // to deliver that result.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        SendAnywhereActivity picker = picker(request);
        RecyclerView list = picker.findViewById(R.id.sa_songs);
        for (int i = 0; i < 2; i++) list.findViewHolderForAdapterPosition(i).itemView.performClick();
        picker.findViewById(R.id.sa_send_selected).performClick();
        // Robolectric does not deliver results on its own, so the picker's result intent is handed
        // back to MainActivity here.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Waits for the background send so that the key and the history exist before the test
        // reads them.
        f.sendTask.join();
        idle();
        return f;
    }

    /**
     * An unknown or expired key ends with a toast rather than files, which
     * wrongOrExpiredKeyShowsError relies on.
     */
    SendAnywhereFragment receive(String key) throws Exception {
        SendAnywhereFragment r = page(false);
        ((TextView) r.root.findViewById(R.id.sa_key_input)).setText(key);
        click(r, R.id.sa_receive);
        r.receiveTask.join();
        idle();
        return r;
    }

    @Test
    public void sendShowsKeyAndHistoryAndSharesKey() throws Exception {
        SendAnywhereFragment f = send();
        String key = text(f, R.id.sa_key);
        // Keys are exactly six digits.
        assertTrue(key.matches("\\d{6}"));
        assertTrue(text(f, R.id.sa_expiry).contains(f.keyExpiryTime));
        assertEquals(2, f.historyAdapter.getCount());
        assertEquals("Sent", f.historyItems.get(1).getTrackStatus());
        // One relay file per picked song.
        assertEquals(2, new File(Task.relay, key).list().length);
        TimeZone was = TimeZone.getDefault(), sydney = TimeZone.getTimeZone("Australia/Sydney");
        // The default zone is swapped so the zone label in the share text can be checked; it is
        // restored right after the click.
        TimeZone.setDefault(sydney);
        f.sendTask.expiresAt = 1800000000000L; // 2027-01-15: summer time in Sydney
        click(f, R.id.sa_share);
        TimeZone.setDefault(was);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        String body = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // split drops a trailing empty piece, so 4 pieces means the key appears three times, or
        // four if the body ends with it.
        assertEquals(4, body.split(key).length);
        // getDisplayName(true, SHORT) gives the daylight name, matching an expiry set during the
        // zone's summer time.
        assertTrue(body.contains(f.keyExpiryTime + "  (" + sydney.getDisplayName(true, TimeZone.SHORT) + ")"));
    }

    @Test
    public void cancelStopsSendAndDoesNothingWhenIdle() throws Exception {
        SendAnywhereFragment f = send();
        String key = f.transferKey;
        // Cancelling a running send clears the key, drops the expiry timer, enables selection
        // again and deletes the key's relay directory.
        click(f, R.id.sa_cancel_transfer);
        assertFalse(f.isSending);
        assertNull(f.expiryTimer);
        assertEquals("", text(f, R.id.sa_key));
        assertTrue(f.root.findViewById(R.id.sa_select).isEnabled());
        assertFalse(new File(Task.relay, key).exists());
        SendAnywhereFragment r = page(false);
        // Cancel on the idle receive page must do nothing: no toast and no flag set.
        click(r, R.id.sa_cancel);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(r.isReceiving || r.isSending);
    }

    @Test
    public void receiveBringsFilesScansEachOnceAndTellsLibrary() throws Exception {
        String key = send().transferKey;
        // The latch trips when MediaStoreObservable notifies its observers that the library
        // changed.
        CountDownLatch told = new CountDownLatch(1);
        MediaStoreObservable.getInstance().addObserver((o, arg) -> told.countDown());
        File down = main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Durations are registered at the download paths before receiving, so scanning the
        // received files reads 60000 ms.
        for (String n : new File(Task.relay, key).list()) // the files' metadata, as the host reads it
            ShadowMediaMetadataRetriever.addMetadata(new File(down, n).getCanonicalPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        SendAnywhereFragment r = receive(key);
        assertTrue(told.await(10, TimeUnit.SECONDS));
        File[] got = main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(2, got.length);
        for (File g : got) {
            // Each received file must appear exactly once in the audio store, so scanning a file
            // twice would fail this count.
            Cursor c = main.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                    "_data=?", new String[]{g.getCanonicalPath()}, null);
            assertEquals(1, c.getCount());
            c.close();
        }
        assertEquals("Received", r.historyItems.get(1).getTrackStatus());
        main.viewPager.setCurrentItem(0);
        idle();
        // The song list now has 4 entries: the two originals plus the two received copies.
        assertEquals(4, LibraryTest.page(main, FirstFragment.class).recycler.getAdapter().getItemCount());
    }

    @Test
    public void wrongOrExpiredKeyShowsError() throws Exception {
        // A key no transfer produced gives "Unknown key".
        receive("000000");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Unknown key"));
        // A negative lifetime makes every new key expire at once; the finally restores 600000 even
        // if receive throws.
        Task.keyLifetimeMs = -1000;
        try {
            receive(send().transferKey);
        } finally {
            Task.keyLifetimeMs = 600000;
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("expired"));
        // Neither failed receive adds a history entry.
        assertEquals(0, page(false).historyItems.size());
    }

    @Test
    public void clearHistoryAndInstructionPage() throws Exception {
        SendAnywhereFragment f = page(true);
        f.historyItems.add(new TrackStatusItem("a.mp3", "Sent"));
        // Clearing empties the adapter, including items added straight to the list.
        click(f, R.id.sa_clear_history);
        assertEquals(0, f.historyAdapter.getCount());
        click(f, R.id.sa_instructions);
        SendAnywhereInstructionActivity page = Robolectric.buildActivity(SendAnywhereInstructionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals("file:///android_asset/instructions.html", web.getLastLoadedUrl());
        // Opening the asset shows that the loaded page is bundled with the app.
        main.getAssets().open("instructions.html").close();
        // Starting a page shows the progress bar, and reaching 100 hides it.
        web.getWebViewClient().onPageStarted(page.webView, null, null);
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(page.webView, 100);
        assertEquals(View.GONE, page.progressBar.getVisibility());
    }

    @Test
    public void pickerNoticeConfirmOrDismissAndWebsite() throws Exception {
        // This file in the cache directory shows whether confirming the notice clears the cache.
        File junk = new File(main.getCacheDir(), "junk");
        assertTrue(junk.createNewFile());
        // With confirmPending set, the first selection in the picker raises the notice dialog.
        AppSettings.confirmPending = true;
        SendAnywhereActivity picker = picker(null);
        picker.adapter.toggleSelection(0);
        // Dismissing the notice undoes the selection and keeps both the flag and the cache file.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals(0, picker.adapter.getSelectedCount());
        assertTrue(AppSettings.confirmPending && junk.exists());
        picker = picker(null);
        picker.adapter.toggleSelection(0);
        // Confirming also undoes the selection, but it clears the flag and deletes the cache file.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(0, picker.adapter.getSelectedCount());
        assertFalse(AppSettings.confirmPending || junk.exists());
        // Pausing MainActivity writes the settings, so the stored confirmPending is false.
        controller.pause();
        assertFalse(AppSettings.prefs(main).getBoolean("confirmPending", true));
        picker.findViewById(R.id.sa_website).performClick();
        Intent site = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://send-anywhere.com/", site.getDataString());
    }
}
