// Stands for the transfer service SDK: a relay folder on this machine plays the server.
package com.estmob.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Random;

/** Sends files up under a new key, or receives a key's files; start() runs it, b() cancels. */
public class Task extends Thread {
    /** Settings: where keys live and how long one works. */
    public static File relay = new File(System.getProperty("java.io.tmpdir"), "transfer-relay");
    public static long keyLifetimeMs = 10 * 60 * 1000;
    /** Events, on the main thread: a file done (its name, or saved path), the key, receive done, error, cancelled. */
    public static final int FILE = 0, KEY = 1, DONE = 2, ERROR = 3, CANCELLED = 4;

    public interface Listener {
        void a(Task task, int event, String value);
    }

    public String key;
    public long expiresAt;
    final c[] files;
    final File dest;
    final Listener listener;
    volatile boolean cancelled;
    final Handler main = new Handler(Looper.getMainLooper());

    public Task(c[] files, Listener listener) {
        this(files, null, null, listener);
    }

    public Task(String key, File dest, Listener listener) {
        this(null, key, dest, listener);
    }

    private Task(c[] files, String key, File dest, Listener listener) {
        this.files = files;
        this.key = key;
        this.dest = dest;
        this.listener = listener;
    }

    /** Cancels; a sent key stops working. */
    public void b() {
        cancelled = true;
        if (files != null && key != null) delete(new File(relay, key));
        main.post(() -> listener.a(this, CANCELLED, null));
    }

    @Override
    public void run() {
        try {
            if (files != null) send();
            else receive();
        } catch (IOException e) {
            report(ERROR, e.toString());
        }
    }

    private void send() throws IOException {
        File dir;
        do key = String.valueOf(100000 + new Random().nextInt(900000));
        while ((dir = new File(relay, key)).exists());
        dir.mkdirs();
        for (c f : files) {
            if (cancelled) return;
            Files.copy(new File(f.a().getPath()).toPath(), new File(dir, f.b()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            report(FILE, f.b());
        }
        expiresAt = System.currentTimeMillis() + keyLifetimeMs;
        dir.setLastModified(expiresAt); // the folder's time is the key's expiry
        report(KEY, key);
    }

    private void receive() throws IOException {
        File dir = new File(relay, key);
        File[] list = key.matches("\\d{6}") ? dir.listFiles() : null;
        if (list == null) {
            report(ERROR, "Unknown key " + key);
            return;
        }
        if (dir.lastModified() < System.currentTimeMillis()) {
            report(ERROR, "Key " + key + " has expired");
            return;
        }
        Arrays.sort(list);
        dest.mkdirs();
        for (File f : list) {
            if (cancelled) return;
            File out = new File(dest, f.getName());
            Files.copy(f.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            report(FILE, out.getPath());
        }
        report(DONE, key);
    }

    private void report(int event, String value) {
        main.post(() -> {
            if (!cancelled) listener.a(this, event, value);
        });
    }

    private static void delete(File dir) {
        File[] list = dir.listFiles();
        if (list != null) for (File f : list) f.delete();
        dir.delete();
    }
}
