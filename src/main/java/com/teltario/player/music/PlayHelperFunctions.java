/*
 * Keeps one shared MediaPlayer and a static queue of SongItems, with the index of the song in
 * play. playList replaces the queue and play prepares and starts one entry. A completion listener
 * calls playNextSong, so the queue runs on by itself. Every change of the playing flag goes
 * through changed, which flags MainActivity and LockScreenNotification for refresh and updates a
 * visible PlayActivity.
 */
package com.teltario.player.music;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The one player: its queue, the current song, play/pause, and moving on when a song ends. */
class PlayHelperFunctions {
    static MediaPlayer mediaPlayer = new MediaPlayer();
    static boolean isPlaying;
    static ArrayList<SongItem> queue = new ArrayList<SongItem>();
    static int currentIndex;
    /**
     * Application context saved by play and used by playNextSong and to start
     * LockScreenNotification; queueNext and append only add to a non-empty queue, so a filled
     * queue has been through play, which sets this first.
     */
    static Context context;

    static SongItem currentSong() {
        // An index at or past the queue's end, including any index of an empty queue, yields null,
        // which callers take as no song.
        return currentIndex < queue.size() ? queue.get(currentIndex) : null;
    }

    /** Replaces the queue with songs and plays from startIndex. */
    static void playList(Context c, List<SongItem> songs, int startIndex) {
        queue = new ArrayList<SongItem>(songs);
        play(c, startIndex);
    }

    /** Plays the queue's song at index and counts the play in the set lists. */
    static void play(Context c, int index) {
        context = c.getApplicationContext();
        currentIndex = index;
        SongItem song = currentSong();
        if (song == null) return;
        try {
            // reset is needed before the reused player can take a new data source; prepare blocks
            // until the file is ready.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(song.getPath());
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure currentIndex already points at the failed song, and isPlaying is left as
            // it was.
            return;
        }
        mediaPlayer.setOnCompletionListener(mp -> playNextSong());
        // The parsed int is boxed, so recordPlay's list removals drop the value rather than an
        // index.
        PlaylistManager.getInstance(context).recordPlay(Integer.parseInt(song.getId()));
        startPlayback();
    }

    /** Resumes the current song; with an empty queue plays all songs. */
    static void startPlayback() {
        if (currentSong() == null) {
            // If songsById is empty, play finds no song and returns, so this does not recurse.
            playList(MainActivity.appContext, new ArrayList<SongItem>(MainActivity.songsById.values()), 0);
            return;
        }
        mediaPlayer.start();
        isPlaying = true;
        changed();
        context.startService(new Intent(context, LockScreenNotification.class));
    }

    static void pausePlayback() {
        mediaPlayer.pause();
        isPlaying = false;
        changed();
    }

    /** The next song of the queue; after the last one playback stops. */
    static void playNextSong() {
        if (currentIndex + 1 < queue.size()) {
            play(context, currentIndex + 1);
        } else {
            // Past the last song only the flag changes and listeners are told; the queue and index
            // stay as they are.
            isPlaying = false;
            changed();
        }
    }

    /** Puts songs right after the current one (into an empty queue: plays them). */
    static void queueNext(Context c, List<SongItem> songs) {
        if (queue.isEmpty()) playList(c, songs, 0);
        else queue.addAll(currentIndex + 1, songs);
    }

    /** Puts songs at the end of the queue (into an empty queue: plays them). */
    static void append(Context c, List<SongItem> songs) {
        if (queue.isEmpty()) playList(c, songs, 0);
        else queue.addAll(songs);
    }

    static void changed() {
        MainActivity.needsRefresh = true;
        LockScreenNotification.updatePending = true;
        if (PlayActivity.shown != null) PlayActivity.shown.refresh();
    }
}
