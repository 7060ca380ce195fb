/*
 * An immutable pair of a file's name and its status text, set once in the constructor and read
 * through package-private getters.
 */
package com.teltario.player.music;

/** A sharing history row: a file and what happened to it. */
class TrackStatusItem {
    private final String trackName, trackStatus;

    TrackStatusItem(String trackName, String trackStatus) {
        this.trackName = trackName;
        this.trackStatus = trackStatus;
    }

    String getTrackName() {
        return trackName;
    }

    String getTrackStatus() {
        return trackStatus;
    }
}
