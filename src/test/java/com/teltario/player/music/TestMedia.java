package com.teltario.player.music;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/** Fills the media-store stand-in with made-up songs. */
public class TestMedia {
    static long added;

    public static void install() {
        Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
    }

    public static long addSong(String title, String album, String artist, long durationMs) {
        try {
            File dir = new File(System.getProperty("java.io.tmpdir"), "testmedia");
            dir.mkdirs();
            File f = File.createTempFile("song", ".mp3", dir);
            f.deleteOnExit();
            try (FileOutputStream o = new FileOutputStream(f)) {
                o.write(new byte[]{'I', 'D', '3', 0});
            }
            String path = f.getAbsolutePath();
            ContentValues v = new ContentValues();
            v.put("title", title);
            v.put("album", album);
            v.put("artist", artist);
            v.put("duration", durationMs);
            v.put("_data", path);
            v.put("mime_type", "audio/mpeg");
            added = Math.max(added + 1, System.currentTimeMillis() / 1000);
            v.put("date_added", added);
            Uri u = RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                    new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
            return Long.parseLong(u.getLastPathSegment());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
