/*
 * Builds its layout in code: a status line, a time field and seek bar for each marker, and a Save
 * button. A SoundFileLoadThread loads the sound while a cancelable progress dialog shows.
 * finishOpening, which needs the loaded soundFile, sizes both seek bars to the frame count and
 * posts the runnables that enable the markers and fill the fields. A typed time moves a seek bar,
 * and seek bar changes set startPos and endPos once that marker is enabled. Save asks for a title
 * and writes the frames between the markers.
 */
package com.teltario.player.music;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teltario.player.music.soundfile.SoundFile;

import java.io.File;
import java.util.Locale;

/**
 * Cuts a part of filename: the start and end markers (seek bars, in frames) follow drags and typed
 * times; Save writes the part between them as a ringtone.
 */
public class RingdroidEditActivity extends AppCompatActivity
        implements TextWatcher, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    String filename;
    SoundFile soundFile;
    ProgressDialog progressDialog;
    long lastUpdateTime;
    // the markers stay dimmed and disabled until the file is loaded
    boolean keepOpening = true, wasCancelled, startMarkerEnabled, endMarkerEnabled;
    TextView statusText;
    EditText startTextField, endTextField;
    SeekBar startMarkerView, endMarkerView;
    final Handler handler = new Handler();
    /**
     * lastStartPos and lastEndPos start at -1, a value no seek bar progress can take.
     */
    int startPos, endPos, lastStartPos = -1, lastEndPos = -1;
    final UpdateTextFieldsRunnable updateTextFieldsRunnable = new UpdateTextFieldsRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filename = getIntent().getStringExtra("path");
        LinearLayout l = new LinearLayout(this);
        l.setOrientation(LinearLayout.VERTICAL);
        // no field starts focused, so the loaded times can be shown in them
        l.setFocusableInTouchMode(true);
        l.addView(statusText = new TextView(this));
        l.addView(startTextField = field(R.string.cutter_start));
        l.addView(startMarkerView = marker());
        l.addView(endTextField = field(R.string.cutter_end));
        l.addView(endMarkerView = marker());
        Button save = new Button(this);
        save.setText(R.string.cutter_save);
        save.setOnClickListener(this);
        l.addView(save);
        setContentView(l);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.cutter_loading);
        progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        progressDialog.show();
        new SoundFileLoadThread(this, new SoundFileProgressCallback(this)).start();
    }

    EditText field(int hint) {
        EditText e = new EditText(this);
        e.setHint(hint);
        e.addTextChangedListener(this);
        return e;
    }

    SeekBar marker() {
        SeekBar s = new SeekBar(this);
        s.setAlpha(.5f);
        s.setOnSeekBarChangeListener(this);
        return s;
    }

    @Override
    protected void onDestroy() {
        // Drops runnables still queued on handler, so none runs against the views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    void finishOpening() {
        // With the end marker at the last frame and the start left at 0, the whole file is
        // selected until a marker moves.
        endPos = soundFile.getNumFrames();
        statusText.setText(formatTime(endPos));
        startMarkerView.setMax(endPos);
        endMarkerView.setMax(endPos);
        endMarkerView.setProgress(endPos);
        // These are posted rather than run, so they run after this method returns, in this order.
        handler.post(new EnableStartMarkerRunnable(this));
        handler.post(new EnableEndMarkerRunnable(this));
        handler.post(updateTextFieldsRunnable);
    }

    String formatTime(int pos) {
        // Frames divided by the sample rate give seconds with two decimals: 66150 frames at 44100
        // Hz give "1.50". Locale.US keeps the dot that Double.parseDouble needs when a shown time
        // is edited.
        return String.format(Locale.US, "%.2f", pos / (double) soundFile.getSampleRate());
    }

    /** A typed time (seconds) moves its marker. */
    @Override
    public void afterTextChanged(Editable s) {
        // The Editable is compared by identity with the start field's text to tell the two fields
        // apart. Seconds become frames ("1.5" at 44100 Hz is 66150), the seek bar keeps the value
        // between 0 and its max, and onProgressChanged then updates the position.
        try {
            (s == startTextField.getText() ? startMarkerView : endMarkerView)
                    .setProgress((int) (Double.parseDouble(s.toString()) * soundFile.getSampleRate()));
        } catch (Exception e) {
            // not a number, or no sound yet
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // fromUser is ignored, so drags, typed times and setProgress calls all count, but only
        // after that marker has been enabled; before that the positions stay put.
        if (bar == startMarkerView && startMarkerEnabled) startPos = progress;
        if (bar == endMarkerView && endMarkerEnabled) endPos = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onClick(View v) {
        // Save is the only view given this listener.
        new RingtoneCutDialog(this);
    }

    /** Writes [startPos, endPos) to Ringtones/title.wav and adds it to MediaStore as a ringtone. */
    void saveRingtone(String title) {
        try {
            File f = new File(getExternalFilesDir(Environment.DIRECTORY_RINGTONES), title + ".wav");
            // Writes endPos - startPos frames from startPos into the app's own external ringtones
            // folder.
            soundFile.writeWAVFile(f, startPos, endPos - startPos);
            ContentValues v = new ContentValues();
            v.put(MediaStore.MediaColumns.DATA, f.getPath());
            v.put(MediaStore.MediaColumns.TITLE, title);
            v.put(MediaStore.MediaColumns.MIME_TYPE, "audio/wav");
            v.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
            v.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
            // IS_RINGTONE true and IS_MUSIC false flag the new MediaStore row as a ringtone and
            // not a song.
            getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
            Toast.makeText(this, R.string.cutter_saved, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // A failure in writing or in the insert shows the exception's text, and the success
            // toast is skipped.
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
