/*
 * The interface has a single method, so a lambda can implement it.
 */
package com.teltario.player.music.soundfile;

/** Told the loaded fraction; false stops the load. */
public interface SoundFileProgressListener {
    boolean onProgress(double fraction);
}
