// Stands in for a GIF-writing add-on: scales frames, maps them to a fixed 3-3-2 palette and writes an animated GIF89a with LZW.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class AnimatedGifEncoder {
    private int width, height;
    private final ArrayList<byte[]> frames = new ArrayList<>();
    private final ArrayList<Integer> delays = new ArrayList<>();

    public void Initialize(int width, int height) {
        this.width = width;
        this.height = height;
        frames.clear();
        delays.clear();
    }

    /** Scales the bitmap (nearest neighbour) to the encoder's size and keeps it as palette indexes. */
    public void AddFrame(Bitmap bmp, int delayMs) {
        int bw = bmp.getWidth(), bh = bmp.getHeight();
        int[] px = new int[bw * bh];
        bmp.getPixels(px, 0, bw, 0, 0, bw, bh);
        byte[] idx = new byte[width * height];
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                int c = px[(y * bh / height) * bw + x * bw / width];
                idx[y * width + x] = (byte) ((((c >> 16) & 0xff) >> 5) << 5 | (((c >> 8) & 0xff) >> 5) << 2 | (c & 0xff) >> 6);
            }
        frames.add(idx);
        delays.add(delayMs);
    }

    public int getFrameCount() {
        return frames.size();
    }

    public void Save(String dir, String file) throws IOException {
        try (OutputStream out = new FileOutputStream(new java.io.File(dir, file))) {
            out.write("GIF89a".getBytes("US-ASCII"));
            short16(out, width);
            short16(out, height);
            out.write(new byte[] {(byte) 0xF7, 0, 0});
            for (int i = 0; i < 256; i++)
                out.write(new byte[] {(byte) (((i >> 5) & 7) * 255 / 7), (byte) (((i >> 2) & 7) * 255 / 7), (byte) ((i & 3) * 255 / 3)});
            out.write(new byte[] {0x21, (byte) 0xFF, 11});
            out.write("NETSCAPE2.0".getBytes("US-ASCII"));
            out.write(new byte[] {3, 1, 0, 0, 0});
            for (int f = 0; f < frames.size(); f++) {
                out.write(new byte[] {0x21, (byte) 0xF9, 4, 4});
                short16(out, Math.max(1, delays.get(f) / 10));
                out.write(new byte[] {0, 0, 0x2C, 0, 0, 0, 0});
                short16(out, width);
                short16(out, height);
                out.write(new byte[] {0, 8});
                byte[] data = lzw(frames.get(f));
                for (int p = 0; p < data.length; p += 255) {
                    int n = Math.min(255, data.length - p);
                    out.write(n);
                    out.write(data, p, n);
                }
                out.write(0);
            }
            out.write(0x3B);
        }
    }

    private static void short16(OutputStream out, int v) throws IOException {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }

    private ByteArrayOutputStream bits;
    private int acc, accBits;

    private void emit(int code, int size) {
        acc |= code << accBits;
        accBits += size;
        while (accBits >= 8) {
            bits.write(acc & 0xff);
            acc >>>= 8;
            accBits -= 8;
        }
    }

    private byte[] lzw(byte[] pix) {
        bits = new ByteArrayOutputStream();
        acc = accBits = 0;
        HashMap<Integer, Integer> dict = new HashMap<>();
        int codeSize = 9, next = 258;
        emit(256, codeSize);
        int prefix = pix[0] & 0xff;
        for (int i = 1; i < pix.length; i++) {
            int c = pix[i] & 0xff, key = (prefix << 8) | c;
            Integer v = dict.get(key);
            if (v != null) {
                prefix = v;
                continue;
            }
            emit(prefix, codeSize);
            if (next < 4096) {
                dict.put(key, next++);
                if (next > (1 << codeSize) && codeSize < 12) codeSize++;
            } else {
                emit(256, codeSize);
                dict.clear();
                next = 258;
                codeSize = 9;
            }
            prefix = c;
        }
        emit(prefix, codeSize);
        if (next < 4096 && next + 1 > (1 << codeSize)) codeSize++;
        emit(257, codeSize);
        if (accBits > 0) bits.write(acc & 0xff);
        return bits.toByteArray();
    }
}
