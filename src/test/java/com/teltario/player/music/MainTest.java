/*
 * Robolectric tests for the splash permission flow, the main screen's six pages and ten drawer
 * rows, and the first-launch theme chooser. Each test installs fake media holding one song. The
 * splash is driven by advancing the main looper in 100 ms steps, with short real sleeps, until it
 * either requests permissions or starts the next activity. Drawer tests open the drawer, let its
 * slide finish, and read what each row's click started.
 */
package com.teltario.player.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() {
        TestMedia.install();
        TestMedia.addSong("Alpha", "First", "Ann", 200000);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the splash until it asks for permissions or starts the main screen. */
    private SplashActivity runSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Up to 200 rounds of a 20 ms sleep plus 100 ms of looper time, so the splash has about 20
        // s of simulated time to act.
        for (int i = 0; i < 200 && shadowOf(splash).getNextStartedActivity() == null
                && shadowOf(splash).getLastRequestedPermission() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return splash;
    }

    @Test
    public void splashWithPermissionOpensMainScreen() throws Exception {
        // Granting both storage permissions beforehand makes the splash go straight to
        // MainActivity without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAsksAndADenialShowsTheDialog() throws Exception {
        SplashActivity splash = runSplash();
        // The splash requests with code 124, and the same code is passed back in each result
        // below.
        assertEquals(124, shadowOf(splash).getLastRequestedPermission().requestCode);
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // One of the two permissions denied shows the dialog; clearing the started activities
        // means later reads see only new starts.
        splash.onRequestPermissionsResult(124, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(splash).clearNextStartedActivities();
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button asks again, as the repeated request shows.
        assertEquals(124, shadowOf(splash).getLastRequestedPermission().requestCode);
        // With both denied, the negative button finishes the splash.
        splash.onRequestPermissionsResult(124, perms, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(splash.isFinishing());
        // Both granted moves on.
        splash.onRequestPermissionsResult(124, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A full grant still starts MainActivity after that.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pagesAndDrawerItems() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Six pages run from "Songs" at index 0 to "Receive" at index 5, and the activity title
        // follows the current page.
        assertEquals(6, main.viewPager.getAdapter().getCount());
        assertEquals("Songs", main.viewPager.getAdapter().getPageTitle(0));
        assertEquals("Receive", main.viewPager.getAdapter().getPageTitle(5));
        assertEquals("Songs", main.getTitle());
        main.viewPager.setCurrentItem(1);
        assertEquals("Albums", main.getTitle());
        ListView drawer = main.drawerList;
        assertEquals(10, drawer.getAdapter().getCount());

        main.drawerLayout.openDrawer(GravityCompat.START);
        settle(main);
        // While the drawer is open, the title is the app name.
        assertEquals(main.getString(R.string.app_name), main.getTitle());
        // Drawer row 0 jumps to page 4, "Send", closes the drawer and shows the page indicator.
        click(main, 0);
        settle(main);
        assertEquals(4, main.viewPager.getCurrentItem());
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(main.pageIndicator.isShown());
        assertEquals("Send", main.getTitle());

        assertEquals(CutterListActivity.class.getName(), click(main, 1).getComponent().getClassName());
        // A file placed in the cache dir is gone after row 3 is clicked.
        File cached = new File(main.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        drawer.performItemClick(null, 3, 0);
        assertFalse(cached.exists());
        assertEquals(SettingsMainActivity.class.getName(), click(main, 4).getComponent().getClassName());
        assertEquals(StoreMainActivity.class.getName(), click(main, 5).getComponent().getClassName());
        // Row 6 shares through a chooser whose text contains the package name; row 7 starts
        // ACTION_VIEW; row 9 shows a dialog.
        Intent chooser = click(main, 6);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("com.teltario.player.music"));
        assertEquals(Intent.ACTION_VIEW, click(main, 7).getAction());
        assertEquals(AboutActivity.class.getName(), click(main, 8).getComponent().getClassName());
        drawer.performItemClick(null, 9, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Lets the drawer's slide run to its end, as the next frames would. */
    private static void settle(MainActivity main) {
        // One second of looper time, then computeScroll steps the drawer's scroll to its end; the
        // final idle runs whatever that step posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.drawerLayout.computeScroll();
        idle();
    }

    private static Intent click(MainActivity main, int position) {
        main.drawerList.performItemClick(null, position, 0);
        // Returns null if the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void firstOpeningShowsTheThemeChooserOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The chooser shows at first launch; resetting means any later dialog must be new.
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        ShadowDialog.reset();
        ((android.support.v7.app.AlertDialog) chooser).getListView().performItemClick(null, 3, 0);
        idle();
        assertEquals(3, ThemeColors.themeIndex);
        assertEquals(3, AppSettings.prefs(main).getInt("themeIndex", -1));
        // The recreated screen does not ask again, nor does the next opening, which is counted.
        assertNull(ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // The two MainActivity launches leave openCount at 2.
        assertEquals(2, AppSettings.prefs(main).getInt("openCount", 0));
    }
}
