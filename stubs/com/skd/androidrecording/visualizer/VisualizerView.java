// Stands in for the android-recording library's visualizer view: draws the latest FFT data through its renderers.
package com.skd.androidrecording.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.skd.androidrecording.visualizer.renderer.BarGraphRenderer;

import java.util.ArrayList;

public class VisualizerView extends View {
    private final ArrayList<BarGraphRenderer> renderers = new ArrayList<>();
    private final Rect rect = new Rect();
    private byte[] fft;

    public VisualizerView(Context context) {
        super(context);
    }

    public void addRenderer(BarGraphRenderer renderer) {
        if (renderer != null) renderers.add(renderer);
    }

    public void updateVisualizerFFT(byte[] bytes) {
        fft = bytes;
        invalidate();
    }

    public void release() {
        renderers.clear();
        fft = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fft == null) return;
        rect.set(0, 0, getWidth(), getHeight());
        for (BarGraphRenderer r : renderers) r.render(canvas, fft, rect);
    }
}
