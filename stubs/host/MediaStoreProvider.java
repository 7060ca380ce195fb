// Stands for the host's media provider (authority "media"): the MediaStore audio tables in an in-memory SQLite db.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;

public class MediaStoreProvider extends ContentProvider {
    private static final UriMatcher M = new UriMatcher(UriMatcher.NO_MATCH);
    private static final String[] PATHS = {"media", "media/#", "albums", "albums/#", "artists", "artists/#",
            "artists/#/albums", "playlists", "playlists/#", "playlists/#/members"};
    // what each path reads and writes
    private static final String[] VIEW = {"audio", "audio", "albums", "albums", "artists", "artists", "albums",
            "playlists", "playlists", "members_v"};
    private static final String[] TABLE = {"audio", "audio", "album_t", "album_t", null, null, null,
            "playlists", "playlists", "members"};
    private static final String[] ID_WHERE = {null, "_id=?", null, "_id=?", null, "_id=?",
            "_id IN (SELECT album_id FROM audio WHERE artist_id=?)", null, "_id=?", "playlist_id=?"};

    static {
        for (int i = 0; i < PATHS.length; i++) M.addURI("media", "*/audio/" + PATHS[i], i);
    }

    private static SQLiteDatabase last; // closed when a new provider replaces it
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // Opened without a name, so the database lives in memory and starts empty with each
        // provider; the platform provider keeps its rows on disk.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                for (String s : new String[]{
                        "CREATE TABLE audio(_id INTEGER PRIMARY KEY AUTOINCREMENT, title, album, artist, album_id INTEGER,"
                                + " artist_id INTEGER, _data, duration INTEGER, date_added INTEGER, mime_type,"
                                + " is_music INTEGER DEFAULT 1, is_ringtone INTEGER DEFAULT 0, track INTEGER)",
                        "CREATE TABLE album_t(_id INTEGER PRIMARY KEY AUTOINCREMENT, album, artist, album_art)",
                        "CREATE TABLE artist_t(_id INTEGER PRIMARY KEY AUTOINCREMENT, artist)",
                        "CREATE TABLE playlists(_id INTEGER PRIMARY KEY AUTOINCREMENT, name, date_added INTEGER)",
                        "CREATE TABLE members(_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER, playlist_id INTEGER, play_order INTEGER)",
                        // numsongs counts music only, so an album of non-music files has none
                        "CREATE VIEW albums AS SELECT a.album_id _id, a.album_id, a.album, a.artist, t.album_art,"
                                + " SUM(a.is_music) numsongs FROM audio a LEFT JOIN album_t t ON t._id=a.album_id GROUP BY a.album_id",
                        "CREATE VIEW artists AS SELECT artist_id _id, artist_id, artist, COUNT(DISTINCT album_id) number_of_albums,"
                                + " COUNT(*) number_of_tracks FROM audio GROUP BY artist_id",
                        "CREATE VIEW members_v AS SELECT m.*, a.title, a.album, a.artist, a._data, a.duration, a.album_id,"
                                + " a.artist_id FROM members m JOIN audio a ON a._id=m.audio_id"})
                    d.execSQL(s);
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int o, int n) {
            }
        }.getWritableDatabase();
        if (last != null) last.close();
        last = db;
        return true;
    }

    private int match(Uri uri) {
        int m = M.match(uri);
        // Only the audio paths above match, whereas the platform provider also serves images,
        // video and files; those URIs throw here.
        if (m < 0) throw new IllegalArgumentException("Unknown URI " + uri);
        return m;
    }

    // Adds the id of the path (if any) to the caller's selection.
    private String where(int m, String sel) {
        String w = ID_WHERE[m];
        return w == null ? sel : sel == null || sel.isEmpty() ? w : "(" + sel + ") AND " + w;
    }

    private String[] args(int m, Uri uri, String[] a) {
        if (ID_WHERE[m] == null) return a;
        ArrayList<String> l = new ArrayList<>(a == null ? new ArrayList<String>() : Arrays.asList(a));
        l.add(uri.getPathSegments().get(3));
        return l.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int m = match(uri);
        // No notification URI is set on the cursor, and no write calls notifyChange, so content
        // observers never hear of changes, unlike with the platform provider.
        return db.query(VIEW[m], projection, where(m, selection), args(m, uri, selectionArgs), null, null, sortOrder);
    }

    // The _id of the row of table t whose column col is name, made when missing.
    private long idOf(String t, String col, String name, ContentValues v) {
        Cursor c = db.query(t, new String[]{"_id"}, col + (name == null ? " IS NULL" : "=?"),
                name == null ? null : new String[]{name}, null, null, null);
        try {
            if (c.moveToFirst()) return c.getLong(0);
        } finally {
            c.close();
        }
        return db.insert(t, null, v);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int m = match(uri);
        ContentValues v = new ContentValues(values);
        String album = v.getAsString("album"), artist = v.getAsString("artist");
        if (m == 0) {
            ContentValues a = new ContentValues();
            a.put("artist", artist);
            if (!v.containsKey("artist_id")) v.put("artist_id", idOf("artist_t", "artist", artist, a));
            a.put("album", album);
            if (!v.containsKey("album_id")) v.put("album_id", idOf("album_t", "album", album, a));
        } else if (m == 9) {
            v.put("playlist_id", uri.getPathSegments().get(3));
        }
        long id = db.insert(TABLE[m], null, v);
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int m = match(uri);
        // Only rows are removed, whereas the platform provider also deletes the file behind a
        // deleted audio row.
        return db.delete(TABLE[m], where(m, selection), args(m, uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int m = match(uri);
        return db.update(TABLE[m], values, where(m, selection), args(m, uri, selectionArgs));
    }

    // The media scanner's call: a row for the file with what the platform's metadata reader finds
    // in it (duration, title, artist, album), titled by its name where it holds no title.
    @Override
    public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
        if (!"scan_file".equals(method)) return null;
        ContentValues v = new ContentValues();
        v.put("_data", arg);
        try (MediaMetadataRetriever r = new MediaMetadataRetriever()) {
            r.setDataSource(arg);
            v.put("duration", r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            v.put("title", r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
            v.put("artist", r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            v.put("album", r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
        } catch (java.io.IOException | RuntimeException e) {
            // not a media file: no metadata
        }
        if (v.get("title") == null) v.put("title", new java.io.File(arg).getName());
        android.os.Bundle b = new android.os.Bundle();
        b.putParcelable("android.intent.extra.STREAM", insert(Uri.parse("content://media/external/audio/media"), v));
        return b;
    }
    @Override
    public String getType(Uri uri) {
        // Always null here, whereas the platform provider gives a MIME type for each media URI.
        return null;
    }
}
