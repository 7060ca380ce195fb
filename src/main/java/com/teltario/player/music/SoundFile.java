package com.teltario.player.music;

/**
 * Has no members; it is used only as a type.
 */
public class SoundFile {
}
