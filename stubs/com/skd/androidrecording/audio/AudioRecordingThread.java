// Stands in for the android-recording library's recording thread: records the microphone to a 16-bit mono WAV file and reports FFT magnitudes.
package com.skd.androidrecording.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.IOException;
import java.io.RandomAccessFile;

public class AudioRecordingThread extends Thread {
    private static final int RATE = 16000, N = 1024;
    private final String fileName;
    private final AudioRecordingHandler handler;
    private volatile boolean recording = true;

    /** fileName is the full path of the WAV file to write. */
    public AudioRecordingThread(String fileName, AudioRecordingHandler handler) {
        this.fileName = fileName;
        this.handler = handler;
    }

    /** Ends the loop and waits until the file is complete. */
    public void stopRecording() {
        recording = false;
        if (Thread.currentThread() != this) {
            try {
                join(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void run() {
        AudioRecord rec;
        try {
            int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            rec = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(min, N * 4));
            if (rec.getState() != AudioRecord.STATE_INITIALIZED) throw new IllegalStateException("AudioRecord not initialized");
            rec.startRecording();
        } catch (Exception e) {
            handler.onRecordingError();
            return;
        }
        short[] buf = new short[N];
        byte[] out = new byte[N * 2];
        long data = 0, start = SystemClock.uptimeMillis();
        try (RandomAccessFile f = new RandomAccessFile(fileName, "rw")) {
            f.setLength(0);
            f.write(header(0));
            do {
                int n = rec.read(buf, 0, N);
                if (n < 0) {
                    handler.onRecordingError();
                    break;
                }
                for (int i = 0; i < n; i++) {
                    out[2 * i] = (byte) buf[i];
                    out[2 * i + 1] = (byte) (buf[i] >> 8);
                }
                f.write(out, 0, n * 2);
                data += n * 2;
                if (n == N) handler.onFftDataCapture(fft(buf));
                // a microphone delivers samples in real time; keep that pace when reads return at once
                long wait = start + data / 2 * 1000 / RATE - SystemClock.uptimeMillis();
                if (wait > 0) Thread.sleep(wait);
            } while (recording);
            f.seek(0);
            f.write(header(data));
        } catch (IOException | InterruptedException e) {
            rec.stop();
            rec.release();
            handler.onRecordSaveError();
            return;
        }
        rec.stop();
        rec.release();
        handler.onRecordSuccess();
    }

    private static byte[] header(long dataLen) {
        byte[] h = new byte[44];
        System.arraycopy("RIFF".getBytes(), 0, h, 0, 4);
        le(h, 4, 36 + dataLen, 4);
        System.arraycopy("WAVEfmt ".getBytes(), 0, h, 8, 8);
        le(h, 16, 16, 4);
        le(h, 20, 1, 2);
        le(h, 22, 1, 2);
        le(h, 24, RATE, 4);
        le(h, 28, RATE * 2, 4);
        le(h, 32, 2, 2);
        le(h, 34, 16, 2);
        System.arraycopy("data".getBytes(), 0, h, 36, 4);
        le(h, 40, dataLen, 4);
        return h;
    }

    private static void le(byte[] b, int off, long v, int len) {
        for (int i = 0; i < len; i++) b[off + i] = (byte) (v >> (8 * i));
    }

    /** Radix-2 FFT of one buffer; returns N/2 magnitudes as 0..127 over -90..0 dB full scale. */
    private static byte[] fft(short[] s) {
        double[] re = new double[N], im = new double[N];
        for (int i = 0; i < N; i++) re[Integer.reverse(i) >>> (32 - 10)] = s[i] / 32768.0;
        for (int len = 2; len <= N; len <<= 1) {
            double a = -2 * Math.PI / len;
            for (int i = 0; i < N; i += len)
                for (int k = 0; k < len / 2; k++) {
                    double c = Math.cos(a * k), sn = Math.sin(a * k);
                    int p = i + k, q = p + len / 2;
                    double tr = re[q] * c - im[q] * sn, ti = re[q] * sn + im[q] * c;
                    re[q] = re[p] - tr;
                    im[q] = im[p] - ti;
                    re[p] += tr;
                    im[p] += ti;
                }
        }
        byte[] m = new byte[N / 2];
        for (int k = 0; k < N / 2; k++) {
            double db = 20 * Math.log10(Math.hypot(re[k], im[k]) * 2 / N + 1e-9);
            m[k] = (byte) Math.max(0, Math.min(127, (db + 90) * 127 / 90));
        }
        return m;
    }
}
