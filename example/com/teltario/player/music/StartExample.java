/*
 * Runs the app end to end under Robolectric. Before any activity starts, it registers a
 * media-store provider and fills it with songs, taken from a folder or from four generated 64-byte
 * files. It also registers matching durations with ShadowMediaPlayer and grants the storage
 * permissions. It then sets up SplashActivity, pumps the main looper until the splash screen
 * starts its next activity, and builds MainActivity from that intent. Finally it lays the decor
 * view out at 1080x1920, prints every visible text and writes a PNG screenshot under target.
 */
package com.teltario.player.music;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: does the host's part (media store, storage permission, launch) and runs the app from
 * SplashActivity into MainActivity. Songs come from -Dsongs.dir=FOLDER, else a few made-up ones.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // The provider must be registered under authority "media" before the first insert, so that
        // content-resolver calls on MediaStore URIs reach host.MediaStoreProvider.
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
        String dir = System.getProperty("songs.dir");
        // The result is null in two cases: when the property is unset, through the ternary, and
        // when listFiles gets a path that is not a readable directory; either way the generated
        // files are used instead.
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            File made = new File(System.getProperty("java.io.tmpdir"), "made-up-songs");
            made.mkdirs();
            String[] names = {"Morning Light", "River Song", "Night Drive", "Paper Boats"};
            files = new File[names.length];
            for (int i = 0; i < names.length; i++) {
                files[i] = new File(made, names[i] + ".mp3");
                try (FileOutputStream out = new FileOutputStream(files[i])) {
                    // Each placeholder is 64 zero bytes, enough for the file to exist; its
                    // duration comes from the ShadowMediaPlayer entry registered below, not from
                    // these bytes.
                    out.write(new byte[64]);
                }
            }
        }
        for (int i = 0; i < files.length; i++) {
            String path = files[i].getAbsolutePath();
            ContentValues values = new ContentValues();
            // The regex strips only the last extension: "River Song.mp3" gives "River Song", and
            // "a.b.mp3" gives "a.b".
            values.put("title", files[i].getName().replaceFirst("\\.[^.]*$", ""));
            // i % 2 alternates songs between two albums and artists: indexes 0 and 2 get "Album 1"
            // and "Artist 1", while 1 and 3 get "Album 2" and "Artist 2".
            values.put("album", "Album " + (i % 2 + 1));
            values.put("artist", "Artist " + (i % 2 + 1));
            values.put("_data", path);
            // Durations step by one second from three minutes: the third file (i = 2) gets 182000
            // ms and date_added 3. The same duration is registered with ShadowMediaPlayer, so the
            // store and the player agree.
            values.put("duration", 180000 + i * 1000);
            values.put("date_added", i + 1);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000 + i * 1000, 0));
        }
        // Granted before the splash activity is built, so any storage permission check it makes
        // already sees the permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Polls at most 200 times. Each round sleeps 20 ms of real time so background threads can
        // run, then advances the looper clock by 100 ms, which gives the splash screen about 20
        // simulated seconds to start its successor.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // One more simulated second lets work that MainActivity's setup posted to the main looper
        // run before the screen is measured and drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View root = main.getWindow().getDecorView();
        // Measuring and laying out by hand gives the decor view a fixed phone-sized frame; without
        // this step the views can keep zero size and draw nothing into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        printTexts(root);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path resolves against the working directory, so a target folder must exist
        // there or FileOutputStream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth-first and prints each non-empty TextView; an invisible or gone
     * view is skipped together with its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[screen] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
