package com.teltario.player.music;

/**
 * Checked exception type with no members of its own.
 */
public class SoundFile$InvalidInputException extends Exception {
}
