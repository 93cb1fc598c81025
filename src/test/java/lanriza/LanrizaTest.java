/*
 * Feeds a synthetic tone to the recorder through ShadowAudioRecord, starts lanriZa's visualizer
 * and recording, and draws the view into a bitmap until the bars appear. It then checks which
 * pixels the bars cover and that ReleaseResources stops the file from growing.
 */
package lanriza;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.BA;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanrizaTest {
    @Test
    public void visualizerDrawsBarsOfCapturedFftAndReleaseStopsRecording() throws Exception {
        // the microphone hears a 1 kHz tone: of 8 bars (every 64th of 512 bins, 15.6 Hz each) only bar 1 rises
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Kept across reads so the sine wave continues from one buffer into the next; t /
            // 16000 treats each sample as 1/16000 s.
            int t;

            @Override
            public int readInShortArray(short[] d, int off, int n, boolean blocking) {
                for (int i = 0; i < n; i++, t++)
                    d[off + i] = (short) (16384 * Math.sin(2 * Math.PI * 1000 * t / 16000));
                return n;
            }
        });
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        lanriZa vis = new lanriZa();
        vis.Initialize(new BA(a, null, null, "com.dorviro.hlpmetlk", "voice"), "vis");
        vis.setVisualizerColor(Color.RED);
        vis.setVisualizerBarWidth(6);
        vis.setVisualizerDivisions(64);
        vis.setupVisualizer();
        View v = vis.getObject();
        v.layout(0, 0, 160, 100);
        File wav = new File(a.getFilesDir(), "rec.wav");
        vis.setRecordingFileName(wav.getPath());
        vis.StartStopRecording();
        Bitmap b = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        // Waits up to 100 rounds of 20 ms for the pixel inside bar 1 to be painted, idling the
        // main looper so that posted redraws run before each draw.
        for (int i = 0; i < 100 && b.getPixel(30, 50) == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            v.draw(new Canvas(b));
        }
        int red = 0;
        for (int x = 0; x < 160; x++)
            red += b.getPixel(x, 50) == Color.RED ? 1 : 0;
        // Exactly six red pixels on row 50 means a single bar, of the set width 6, reaches half
        // height; at row 95 bar 1 is painted, while the next slot, at x 50, is not.
        assertEquals(6, red);
        assertEquals(Color.RED, b.getPixel(30, 95));
        assertEquals(0, b.getPixel(50, 95));

        vis.ReleaseResources();
        long len = wav.length();
        // A length above the 44-byte WAV header means samples were written; after release, once
        // pending work has run, the length must not change.
        assertTrue(len > 44);
        Thread.sleep(150);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(len, wav.length());
    }
}
