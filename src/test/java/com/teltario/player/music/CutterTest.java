/*
 * Robolectric tests for the cutter: opening RingdroidEditActivity from the list, loading with a
 * progress dialog, cancelling, load errors, typed start and end times, and saving a ringtone.
 * setUp registers 48000 bytes of 8 kHz mono at PATH, which at 2 bytes per sample is 24000 samples,
 * or 3 s. A pass-through decoder waits on a semaphore, so each test decides when decoding may run
 * and can inspect the editor while the load is blocked. Helpers open the editor from an intent and
 * poll the main looper until a field shows that the load has finished.
 */
package com.teltario.player.music;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaFormat;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CutterTest {
    static final String PATH = "/music/song.mp3";
    // the made-up decoder passes PCM through once the test opens the gate
    final Semaphore gate = new Semaphore(0);

    @Before
    public void setUp() {
        TestMedia.install();
        // 3 s of 8 kHz mono
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(PATH),
                MediaFormat.createAudioFormat("audio/mpeg", 8000, 1), new byte[48000]);
        // The decoder acquires a permit and gives it straight back, so one release by the test
        // lets every later buffer through; before that release, decoding blocks on the load
        // thread.
        ShadowMediaCodec.addDecoder("audio/mpeg", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> {
            gate.acquireUninterruptibly();
            gate.release();
            out.put(in);
        }));
    }

    /**
     * Up to 500 rounds of a 10 ms sleep plus a main-looper idle, about 5 s, so results posted from
     * the load thread get run. The final assert makes a timeout fail the test.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    RingdroidEditActivity open(Intent i) {
        return Robolectric.buildActivity(RingdroidEditActivity.class, i).setup().get();
    }

    /**
     * A non-empty end field is taken as the sign that loading finished and the times were filled
     * in.
     */
    RingdroidEditActivity loaded() throws Exception {
        RingdroidEditActivity a = open(new Intent().putExtra("path", PATH));
        gate.release();
        waitFor(() -> a.endTextField.length() > 0);
        return a;
    }

    @Test
    public void listOpensEditorThatLoadsWithProgress() throws Exception {
        MainActivity.songsById.put("1", new SongItem(0, "1", "Song", "Artist", "0:03", PATH));
        CutterListActivity list = Robolectric.setupActivity(CutterListActivity.class);
        ListView lv = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(lv).performItemClick(0);
        RingdroidEditActivity a = open(shadowOf(list).getNextStartedActivity());
        // Checked before the gate opens, so the dialog is seen while decoding is still blocked.
        assertTrue(a.progressDialog.isShowing());
        gate.release();
        waitFor(() -> a.endTextField.length() > 0);
        assertFalse(a.progressDialog.isShowing());
        // The dialog reaches 100 before it closes; 3.00 s at 8000 Hz is the 24000 the end marker
        // holds as its progress.
        assertEquals(100, a.progressDialog.getProgress());
        assertEquals("0.00", a.startTextField.getText().toString());
        assertEquals("3.00", a.endTextField.getText().toString());
        assertEquals(24000, a.endMarkerView.getProgress());
        assertTrue(a.startMarkerEnabled && a.endMarkerView.getAlpha() == 1f);
    }

    @Test
    public void cancelClosesEditorAndBadFileShowsError() throws Exception {
        RingdroidEditActivity a = open(new Intent().putExtra("path", PATH));
        assertFalse(a.startMarkerEnabled);
        // Cancels while decoding is still blocked; the gate opens only afterwards, so the load
        // thread can end and the editor finishes.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(getMainLooper()).idle();
        gate.release();
        waitFor(a::isFinishing);
        assertTrue(a.wasCancelled);

        // No track is registered for this path, so opening fails, the status shows
        // InvalidInputException, and the editor stays open.
        RingdroidEditActivity b = open(new Intent().putExtra("path", "/music/none.mp3"));
        waitFor(() -> b.statusText.length() > 0);
        assertTrue(b.statusText.getText().toString().contains("InvalidInputException"));
        assertFalse(b.isFinishing());

        // a decoder failing mid-load: the load thread leaves the error to the main thread
        Semaphore failGate = new Semaphore(0);
        // A second format whose decoder throws once its own gate opens, to test a failure partway
        // through the load.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/music/bad.mp3"),
                MediaFormat.createAudioFormat("audio/bad", 8000, 1), new byte[48000]);
        ShadowMediaCodec.addDecoder("audio/bad", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> {
            failGate.acquireUninterruptibly();
            throw new IllegalStateException();
        }));
        RingdroidEditActivity c = open(new Intent().putExtra("path", "/music/bad.mp3"));
        failGate.release();
        // Real time passes without idling the main looper, so the status text staying empty shows
        // it is only set by a posted message.
        Thread.sleep(300);
        assertEquals(0, c.statusText.length());
        waitFor(() -> c.statusText.length() > 0);
        assertTrue(c.statusText.getText().toString().contains("IllegalStateException"));
    }

    @Test
    public void typedTimesMoveMarkersButFocusedFieldKeepsText() throws Exception {
        RingdroidEditActivity a = loaded();
        a.startTextField.requestFocus();
        a.startTextField.setText("1.5");
        // 200 ms of looper time lets the typed value take effect: 1.5 s × 8000 Hz = 12000 samples.
        // The focused field keeps its raw "1.5".
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(12000, a.startPos);
        assertEquals(12000, a.startMarkerView.getProgress());
        assertEquals("1.5", a.startTextField.getText().toString());
        a.endTextField.requestFocus();
        a.endTextField.setText("2");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        // 2 s × 8000 = 16000; once focus has left the start field, its text is rewritten with two
        // decimals, as "1.50".
        assertEquals(16000, a.endMarkerView.getProgress());
        assertEquals("1.50", a.startTextField.getText().toString());
    }

    /**
     * Clicks the sixth child (index 5) of the marker's parent as the save control, so it depends
     * on that layout order, then types the title and presses the given dialog button.
     */
    void save(RingdroidEditActivity a, String title, int button) {
        ((ViewGroup) a.startMarkerView.getParent()).getChildAt(5).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(android.R.id.edit)).setText(title);
        d.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    int ringtones(RingdroidEditActivity a) {
        // Counts store rows flagged is_ringtone=1 to tell whether a save registered its file.
        Cursor c = a.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                "is_ringtone=1", null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void saveWritesCutAndAddsRingtone() throws Exception {
        RingdroidEditActivity a = loaded();
        a.startTextField.setText("1");
        a.endTextField.setText("2.5");
        save(a, "Cut", AlertDialog.BUTTON_POSITIVE);
        File f = new File(a.getExternalFilesDir(Environment.DIRECTORY_RINGTONES), "Cut.wav");
        // From 1 s to 2.5 s is 1.5 s, or 12000 samples; at 2 bytes each plus a 44-byte WAV header,
        // that gives 24044 bytes.
        assertEquals(44 + 2 * 12000, f.length());
        assertEquals(1, ringtones(a));
        assertEquals("Ringtone saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankTitleOrCancelWritesNothing() throws Exception {
        RingdroidEditActivity a = loaded();
        // A title made only of a space is rejected like an empty one.
        save(a, " ", AlertDialog.BUTTON_POSITIVE);
        assertEquals("You cannot leave the Title Empty!", ShadowToast.getTextOfLatestToast());
        // Cancelling after entering a valid title still writes no file and adds no ringtone row.
        save(a, "Cut", AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, a.getExternalFilesDir(Environment.DIRECTORY_RINGTONES).list().length);
        assertEquals(0, ringtones(a));
    }
}
