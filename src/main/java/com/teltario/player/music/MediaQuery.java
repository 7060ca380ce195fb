/*
 * Builds ContentResolver queries over external MediaStore audio. Song queries start from
 * DurationQueries' filter and add an album or artist condition, or switch to a playlist's member
 * table. readSongs turns any cursor laid out as COLUMNS into SongItems and closes it. The type
 * strings passed in choose the query's shape, and some methods ignore them.
 */
package com.teltario.player.music;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

/** The app's MediaStore queries; song queries keep DurationQueries' minimum length. */
class MediaQuery {
    static final Uri SONGS = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    /** Song columns in the order the lists read them. */
    static final String[] COLUMNS = {"_id", "title", "album", "artist", "_data", "duration"};
    static final String[] ALBUM_COLUMNS = {"_id", "album", "artist", "numsongs", "album_art"};

    /** All albums by name. */
    static Cursor queryMedia(Context context, String type) {
        return context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, ALBUM_COLUMNS,
                null, null, "album COLLATE NOCASE ASC");
    }

    static Cursor queryMedia(Context context, long albumId, String type) {
        // Forwards the id as if it were an album id, but the type alone decides what is queried.
        return queryItems(context, albumId, type);
    }

    /** Songs of an album (in track order), an artist or a playlist (in play order); any other type: all songs. */
    static Cursor queryItems(Context context, long id, String type) {
        Uri uri = SONGS;
        // args exists only for the album and artist selection; the other branches null it because
        // their where clause has no "?" to bind.
        String[] cols = COLUMNS, args = {String.valueOf(id)};
        String where = DurationQueries.getDurationFilter(), order = "title COLLATE NOCASE";
        // Case-insensitive, so "Album" behaves like "album".
        type = type.toLowerCase();
        if (type.equals("album") || type.equals("artist")) {
            where += " AND " + type + "_id=?";
            if (type.equals("album")) order = "track, " + order;
        } else if (type.equals("playlist")) {
            uri = MediaStore.Audio.Playlists.Members.getContentUri("external", id);
            // Cloned so the shared COLUMNS array is not changed; the playlist members table keeps
            // the song id in audio_id.
            cols = cols.clone();
            cols[0] = "audio_id";
            // The playlist id is in the URI, not bound as an argument, and play_order replaces the
            // title sort.
            order = "play_order";
            args = null;
        } else {
            // Any other type, such as "songs", queries all songs sorted by title.
            args = null;
        }
        return context.getContentResolver().query(uri, cols, where, args, order);
    }

    /** Newest songs first. */
    static Cursor queryRecentlyAdded(Context context, String type) {
        // A null projection returns every column, not COLUMNS, so this cursor must be read by
        // column name rather than with readSongs; type is ignored.
        return context.getContentResolver().query(SONGS, null, DurationQueries.getDurationFilter(), null, "date_added DESC");
    }

    static Cursor queryAlbums(Context context, long artistId) {
        // Albums of one artist, with no duration filter.
        return context.getContentResolver().query(MediaStore.Audio.Artists.Albums.getContentUri("external", artistId),
                ALBUM_COLUMNS, null, null, "album COLLATE NOCASE");
    }

    /** Songs of a cursor with COLUMNS; closes it. */
    static ArrayList<SongItem> readSongs(Cursor c) {
        ArrayList<SongItem> songs = new ArrayList<SongItem>();
        // A null cursor gives an empty list; each SongItem gets its list position, starting at 0.
        while (c != null && c.moveToNext()) {
            songs.add(new SongItem(songs.size(), c.getString(0), c.getString(1), c.getString(3),
                    AppUtils.formatDuration(c.getLong(5)), c.getString(4)));
        }
        // The cursor is closed after reading and cannot be used again.
        AppUtils.closeCursor(c);
        return songs;
    }
}
