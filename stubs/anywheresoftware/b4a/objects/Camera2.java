// Stands in for the camera device and the B4A Camera2 add-on: a fake camera that opens, lists sizes and delivers generated preview frames.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.util.Size;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;

public class Camera2 {
    public static class CameraSizeWrapper extends AbsObjectWrapper<Size> {
        public int getWidth() { return getObject().getWidth(); }
        public int getHeight() { return getObject().getHeight(); }
    }

    private Object target;
    private String eventName;
    private boolean open;
    private int frameNo, previewW, previewH;
    private final Runnable frameTask = new Runnable() {
        public void run() {
            if (!open) return;
            raise("previewtaken", makeFrame(frameNo++));
            BA.handler.postDelayed(this, 100);
        }
    };

    /** Events go to the target's subs _{eventName}_camerastate(boolean) and _{eventName}_previewtaken(Bitmap). */
    public void Initialize(BA ba, Object target, String eventName) {
        this.target = target;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /**
     * Always the same two ids whatever the device has, whereas the Android camera service lists
     * the device's own cameras.
     */
    public String[] getCameraIds() { return new String[] {"0", "1"}; }

    /**
     * The id is ignored and camerastate is always raised with true, whereas opening a real camera
     * can fail and report false.
     */
    public void OpenCamera(String id) {
        open = true;
        raise("camerastate", true);
    }

    public List GetSupportedVideoSizes() {
        List l = new List();
        l.Initialize();
        l.Add(new Size(640, 480));
        l.Add(new Size(320, 240));
        return l;
    }

    public void StartPreview(int width, int height) {
        previewW = width;
        previewH = height;
        BA.handler.removeCallbacks(frameTask);
        BA.handler.postDelayed(frameTask, 100);
    }

    private void StopPreview() { BA.handler.removeCallbacks(frameTask); }

    public void CloseCamera() {
        StopPreview();
        open = false;
    }

    /** A gradient background with a red square that moves across it. */
    private Bitmap makeFrame(int n) {
        int w = previewW, h = previewH, s = h / 4;
        int sx = (n * w / 40) % (w - s), sy = (h - s) / 2;
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                px[y * w + x] = (x >= sx && x < sx + s && y >= sy && y < sy + s) ? 0xFFE02020 : 0xFF000000 | (40 << 16) | ((80 + 120 * y / h) << 8) | (160 + 60 * x / w);
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    private void raise(final String event, final Object... args) {
        BA.handler.post(new Runnable() {
            public void run() {
                try {
                    for (Method m : target.getClass().getMethods())
                        if (m.getName().equals("_" + eventName + "_" + event)) {
                            m.invoke(target, args);
                            return;
                        }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
