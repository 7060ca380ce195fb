/*
 * Drives the music player through Robolectric. Each test seeds songs with TestMedia, builds
 * MainActivity, then clicks controls. It checks the static state in PlayHelperFunctions, the
 * shadowed MediaPlayer, the notification and the intents that were started. The paused main looper
 * only moves when idle is called, so song endings and posted UI updates happen at the idle calls
 * the test chooses. HostEqualizer is registered for every test so that an Equalizer can be built
 * and its level range can be read.
 */
package com.teltario.player.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Optional;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackTest.HostEqualizer.class)
public class PlaybackTest {
    /**
     * Set by start, and null in tests that have not called it yet.
     */
    MainActivity main;

    @Before
    public void setUp() {
        // Runs before start adds any songs, so it comes first in every test.
        TestMedia.install();
        // Runs every AsyncTask body on the calling thread, so background work started during setup
        // finishes inside that same call instead of on a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The queue and the playing flag are static and outlive a test, so they are cleared here;
        // otherwise a test would begin with the previous test's songs queued.
        PlayHelperFunctions.queue.clear();
        PlayHelperFunctions.isPlaying = false;
    }

    /**
     * Adds one 1000 ms song per title. The album is "Al" plus the first letter and the artist is
     * "By" plus the title, so "A1" and "A2" share album "AlA" while "B" gets "AlB". It then builds
     * and resumes MainActivity and runs the tasks already due.
     */
    void start(String... titles) {
        for (String t : titles) TestMedia.addSong(t, "Al" + t.charAt(0), "By" + t, 1000);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
    }

    /**
     * Advances the main looper clock by ms and runs everything due by then; idle(0) runs only what
     * is already due.
     */
    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Titles of the shared queue joined by single spaces, for example "A1 B A2"; trim drops the
     * trailing space, and an empty queue gives "".
     */
    static String queue() {
        StringBuilder s = new StringBuilder();
        for (SongItem i : PlayHelperFunctions.queue) s.append(i.getTitle()).append(' ');
        return s.toString().trim();
    }

    /**
     * Checks only that this song's path was the player's last data source, not that playback
     * started.
     */
    static void playing(SongItem s) {
        assertEquals(DataSource.toDataSource(s.getPath()), shadowOf(PlayHelperFunctions.mediaPlayer).getDataSource());
    }

