/*
 * Holds one song's store id, title, artist, duration and file path, all set once by the
 * constructor. The duration is display text such as "0:03", not a number.
 */
package com.teltario.player.music;

/**
 * One song of the media store, as the lists and the player show it.
 */
public class SongItem {
    /**
     * Set by the constructor but has no getter, so only code in this package can read it.
     */
    final int index;
    final String id, title, artist, duration, path;

    public SongItem(int index, String id, String title, String artist, String duration, String path) {
        this.index = index;
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.path = path;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getArtist() { return artist; }
    public String getDuration() { return duration; }
    public String getPath() { return path; }
}
