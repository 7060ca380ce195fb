/*
 * Static helpers the screens share. Media-store lookups turn song or album ids into SongItem
 * lists, and intent builders plus play, queue and shuffle entry points hand those lists to
 * PlayHelperFunctions. The rest cover formatting, bitmap decoding, theming, network checks, cache
 * clearing and dialogs. Every id-based helper goes through resolveSongs, so an id that no longer
 * matches a row is dropped instead of failing. Settings writes are delegated to AppSettings.save.
 */
package com.teltario.player.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Helpers shared by the screens.
 */
public class AppUtils {
    static int screenWidth, screenHeight;

    /** Decodes the drawable scaled down by a power of two to about width x height. */
    static Bitmap decodeScaledBitmap(int resId, int width, int height, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int sample = 1;
        // sample doubles while the next halving still covers both targets. A 4000x3000 image for
        // 1000x700 stops at 4, giving 1000x750, because 8 would give 500x375.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /** 185000 ms gives "3:05". */
    static String formatDuration(long ms) {
        long seconds = ms / 1000;
        // Minutes are not capped at 60, so 3725000 ms gives "62:05"; seconds are always padded to
        // two digits.
        return (seconds / 60) + ":" + String.format("%02d", seconds % 60);
    }

    static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    static int randomIndex(int size) {
        // Returns 0 for a zero or negative size instead of letting nextInt throw, so an empty list
        // still needs checking before it is indexed.
        return size > 0 ? new Random().nextInt(size) : 0;
    }

    static SongItem findSongById(String id, Context context) {
        ArrayList<SongItem> s = MediaQuery.readSongs(context.getContentResolver()
                .query(MediaQuery.SONGS, MediaQuery.COLUMNS, "_id=?", new String[]{id}, null));
        // Null means no row has that id any longer, for example after its file was deleted.
        return s.isEmpty() ? null : s.get(0);
    }

    static String getArtPath(String songPath, Context context) {
        // Makes two lookups: the song's album_id by its file path, then that album's album_art. A
        // miss at either step gives null.
        String albumId = firstValue(context, MediaQuery.SONGS, "album_id", "_data", songPath);
        return albumId == null ? null
                : firstValue(context, android.provider.MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, "album_art", "_id", albumId);
    }

    /** Column col of the first row whose column key is value, or null. */
    static String firstValue(Context context, android.net.Uri uri, String col, String key, String value) {
        // Only value is bound as a selection argument; col and key go into the query text
        // directly, so they must be real column names.
        Cursor c = context.getContentResolver().query(uri, new String[]{col}, key + "=?", new String[]{value}, null);
        String v = c != null && c.moveToFirst() ? c.getString(0) : null;
        closeCursor(c);
        return v;
    }

    static void removeAlbumEntry(Context context, String albumId) {
        context.getContentResolver().delete(android.provider.MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                "_id=?", new String[]{albumId});
    }

    /** The songs of the given ids: type "album" gives every song of those albums in album order, "song" those songs. */
    static ArrayList<SongItem> resolveSongs(Context context, List ids, String type) {
        ArrayList<SongItem> songs = new ArrayList<SongItem>();
        for (Object id : ids) {
            if (type.equals("album")) {
                // Album ids must parse as longs, or NumberFormatException is thrown. Any type
                // other than "album" is handled as song ids.
                songs.addAll(MediaQuery.readSongs(MediaQuery.queryItems(context, Long.parseLong((String) id), type)));
            } else {
                SongItem s = findSongById((String) id, context);
                // Missing songs are skipped, so the result can be shorter than ids or empty.
                if (s != null) songs.add(s);
            }
        }
        return songs;
    }

    static Intent createAddToPlaylistIntent(Activity activity, ArrayList ids, String type) {
        ArrayList<String> songIds = new ArrayList<String>();
        // Album ids are expanded to song ids here, so AddToPlaylistActivity always receives song
        // ids.
        for (SongItem s : resolveSongs(activity, ids, type)) songIds.add(s.getId());
        return new Intent(activity, AddToPlaylistActivity.class).putStringArrayListExtra("ids", songIds);
    }

    static Intent createShareIntent(Activity activity, ArrayList ids, String type) {
        ArrayList<android.net.Uri> files = new ArrayList<android.net.Uri>();
        // Each song is shared as a file URI built from its stored path.
        for (SongItem s : resolveSongs(activity, ids, type)) files.add(android.net.Uri.fromFile(new File(s.getPath())));
        return new Intent(Intent.ACTION_SEND_MULTIPLE).setType("audio/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
    }

    static void playAlbums(Activity activity, ArrayList ids, String type, boolean shuffle) {
        ArrayList<SongItem> songs = resolveSongs(activity, ids, type);
        // Shuffling happens after album expansion, so the songs of several albums are mixed
        // together rather than kept in album blocks.
        if (shuffle) java.util.Collections.shuffle(songs);
        PlayHelperFunctions.playList(activity, songs, 0);
    }

    static void playNext(Activity activity, ArrayList ids, String type) {
        PlayHelperFunctions.queueNext(activity, resolveSongs(activity, ids, type));
    }

    static void addToQueue(Activity activity, ArrayList ids, String type) {
        PlayHelperFunctions.append(activity, resolveSongs(activity, ids, type));
    }

    /** Shuffles all songs and, when play is set, plays them from startIndex. */
    static void setShuffle(Activity activity, int shuffleMode, int startIndex, boolean play) {
        MainActivity.shuffleMode = shuffleMode;
        // All songs in MainActivity's map are copied and shuffled. shuffleMode is stored even when
        // play is false; in that case the shuffled copy is dropped and only the mode changes.
        ArrayList<SongItem> songs = new ArrayList<SongItem>(MainActivity.songsById.values());
        java.util.Collections.shuffle(songs);
        if (play) PlayHelperFunctions.playList(activity, songs, startIndex);
    }

    static void flushSettings(Context context) {
        AppSettings.save(context);
    }

    static void refreshAppState(Context context) {
        AppSettings.save(context);
    }

    /** The black theme gives the toolbar a black background and white title. */
    static void applyToolbarTheme(Toolbar toolbar, Activity activity) {
        // The colours are read from the current ThemeColors values, so the toolbar follows
        // whichever theme is set.
        toolbar.setBackgroundColor(ThemeColors.backgroundColor);
        toolbar.setTitleTextColor(ThemeColors.primaryTextColor);
    }

    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo means there is no active network, and it counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Empties the app's cache folder. */
    static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a path that is unreadable or not a directory, which ends that
        // branch quietly.
        if (files == null) return;
        for (File f : files) {
            // Children are emptied first because File.delete fails on a non-empty directory.
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }

    static void showDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(R.string.ok_capital_text, null).show();
    }
}
