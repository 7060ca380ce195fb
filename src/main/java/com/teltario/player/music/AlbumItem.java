/*
 * Immutable value holding an album's store id, title, artist, art path and song count, plus an
 * index set by whoever creates it.
 */
package com.teltario.player.music;

/**
 * One album of the media store.
 */
public class AlbumItem {
    final int index;
    /**
     * The id is a boxed Long, so it can be null, and two ids must be compared with equals rather
     * than ==.
     */
    final Long id;
    final String album, artist, albumArt;
    final int numSongs;

    public AlbumItem(int index, Long id, String album, String artist, String albumArt, int numSongs) {
        this.index = index;
        this.id = id;
        this.album = album;
        this.artist = artist;
        this.albumArt = albumArt;
        this.numSongs = numSongs;
    }

    public Long getId() { return id; }
    public String getTitle() { return album; }
    public String getArtist() { return artist; }
    public String getAlbumArt() { return albumArt; }
    public int getNumSongs() { return numSongs; }
}
