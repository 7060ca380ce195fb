/*
 * Foreground service that shows the current song with play/pause and next buttons. onCreate makes
 * the "playback" channel on API 26 and later, then posts a LockScreenUpdater on the service's
 * Handler. The buttons are PendingIntents back to this service, which onStartCommand turns into
 * player calls. showNotification builds the notification from PlayHelperFunctions state. onDestroy
 * clears the Handler so nothing queued runs after the service is gone.
 */
package com.teltario.player.music;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

/** Shows the current song as a notification (title, artist, play/pause, next); LockScreenUpdater keeps it current. */
public class LockScreenNotification extends Service {
    static boolean updatePending;
    SongItem currentSong;
    /**
     * Bound to the thread that creates the service, so posted work runs there.
     */
    final Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26; IMPORTANCE_LOW shows without sound.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("playback", getString(R.string.pb_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // Static, so it is visible without a reference to this service; it is set each time the
        // service is created.
        updatePending = true;
        handler.post(new LockScreenUpdater(this));
    }

    /** The notification's buttons send "toggle" and "next". */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action falls through both checks and changes nothing.
        String action = intent == null ? null : intent.getAction();
        if ("next".equals(action)) PlayHelperFunctions.playNextSong();
        if ("toggle".equals(action)) {
            if (PlayHelperFunctions.isPlaying) PlayHelperFunctions.pausePlayback();
            else PlayHelperFunctions.startPlayback();
        }
        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    void refreshView() {
        currentSong = PlayHelperFunctions.currentSong();
    }

    void showNotification(SongItem song) {
        // With no current song, no notification is posted or updated.
        if (song == null) return;
        // Read once, so the icon, the label and the ongoing flag all agree.
        boolean playing = PlayHelperFunctions.isPlaying;
        // in the foreground the service may be started again while the app is in the background
        startForeground(1, new NotificationCompat.Builder(this, "playback")
                .setSmallIcon(R.drawable.music_player_icon)
                .setContentTitle(song.getTitle())
                .setContentText(song.getArtist())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(playing)
                .addAction(playing ? R.drawable.ic_pause : R.drawable.ic_play,
                        getString(playing ? R.string.pb_pause : R.string.pb_play), action("toggle"))
                .addAction(R.drawable.ic_next, getString(R.string.pb_next), action("next"))
                .build());
    }

    /**
     * Both buttons use request code 0, but their different actions make the Intents distinct, so
     * the two PendingIntents stay separate.
     */
    PendingIntent action(String name) {
        return PendingIntent.getService(this, 0, new Intent(this, LockScreenNotification.class).setAction(name),
                PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onDestroy() {
        // A null token removes every queued callback and message, including anything posted by
        // LockScreenUpdater.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it is driven only by start commands.
        return null;
    }
}
