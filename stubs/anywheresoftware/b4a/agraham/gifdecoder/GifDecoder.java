// Stands in for the B4A GifDecoder add-on: decodes every frame of a GIF through Glide's served StandardGifDecoder.
package anywheresoftware.b4a.agraham.gifdecoder;

import android.graphics.Bitmap;

import anywheresoftware.b4a.objects.streams.File;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class GifDecoder {
    private final ArrayList<Bitmap> frames = new ArrayList<>();
    private final ArrayList<Integer> delays = new ArrayList<>();

    /**
     * Each obtain here allocates a new bitmap or array, and each release does nothing, so no
     * buffer is ever reused; Glide's own GifBitmapProvider instead can reuse them through Glide's
     * bitmap and array pools.
     */
    private static class Provider implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {
        public Bitmap obtain(int w, int h, Bitmap.Config c) { return Bitmap.createBitmap(w, h, c); }
        public void release(Bitmap b) { }
        public byte[] obtainByteArray(int n) { return new byte[n]; }
        public void release(byte[] a) { }
        public int[] obtainIntArray(int n) { return new int[n]; }
        public void release(int[] a) { }
    }

    /** dir may be "" (file is a full path), File.getDirAssets() or a folder. */
    public void Load(String dir, String file) throws IOException {
        DisposeFrames();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = File.openStream(dir, file)) {
            File.copyStream(in, bytes);
        }
        StandardGifDecoder d = new StandardGifDecoder(new Provider());
        d.setDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
        if (d.read(bytes.toByteArray()) != com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OK || d.getFrameCount() == 0)
            throw new IOException("Invalid GIF: " + file);
        for (int i = 0; i < d.getFrameCount(); i++) {
            d.advance();
            Bitmap b = d.getNextFrame();
            if (b == null) throw new IOException("Invalid GIF frame " + i + ": " + file);
            frames.add(b.copy(Bitmap.Config.ARGB_8888, false));
            delays.add(d.getDelay(i));
        }
        d.clear();
    }

    public int getFrameCount() { return frames.size(); }

    public int Delay(int index) { return delays.get(index); }

    public Bitmap Frame(int index) { return frames.get(index); }

    /** format "P" writes PNG, anything else JPEG. */
    public void SaveFrame(int index, String dir, String file, String format, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(File.resolve(dir, file))) {
            frames.get(index).compress("P".equalsIgnoreCase(format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    public void DisposeFrames() {
        frames.clear();
        delays.clear();
    }
}
