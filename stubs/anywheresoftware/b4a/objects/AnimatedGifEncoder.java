// Stands in for a GIF-writing add-on: scales the frames and hands the encoding on to Square's served gifencoder.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AnimatedGifEncoder {
    private int width, height;
    private final ArrayList<int[]> frames = new ArrayList<>();
    private final ArrayList<Integer> delays = new ArrayList<>();

    public void Initialize(int width, int height) {
        this.width = width;
        this.height = height;
        frames.clear();
        delays.clear();
    }

    /** Scales the bitmap to the encoder's size and keeps its pixels. */
    public void AddFrame(Bitmap bmp, int delayMs) {
        Bitmap b = Bitmap.createScaledBitmap(bmp, width, height, true);
        int[] px = new int[width * height];
        b.getPixels(px, 0, width, 0, 0, width, height);
        frames.add(px);
        delays.add(delayMs);
    }

    public int getFrameCount() {
        return frames.size();
    }

    public void Save(String dir, String file) throws IOException {
        try (OutputStream out = new FileOutputStream(new java.io.File(dir, file))) {
            GifEncoder enc = new GifEncoder(out, width, height, 0);
            for (int f = 0; f < frames.size(); f++)
                enc.addImage(frames.get(f), width, new ImageOptions().setDelay(delays.get(f), TimeUnit.MILLISECONDS));
            enc.finishEncoding();
        }
    }
}
