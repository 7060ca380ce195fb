/*
 * Single shared Observable. markChanged exposes the protected setChanged, which must be called
 * before notifyObservers; otherwise observers such as FirstFragment are not called.
 */
package com.teltario.player.music;

import java.util.Observable;

// Tells the library lists that MediaStore changed (received files scanned, songs deleted).
public class MediaStoreObservable extends Observable {
    private static final MediaStoreObservable INSTANCE = new MediaStoreObservable();

    public static MediaStoreObservable getInstance() {
        return INSTANCE;
    }

    public void markChanged() {
        setChanged();
    }
}
