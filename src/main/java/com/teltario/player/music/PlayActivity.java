/*
 * Shows the player's current song and passes play, pause and next taps to the static
 * PlayHelperFunctions player. While resumed, the screen registers itself in shown, so
 * PlayHelperFunctions.changed can call refresh on every state change. onPause clears it, so
 * changed does not refresh a paused screen.
 */
package com.teltario.player.music;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The now-playing screen: the current song's title and artist, play/pause and next. */
public class PlayActivity extends AppCompatActivity implements View.OnClickListener {
    /** The screen in the foreground, refreshed on every change of the player. */
    static PlayActivity shown;
    TextView title, artist;
    ImageView toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        title = findViewById(R.id.play_title);
        artist = findViewById(R.id.play_artist);
        toggle = findViewById(R.id.play_toggle);
        toggle.setOnClickListener(this);
        findViewById(R.id.play_next).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        shown = this;
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        shown = null;
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the toggle came from play_next, the only other view given this
        // listener.
        if (v != toggle) PlayHelperFunctions.playNextSong();
        else if (PlayHelperFunctions.isPlaying) PlayHelperFunctions.pausePlayback();
        else PlayHelperFunctions.startPlayback();
        // Refreshing here also covers calls that return without reaching changed, such as a song
        // that fails to prepare.
        refresh();
    }

    void refresh() {
        SongItem song = PlayHelperFunctions.currentSong();
        // With no current song, both labels are blanked.
        title.setText(song == null ? "" : song.getTitle());
        artist.setText(song == null ? "" : song.getArtist());
        toggle.setImageResource(PlayHelperFunctions.isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
    }
}
