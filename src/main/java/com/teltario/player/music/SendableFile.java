/*
 * Holds a local file's uri, name, byte size and modification time, which the getters a() to d()
 * return in that order. update sets all four together under the object's lock, and a null name
 * falls back to the uri's last path segment.
 */
package com.teltario.player.music;

import android.net.Uri;

import java.io.File;

public class SendableFile implements com.estmob.a.a.a.c {
    private Uri uri;
    private String name;
    private long size;
    private long lastModified;


    public SendableFile(File file) {update(file,null);}

    synchronized void update(File file, String name) {
        this.uri = Uri.fromFile(file);
        this.name = (name == null) ? this.uri.getLastPathSegment() : name;
        this.size = file.length();
        // Milliseconds are cut to whole seconds, so 1999 ms gives 1.
        this.lastModified = (file.lastModified() / 1000);

    }

    @Override
    public Uri a() {
        return uri;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public long c() {
        return size;
    }

    @Override
    public long d() {
        return lastModified;
    }

}
