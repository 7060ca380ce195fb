/*
 * Declares no fields or methods beyond an empty package-private constructor.
 */
package com.teltario.player.music;

class EmptyHolder {
    EmptyHolder(){

    }
}
