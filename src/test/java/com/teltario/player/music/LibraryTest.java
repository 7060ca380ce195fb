/*
 * Robolectric tests of the library screens: the album, songs, artist and playlist tabs of
 * MainActivity, SongsUnderTest for albums, artists, playlists and the built-in lists, and search.
 * setUp installs fake media with three songs, added as Bee (album Beta, artist Bob), then Zed and
 * Ace (album Alpha, artist Ann). It selects the grid album view and runs AsyncTask work inline, so
 * a page has loaded once the looper is idled. Helpers find a tab fragment by type, lay out a
 * RecyclerView to reach a row, open SongsUnderTest with its extras, and turn a song list into a
 * comma-ended id string for comparison.
 */
package com.teltario.player.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.ListView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Store ids returned by addSong: a1 and a2 share album Alpha, and b1 is alone on Beta.
     */
    long a1, a2, b1;

    @Before
    public void setUp() {
        TestMedia.install();
        AppSettings.albumViewType = 0;
        // AsyncTask work runs on the calling thread, so no background wait is needed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        b1 = TestMedia.addSong("Bee", "Beta", "Bob", 90000);
        a2 = TestMedia.addSong("Zed", "Alpha", "Ann", 120000);
        a1 = TestMedia.addSong("Ace", "Alpha", "Ann", 60000);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> T page(MainActivity m, Class<T> type) {
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static View row(RecyclerView r, int i) {
        // Measuring and laying out at 1080×1920 makes the RecyclerView create holders; without it,
        // findViewHolderForAdapterPosition would return null.
        r.measure(1080, 1920);
        r.layout(0, 0, 1080, 1920);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    static SongsUnderTest open(String x, long id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SongsUnderTest.class).putExtra("X", x).putExtra("id", id);
        SongsUnderTest s = Robolectric.buildActivity(SongsUnderTest.class, i).setup().get();
        idle();
        return s;
    }

    /**
     * Each id is followed by a comma, so expectations read like "a,b,", and an empty list gives
     * "".
     */
    static String ids(ArrayList<SongItem> songs) {
        StringBuilder b = new StringBuilder();
        for (SongItem s : songs) b.append(s.getId()).append(',');
        return b.toString();
    }

    static CharSequence modeTitle(Activity a) {
        // Reads the title of the support action-mode bar, where the selected count is shown.
        return ((ActionBarContextView) a.findViewById(android.support.v7.appcompat.R.id.action_mode_bar)).getTitle();
    }

    @Test
    public void albumsTabLeavesOutBadRowsAndOpensAnAlbum() {
        // This song has no artist; the count of two albums shows that its album row is left out.
        TestMedia.addSong("t", "NoArtist", null, 60000); // left out
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AlbumListFragment f = page(m, AlbumListFragment.class);
        assertEquals(2, f.recycler.getAdapter().getItemCount());
        // More than one column, because albumViewType 0 was set in setUp.
        assertTrue(((GridLayoutManager) f.recycler.getLayoutManager()).getSpanCount() > 1);
        assertEquals(View.VISIBLE, f.rootView.findViewById(R.id.second_frag_fast_scroller).getVisibility());
        row(f.recycler, 0).performClick();
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals("Album Alpha", next.getStringExtra("X") + " " + next.getStringExtra("title"));
    }

    @Test
    public void emptyStoreShowsSorryInListViewChosenWhileShown() {
        // Installing again leaves an empty store, as the visible empty message confirms.
        TestMedia.install();
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The view type changes while the screen is shown; pause and resume make the tab pick up
        // the list layout.
        AppSettings.albumViewType = 1;
        c.pause().resume();
        idle();
        AlbumListFragment f = page(c.get(), AlbumListFragment.class);
        assertFalse(f.recycler.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(View.VISIBLE, f.emptyMessage.getVisibility());
        assertEquals(View.GONE, f.recycler.getVisibility());
    }

    AlbumListFragment selectAlbums(MainActivity m, int... rows) {
        AlbumListFragment f = page(m, AlbumListFragment.class);
        // A long press starts the selection on the first row; the later rows are added by plain
        // clicks, which toggle while a selection exists.
        row(f.recycler, rows[0]).performLongClick();
        for (int i = 1; i < rows.length; i++) row(f.recycler, rows[i]).performClick();
        return f;
    }

    @Test
    public void albumMultiSelectActions() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AlbumListFragment f = selectAlbums(m, 0, 1);
        assertEquals("2" + m.getString(R.string.n_items_selected_toast), modeTitle(m));
        // The bottom view is collapsed to height 0 during action mode and restored to
        // bottomViewHeight once an action ends the mode.
        assertEquals(0, MainActivity.bottomView.getLayoutParams().height);
        f.actionMode.getMenu().performIdentifierAction(R.id.itemPlay, 0);
        // album order of ids is reversed by the callback: Beta, then Alpha by track/title
        assertEquals(b1 + "," + a1 + "," + a2 + ",", ids(PlayHelperFunctions.queue));
        assertNull(f.actionMode);
        assertEquals(MainActivity.bottomViewHeight, MainActivity.bottomView.getLayoutParams().height);
        // Row 0 is album Alpha, so sharing it sends its two song files as EXTRA_STREAM.
        selectAlbums(m, 0).actionMode.getMenu().performIdentifierAction(R.id.itemShare, 0);
        Intent share = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        selectAlbums(m, 1).actionMode.getMenu().performIdentifierAction(R.id.itemToPlaylist, 0);
        Intent add = shadowOf(m).getNextStartedActivity();
        // Row 1 is album Beta; it is added through AddToPlaylistActivity, and playlist 1 then
        // holds only b1.
        AddToPlaylistActivity p = Robolectric.buildActivity(AddToPlaylistActivity.class, add).setup().get();
        ((ListView) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(p.isFinishing());
        assertEquals(b1 + ",", ids(MediaQuery.readSongs(MediaQuery.queryItems(p, 1, "PlayList"))));
    }

    @Test
    public void albumDeleteCancelKeepsConfirmDeletes() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The path is read before deleting, so the file can be checked afterwards.
        String path = AppUtils.findSongById(String.valueOf(a1), m).getPath();
        AlbumListFragment f = selectAlbums(m, 0);
        f.actionMode.getMenu().performIdentifierAction(R.id.itemDelete, 0);
        // The negative button keeps both albums and the file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, f.albums.size());
        assertTrue(new File(path).exists());
        f = selectAlbums(m, 0);
        f.actionMode.getMenu().performIdentifierAction(R.id.itemDelete, 0);
        // Confirming removes album Alpha: its file is gone, the other Alpha song a2 is no longer
        // found, Beta's b1 remains, and the songs tab drops to one row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, f.albums.size());
        assertFalse(new File(path).exists());
        assertNull(AppUtils.findSongById(String.valueOf(a2), m));
        assertNotNull(AppUtils.findSongById(String.valueOf(b1), m));
        assertEquals(1, page(m, FirstFragment.class).recycler.getAdapter().getItemCount());
    }

    /**
     * Reads column col for the song whose _id is song, so a list can be opened by that song's
     * album or artist id.
     */
    static long idOf(String col, long song) {
        return Long.parseLong(AppUtils.firstValue(RuntimeEnvironment.getApplication(), MediaQuery.SONGS, col, "_id", "" + song));
    }

    @Test
    public void albumSongListPlaysSelectsSearchesAndLeaves() throws Exception {
        // Writes a 16×16 PNG and sets it as album_art on every album row, since the update has no
        // selection.
        File png = new File(System.getProperty("java.io.tmpdir"), "art.png");
        try (FileOutputStream o = new FileOutputStream(png)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        ContentValues art = new ContentValues();
        art.put("album_art", png.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().update(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, art, null, null);
        SongsUnderTest s = open("Album", idOf("album_id", a1));
        // The art arrives later, so this polls up to 200 × 20 ms, idling between tries.
        for (int i = 0; i < 200 && s.headerImage.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // the 16 px art, scaled to the 256 dp header
        Bitmap header = ((BitmapDrawable) s.headerImage.getDrawable()).getBitmap();
        // A scale of 16 turns the 16 px image into 256.
        assertTrue(shadowOf(header).getDescription().contains("scale=16.0"));
        // Album order puts Ace (a1) before Zed (a2).
        assertEquals(a1 + "," + a2 + ",", ids(s.songs));
        // The floating button queues the whole album, two songs.
        s.fab.performClick();
        assertEquals(2, PlayHelperFunctions.queue.size());
        row(s.songsRecycler, 1).performClick();
        assertEquals(a2 + "", PlayHelperFunctions.currentSong().getId());
        // A long press on row 0 and then a click on row 1 selects both, so the share below carries
        // two streams.
        row(s.songsRecycler, 0).performLongClick();
        row(s.songsRecycler, 1).performClick();
        assertEquals("2" + s.getString(R.string.n_items_selected_toast), modeTitle(s));
        s.actionMode.getMenu().performIdentifierAction(R.id.itemShare, 0);
        assertEquals(2, shadowOf(s).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertNull(s.actionMode);
        s.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        // The search menu item starts a search screen with reason "general".
        assertEquals("general", shadowOf(s).getNextStartedActivity().getStringExtra("reason"));
        s.onBackPressed();
        assertTrue(s.isFinishing());
    }

    @Test
    public void artistSongListShowsItsAlbums() {
        // Ann's list has her two songs and one album in the horizontal grid, and the app bar
        // starts partly scrolled, with a negative top.
        SongsUnderTest s = open("artist", idOf("artist_id", a1));
        assertEquals(2, s.songs.size());
        assertEquals(1, s.horizontalGrid.getAdapter().getItemCount());
        assertTrue(s.appBarLayout.getTop() < 0);
        row(s.horizontalGrid, 0).performClick();
        assertEquals("Alpha", shadowOf(s).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void playlistDragIsStoredAndEmptyPlaylistSaysSorry() {
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        v.put("name", "P");
        // Two playlists named P get ids 1 and 2; b1 and then a1 go only into playlist 1, so
        // playlist 2 stays empty.
        r.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, v);
        r.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, v);
        for (long id : new long[]{b1, a1}) {
            v = new ContentValues();
            v.put("audio_id", id);
            r.insert(MediaStore.Audio.Playlists.Members.getContentUri("external", 1), v);
        }
        // Moving row 0 to row 1 is written back to the store, so the order becomes a1, b1.
        SongsUnderTest s = open("PlayList", 1);
        ((RowMoveListener) s.songsRecycler.getAdapter()).onRowMoved(0, 1);
        assertEquals(a1 + "," + b1 + ",", ids(MediaQuery.readSongs(MediaQuery.queryItems(s, 1, "PlayList"))));
        assertEquals(View.VISIBLE, open("PlayList", 2).sorryText.getVisibility());
    }

    @Test
    public void recentlyAddedKeeps31NewestFirst() {
        // Thirty more songs make 33 in the store; RecentlyAdded keeps 31, and S29, added last,
        // comes first.
        for (int i = 0; i < 30; i++) TestMedia.addSong("S" + i, "X", "Y", 1000);
        SongsUnderTest s = open("RecentlyAdded", 0);
        assertEquals(31, s.songs.size());
        assertEquals("S29", ((SongItem) s.songs.get(0)).getTitle());
    }

    @Test
    public void setListsFollowPlays() {
        // Opened before any play, so this page starts in its empty state; it is reloaded at the
        // end.
        SongsUnderTest empty = open("RecentlyPlayed", 0);
        MainActivity.loadSongs(RuntimeEnvironment.getApplication());
        PlayHelperFunctions.playList(RuntimeEnvironment.getApplication(), new ArrayList<>(MainActivity.songsById.values()), 0);
        PlayHelperFunctions.play(RuntimeEnvironment.getApplication(), 0);
        PlayHelperFunctions.play(RuntimeEnvironment.getApplication(), 1);
        // Counts and play order differ: MostPlayed puts a1 first, while RecentlyPlayed puts the
        // latest play, b1, first.
        assertEquals(a1 + "," + b1 + ",", ids(open("MostPlayed", 0).songs));
        assertEquals(b1 + "," + a1 + ",", ids(open("RecentlyPlayed", 0).songs));
        empty.loadSongs(); // as onResume does
        assertEquals(View.GONE, empty.sorryText.getVisibility());
        assertEquals(View.VISIBLE, empty.songsRecycler.getVisibility());
    }

    @Test
    public void tabsListSongsArtistsAndPlaylists() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        FirstFragment songs = page(m, FirstFragment.class);
        row(songs.recycler, 2).performClick();
        assertEquals(a2 + "", PlayHelperFunctions.currentSong().getId());
        row(songs.recycler, 0).performLongClick();
        assertEquals("1" + m.getString(R.string.n_items_selected_toast), modeTitle(m));
        // After a new song is added and the observable is notified, the songs tab grows to 4 rows
        // without being reopened.
        TestMedia.addSong("New", "N", "Nn", 100000);
        MediaStoreObservable.getInstance().markChanged();
        MediaStoreObservable.getInstance().notifyObservers();
        assertEquals(4, songs.recycler.getAdapter().getItemCount());
        // Page 2 is the artists tab; sorted case-insensitively, row 0 is Ann.
        m.viewPager.setCurrentItem(2);
        idle();
        ListView artists = (ListView) page(m, ThirdFragment.class).getView();
        artists.performItemClick(null, 0, 0);
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals("artist Ann", i.getStringExtra("X") + " " + i.getStringExtra("title"));
        ListView lists = (ListView) page(m, ThirdFragmentTwo.class).getView();
        // No playlists exist here, so only the three built-in rows appear; row 1 is "Most played".
        assertEquals(3, lists.getCount());
        lists.performItemClick(null, 1, 0);
        assertEquals("MostPlayed", shadowOf(m).getNextStartedActivity().getStringExtra("X"));
    }

    SearchResultTestActivity search(String q) {
        SearchResultTestActivity a = Robolectric.buildActivity(SearchResultTestActivity.class).setup().get();
        a.searchView.setQuery(q, false);
        return a;
    }

    @Test
    public void searchListsMatchesAndPlays() {
        // Only b1, by artist Bob, matches "bo", so matching ignores case.
        SearchResultTestActivity a = search("bo");
        row(a.results, 0).performClick();
        assertEquals(1, a.results.getAdapter().getItemCount());
        assertEquals(b1 + "", PlayHelperFunctions.currentSong().getId());
    }

    @Test
    public void oneLetterStartsNoSearch() {
        // A one-letter query leaves the results list with no adapter.
        assertNull(search("a").results.getAdapter());
    }
}