    /** A device's answers Robolectric lacks: level 0 per band, levels -15..15 dB. */
    @Implements(Equalizer.class)
    public static class HostEqualizer extends ShadowEqualizer {
        /**
         * Reads the parameter id from the first four bytes in native order. Id 2 is answered with
         * a zeroed two-byte buffer, giving level 0. Id 1 is answered with the shorts -1500 and
         * 1500, the -15..15 dB range in hundredths. Any other id falls back to ShadowEqualizer.
         */
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer p) {
            int param = p.order(ByteOrder.nativeOrder()).getInt(0);
            return param == 2 ? Optional.of(ByteBuffer.allocate(2)) : param == 1 ? Optional.of(ByteBuffer.allocate(4)
                    .order(ByteOrder.nativeOrder()).putShort(0, (short) -1500).putShort(2, (short) 1500)) : super.getDefaultParameter(p);
        }
    }

    @Test
    public void barPlayPauseTogglesPlayerIconAndTitle() {
        start("Alpha");
        ImageView button = main.findViewById(R.id.play_pause);
        button.performClick();
        // Lets the posted updates land before the icon and the bar texts are read.
        idle(200);
        assertTrue(PlayHelperFunctions.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals("Alpha", text(main, R.id.bar_title));
        assertEquals("ByAlpha", text(main, R.id.bar_artist));
        // The first play starts the LockScreenNotification service; getNextStartedService pops the
        // earliest started service.
        assertEquals(LockScreenNotification.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // No idle follows this click, so pausing and swapping the icon must happen inside the
        // click handler itself.
        button.performClick();
        assertFalse(PlayHelperFunctions.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        // A touch with action 0 (ACTION_DOWN) at (1,1) must be consumed by the bottom bar, meaning
        // dispatchTouchEvent returns true.
        assertTrue(main.findViewById(R.id.bottom_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 1, 1, 0)));
    }

    @Test
    public void shuffleFabPlaysAllAndFinishedSongsMoveOn() {
        start("A", "B", "C");
        main.findViewById(R.id.shuffle_fab).performClick();
        ArrayList<SongItem> q = PlayHelperFunctions.queue;
        // Compared as sets, so only which songs are queued is checked and the shuffled order may
        // be anything.
        assertEquals(new HashSet<>(MainActivity.songsById.values()), new HashSet<>(q));
        playing(q.get(0));
        // Songs last 1000 ms, so 1100 ms passes the end of the first; completion moves
        // currentIndex to 1 and loads the next song.
        idle(1100);
        assertEquals(1, PlayHelperFunctions.currentIndex);
        playing(q.get(1));
        assertTrue(PlayHelperFunctions.mediaPlayer.isPlaying());
        // Time is now 3100 ms, past the end of all three songs; playback stops at the end of the
        // queue instead of wrapping.
        idle(2000);
        assertFalse(PlayHelperFunctions.isPlaying);
        assertFalse(PlayHelperFunctions.mediaPlayer.isPlaying());
    }

    @Test
    public void albumAndSongMenusChangeTheQueue() {
        start("A1", "A2", "B");
        AlbumListFragment albums = LibraryTest.page(main, AlbumListFragment.class);
        // By start's naming, album row 0 holds A1 and A2 and row 1 holds only B.
        albums.onItemLongClick(0);
        albums.actionMode.getMenu().performIdentifierAction(R.id.itemPlay, 0);
        assertEquals("A1 A2", queue());
        FirstFragment songs = LibraryTest.page(main, FirstFragment.class);
        songs.onItemLongClick(2);
        // Play next inserts song row 2 (B) right after the current song at index 0, giving "A1 B
        // A2".
        songs.actionMode.getMenu().performIdentifierAction(R.id.itemPlayNext, 0);
        assertEquals("A1 B A2", queue());
        songs.onItemLongClick(0);
        // Add to queue appends at the end even when the song is already queued, so duplicates are
        // kept.
        songs.actionMode.getMenu().performIdentifierAction(R.id.itemAddQueue, 0);
        assertEquals("A1 B A2 A1", queue());
        albums.onItemLongClick(1);
        // Shuffle replaces the whole queue with the album's songs and starts playback.
        albums.actionMode.getMenu().performIdentifierAction(R.id.itemShuffle, 0);
        assertEquals("B", queue());
        assertTrue(PlayHelperFunctions.isPlaying);
    }

    @Test
    public void nowPlayingAndNotificationFollowTheSong() {
        start("A", "B", "C");
        main.findViewById(R.id.play_pause).performClick();
        main.findViewById(R.id.watch).performClick();
        // The watch button starts an intent carrying do=watch, and PlayActivity is built from that
        // same intent.
        Intent watch = shadowOf(main).getNextStartedActivity();
        assertEquals("watch", watch.getStringExtra("do"));
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, watch).setup().get();
        assertEquals("A", text(play, R.id.play_title));
        play.findViewById(R.id.play_next).performClick();
        assertEquals("B ByB", text(play, R.id.play_title) + " " + text(play, R.id.play_artist));
        play.findViewById(R.id.play_toggle).performClick();
        assertFalse(PlayHelperFunctions.mediaPlayer.isPlaying());

        // The service is created directly; idle(0) lets it post notification id 1 for the current
        // song.
        LockScreenNotification service = Robolectric.buildService(LockScreenNotification.class).create().get();
        idle(0);
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("B", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("ByB", n.extras.getString(Notification.EXTRA_TEXT));
        // Replays the intent saved in the notification's second action through onStartCommand.
        // That moves to C, and the PlayActivity that is already open follows without being
        // rebuilt.
        service.onStartCommand(shadowOf(n.actions[1].actionIntent).getSavedIntent(), 0, 2);
        idle(200);
        assertEquals("C", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("C", text(play, R.id.play_title));
    }

    @Test
    public void drawerEqualizerBySetting() {
        start("A");
        // Option 0 makes drawer row 2 open the in-app EqualizerSettings; option 1 instead hands
        // the player's audio session to the system effect panel.
        AppSettings.equalizerOption = 0;
        main.drawerList.performItemClick(null, 2, 2);
        EqualizerSettings eq = Robolectric.buildActivity(EqualizerSettings.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // With HostEqualizer's range starting at -1500, progress 1700 becomes 1700 - 1500 = 200
        // for band 1.
        eq.bars.get(1).setProgress(1700);
        assertEquals(200, EqualizerSettings.equalizer.getBandLevel((short) 1));
        int session = PlayHelperFunctions.mediaPlayer.getAudioSessionId();
        AppSettings.equalizerOption = 1;
        main.drawerList.performItemClick(null, 2, 2);
        Intent fx = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, fx.getAction());
        assertEquals(session, fx.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1));
        // equalizerOption is static, so it is put back for later tests.
        AppSettings.equalizerOption = 0;
    }

    @Test
    public void aboutAndPlayedListsGrow() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String shown = ((TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        assertEquals("Pi Music Player\nVersion 1.0", shown);

        start("A", "B");
        ArrayList<SongItem> all = new ArrayList<>(MainActivity.songsById.values());
        // Queues the first song twice and then the second; 3000 ms lets all three 1000 ms plays
        // finish.
        PlayHelperFunctions.playList(main, Arrays.asList(all.get(0), all.get(0), all.get(1)), 0);
        idle(3000);
        PlaylistManager lists = PlaylistManager.getInstance(main);
        int a = Integer.parseInt(all.get(0).getId()), b = Integer.parseInt(all.get(1).getId());
        // RecentlyPlayed puts the latest song first, so b comes before a. MostPlayed orders by
        // play count, so a (two plays) leads b (one play).
        assertEquals(Arrays.asList(b, a), lists.getSetList("RecentlyPlayed"));
        assertEquals(Arrays.asList(a, b), lists.getSetList("MostPlayed"));
    }
}
