/*
 * Builds its screen from a single static Equalizer that is shared across visits: one label and
 * SeekBar per band, followed by one button per preset. A SeekBar's progress is the band level
 * minus minLevel, so 0 is the lowest level. Moving a bar writes the level straight to the
 * Equalizer. A preset button applies the preset and then calls showLevels, which reads every band
 * back into the bars.
 */
package com.teltario.player.music;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

/** The built-in equalizer: a SeekBar per band of an Equalizer on the player's session, and its presets. */
public class EqualizerSettings extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /** Kept for the app's life so the levels stay applied after the screen closes. */
    static Equalizer equalizer;
    /**
     * Subtracted from a level to give its SeekBar progress and added back to reverse it; with a
     * range of -1500..1500, the bar max is 3000 and level 0 shows as progress 1500.
     */
    short minLevel;
    /**
     * Index equals band number because bars are added in band order; showLevels depends on that.
     */
    final ArrayList<SeekBar> bars = new ArrayList<SeekBar>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);
        // Created on the first visit only, so it stays attached to the audio session the player
        // had at that moment.
        if (equalizer == null) {
            equalizer = new Equalizer(0, PlayHelperFunctions.mediaPlayer.getAudioSessionId());
            equalizer.setEnabled(true);
        }
        short[] range = equalizer.getBandLevelRange();
        minLevel = range[0];
        LinearLayout bands = findViewById(R.id.eq_bands);
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            TextView label = new TextView(this);
            // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz; 60000 shows as "60
            // Hz".
            label.setText(equalizer.getCenterFreq(band) / 1000 + " Hz");
            // Label and bar interleave: band 0 uses children 0 and 1, band 1 uses 2 and 3.
            bands.addView(label, band * 2);
            SeekBar bar = new SeekBar(this);
            // band is a short, so the tag boxes to Short; onProgressChanged casts it back and
            // would throw if the type changed.
            bar.setTag(band);
            bar.setMax(range[1] - minLevel);
            bar.setOnSeekBarChangeListener(this);
            bands.addView(bar, band * 2 + 1);
            bars.add(bar);
        }
        LinearLayout presets = findViewById(R.id.eq_presets);
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
            Button button = new Button(this);
            button.setText(equalizer.getPresetName(i));
            // Also a boxed Short, which onClick casts for usePreset.
            button.setTag(i);
            button.setOnClickListener(this);
            presets.addView(button);
        }
        showLevels();
    }

    void showLevels() {
        // setProgress fires onProgressChanged, so each bar writes its just-read level back to the
        // Equalizer.
        for (short band = 0; band < bars.size(); band++) {
            bars.get(band).setProgress(equalizer.getBandLevel(band) - minLevel);
        }
    }

    @Override
    public void onClick(View v) {
        equalizer.usePreset((Short) v.getTag());
        showLevels();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Runs for programmatic setProgress calls as well as user drags, since fromUser is not
        // consulted.
        equalizer.setBandLevel((Short) bar.getTag(), (short) (progress + minLevel));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
