/*
 * Decodes the first audio track of a file into one in-memory 16-bit PCM byte array, and can write
 * a range of frames back out as a WAV file. create feeds compressed samples from MediaExtractor
 * into a MediaCodec decoder and collects the decoded output buffers until the end-of-stream flag
 * appears. It reports progress to the listener, which can stop the load early. Sample rate and
 * channel count are taken from the source track's format.
 */
package com.teltario.player.music.soundfile;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An audio file decoded to 16-bit PCM (MediaExtractor + MediaCodec); positions are frames.
 */
public class SoundFile {

    /**
     * Checked exception type with no members of its own.
     */
    public static class InvalidInputException extends Exception {
    }

    /**
     * Interleaved samples, two bytes per channel per frame, so 8000 bytes of stereo is 2000
     * frames.
     */
    byte[] pcm;
    int rate, channels;

    public int getSampleRate() { return rate; }
    public int getNumFrames() { return pcm.length / (2 * channels); }

    public static SoundFile create(String path, SoundFileProgressListener listener)
            throws IOException, InvalidInputException {
        MediaExtractor ex = new MediaExtractor();
        ex.setDataSource(path);
        MediaFormat f = null;
        // Stops at the first track whose MIME starts with "audio/" and selects it, so
        // readSampleData reads only that track.
        for (int i = 0; i < ex.getTrackCount() && f == null; i++) {
            if (ex.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                f = ex.getTrackFormat(i);
                ex.selectTrack(i);
            }
        }
        if (f == null) throw new InvalidInputException();
        MediaCodec c = MediaCodec.createDecoderByType(f.getString(MediaFormat.KEY_MIME));
        c.configure(f, null, null, 0);
        c.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Progress is compressed bytes fed to the decoder divided by the file size, capped at 1.
        double size = new File(path).length(), read = 0;
        boolean inputDone = false;
        while (true) {
            // After end of stream is queued, input is skipped and the loop only drains output,
            // waiting up to 10 ms per dequeue.
            int i = inputDone ? -1 : c.dequeueInputBuffer(10000);
            if (i >= 0) {
                int n = ex.readSampleData(c.getInputBuffer(i), 0);
                inputDone = n < 0;
                // A negative n is queued as an empty buffer carrying the end-of-stream flag, which
                // later ends the loop on the output side.
                c.queueInputBuffer(i, 0, Math.max(n, 0), 0, inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                ex.advance();
                read += Math.max(n, 0);
            }
            int o = c.dequeueOutputBuffer(info, 10000);
            if (o >= 0) {
                // The bytes are copied out before the buffer is released back to the codec.
                byte[] b = new byte[info.size];
                c.getOutputBuffer(o).get(b);
                out.write(b);
                c.releaseOutputBuffer(o, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break;
            } else if (o == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    }
            // false from the listener stops the load
            if (!listener.onProgress(Math.min(1, read / size))) break;
        }
        SoundFile s = new SoundFile();
        s.rate = f.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        s.channels = f.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        s.pcm = out.toByteArray();
        c.release();
        ex.release();
        return s;
    }

    /** Writes frames [start, start + frames) as a WAV file. */
    public void writeWAVFile(File file, int start, int frames) throws IOException {
        int n = frames * channels * 2;
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // Builds the 44-byte header: RIFF size 36 + n, a 16-byte fmt chunk with format 1, byte
        // rate rate*channels*2, block align channels*2 and 16 bits.
        h.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) channels).putInt(rate).putInt(rate * channels * 2)
                .putShort((short) (channels * 2)).putShort((short) 16).put("data".getBytes()).putInt(n);
        FileOutputStream o = new FileOutputStream(file);
        o.write(h.array());
        // Converts the frame index to a byte offset, so stereo frame 10 starts at byte 40.
        o.write(pcm, start * channels * 2, n);
        o.close();
    }
}
