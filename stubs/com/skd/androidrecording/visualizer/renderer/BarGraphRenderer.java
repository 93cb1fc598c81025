// Stands in for the android-recording library's bar graph renderer: one bar per group of FFT magnitudes (0..127).
package com.skd.androidrecording.visualizer.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BarGraphRenderer {
    private final int divisions;
    private final Paint paint;
    private final boolean top;

    public BarGraphRenderer(int divisions, Paint paint, boolean top) {
        this.divisions = Math.max(1, divisions);
        this.paint = paint;
        this.top = top;
    }

    public void render(Canvas canvas, byte[] fft, Rect rect) {
        int bars = fft.length / divisions;
        for (int b = 0; b < bars; b++) {
            float x = rect.left + rect.width() * (b + 0.5f) / bars;
            float h = rect.height() * fft[b * divisions] / 127f;
            if (top) canvas.drawLine(x, rect.top, x, rect.top + h, paint);
            else canvas.drawLine(x, rect.bottom, x, rect.bottom - h, paint);
        }
    }
}
