/*
 * Test helper that registers the in-memory media provider, then adds songs to it: each gets a
 * small temp file, a MediaStore row inserted through the app's resolver, and a matching duration
 * in Robolectric's MediaPlayer shadow. Call install() before addSong, whose insert needs that
 * provider.
 */
package com.teltario.player.music;

import android.content.ContentValues;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Fills the media-store stand-in with made-up songs. */
public class TestMedia {
    static long added;

    public static void install() {
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
    }

    /** A few bytes' file, its MediaStore row (newest date_added) and its MediaPlayer info; gives the _id. */
    public static long addSong(String title, String album, String artist, long durationMs) {
        try {
            File f = File.createTempFile("song", ".mp3");
            f.deleteOnExit();
            try (FileOutputStream o = new FileOutputStream(f)) {
                o.write(new byte[]{'I', 'D', '3'});
            }
            ContentValues v = new ContentValues();
            v.put("title", title);
            v.put("album", album);
            v.put("artist", artist);
            v.put("duration", durationMs);
            v.put("_data", f.getPath());
            // Keeps date_added strictly rising even within one second: at time 1000, two calls
            // give 1000 then 1001, so the last song added is always the newest.
            added = Math.max(added + 1, System.currentTimeMillis() / 1000);
            v.put("date_added", added);
            // The 0 is the shadow's preparation delay, so prepare completes without waiting.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
            return Long.parseLong(RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaQuery.SONGS, v).getLastPathSegment());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
