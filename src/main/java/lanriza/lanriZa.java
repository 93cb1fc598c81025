/*
 * Wraps a VisualizerView as a B4A custom view that records audio on a background thread and draws
 * the FFT data it captures as a bar graph. Initialize creates the view. The visualizer setters
 * only store values, which setupVisualizer reads when it builds a renderer, so they must be called
 * before it. StartStopRecording toggles between starting and stopping an AudioRecordingThread,
 * whose callbacks post FFT bytes and error handling to the UI thread. ReleaseResources stops any
 * recording and releases the view, setting the view field to null.
 */
package lanriza;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import com.skd.androidrecording.audio.AudioRecordingHandler;
import com.skd.androidrecording.audio.AudioRecordingThread;
import com.skd.androidrecording.utils.NotificationUtils;
import com.skd.androidrecording.utils.StorageUtils;
import com.skd.androidrecording.visualizer.VisualizerView;
import com.skd.androidrecording.visualizer.renderer.BarGraphRenderer;

@BA.Author("Github: Anna Example, Wrapped by: Peter Sample")
@BA.ShortName("VisualizerView")
@BA.Version(1.01f)
public class lanriZa extends ViewWrapper<VisualizerView> implements Common.DesignerCustomView {
    private BA ba;
    /**
     * Same object passed to setObject, so it is both the wrapped view and the target of FFT
     * updates; releaseVisualizer sets it to null.
     */
    private VisualizerView cv;
    private String eventName;
    private AudioRecordingThread recordingThread;
    /**
     * True means the next StartStopRecording call starts a recording; recordStart sets it false
     * and recordStop sets it true.
     */
    private boolean startRecording = true;
    private File myfile;
    private StorageUtils su;
    private String fileName = "Bollie"; // Default filename if none is specified.

    // Visualizer
    private int VisualizerColor = Color.argb(200, 227, 69, 53);
    private float VisualizerBarWidth = 5;
    private int VisualizerDivisions = 2; //How many divisions of bars to show
    private boolean DrawBarsFromTop = false;

    /**
     * Passes null for Props, which _initialize never reads, so code can create the view without
     * the designer.
     */
    public void Initialize(BA ba, String EventName) {
        _initialize(ba, null, EventName);
    }

    @Override
    public void _initialize(BA ba, Object Props, String EventName) {
        eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;
        setObject(cv = new VisualizerView(ba.context));
    }

    public void setRecordingFileName(String FileName) {
        fileName = FileName;
    }

    public void ReleaseResources() {
        recordStop();
        releaseVisualizer();
    }

    /**
     * The null check lets stop run when nothing is recording, as ReleaseResources and the error
     * callbacks may do; clearing the field drops the finished thread so startRecording can make a
     * new one.
     */
    private void stopRecording() {
        if (recordingThread != null) {
            recordingThread.stopRecording();
            recordingThread = null;
        }
    }

    public void setVisualizerColor(int ColorARGB) {
        this.VisualizerColor = ColorARGB;
    }

    public void setVisualizerBarWidth(float BarWidth) {
        this.VisualizerBarWidth = BarWidth;
    }

    public void setVisualizerDivisions(int Divisions) {
        this.VisualizerDivisions = Divisions;
    }

    public void setDrawBarsFromTop(boolean DrawFromTop) {
        this.DrawBarsFromTop = DrawFromTop;
    }

    /**
     * Paint values are read now, so setters called later have no effect on this renderer, and each
     * call adds one more renderer to the view.
     */
    public void setupVisualizer() {
        // Create the Foreground Color
        Paint paint = new Paint();
        paint.setStrokeWidth(VisualizerBarWidth);
        paint.setAntiAlias(true);
        paint.setColor(VisualizerColor);
        // Create the bar graph renderer
        BarGraphRenderer renderer = new BarGraphRenderer(VisualizerDivisions, paint, DrawBarsFromTop);
        // Add the renderer to the Visualizer View
        cv.addRenderer(renderer);
    }

    private void releaseVisualizer() {
        cv.release();
        cv = null;
    }

    /**
     * Example: the first call starts recording and leaves the flag false, and a second call stops
     * it and sets the flag back to true.
     */
    public void StartStopRecording() {
        if (startRecording)
            recordStart();
        else
            recordStop();
    }

    private void recordStart() {
        startRecording();
        startRecording = false;
    }

    private void recordStop() {
        stopRecording();
        startRecording = true;
    }

    private void startRecording() {
        recordingThread = new AudioRecordingThread(fileName, new AudioRecordingHandler() {
            @Override
            public void onFftDataCapture(final byte[] bytes) {
                // onFftDataCapture runs off the UI thread, so the view update is posted to the
                // activity's UI thread; the cv check skips frames that arrive after
                // releaseVisualizer has cleared the field.
                ba.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cv != null) {
                            cv.updateVisualizerFFT(bytes);
                        }
                    }
                });
            }

            @Override
            public void onRecordSuccess() {
            }

            @Override
            public void onRecordingError() {
                ba.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stopping here resets the flag, so the next StartStopRecording call
                        // starts a new recording instead of trying to stop this one.
                        recordStop();
                        NotificationUtils.showInfoDialog(ba.context, "Recording Error");
                    }
                });
            }

            @Override
            public void onRecordSaveError() {
                ba.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recordStop();
                        NotificationUtils.showInfoDialog(ba.context, "Save Record Error");
                    }
                });
            }
        });
        recordingThread.start();
    }


    // Custom Designer Properties
    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw,
                                   Map props) {
        // Puts cv into the designer panel's parent at the panel's bounds, then removes the panel,
        // so cv takes the panel's place in the layout.
        AddToParent((ViewGroup) base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
        base.RemoveView();
    }

    public void AddToParent(ViewGroup myParent, int left, int top, int width, int height) {
        myParent.addView(cv, new BALayout.LayoutParams(left, top, width, height));
    }

    /**
     * Changes the existing layout params in place and asks the parent to lay out again; the cast
     * needs cv to have been added with BALayout.LayoutParams, as AddToParent does.
     */
    public void setLeft(int l) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) cv.getLayoutParams();
        lp.left = l;
        cv.getParent().requestLayout();
    }

    /**
     * Returns the stored layout value, not a measured position, so it reflects the last set value
     * even before layout runs.
     */
    public int getLeft() {
        return ((BALayout.LayoutParams) cv.getLayoutParams()).left;
    }

    public void setTop(int t) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) cv.getLayoutParams();
        lp.top = t;
        cv.getParent().requestLayout();
    }

    public int getTop() {
        return ((BALayout.LayoutParams) cv.getLayoutParams()).top;
    }

    public void setWidth(int w) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) cv.getLayoutParams();
        lp.width = w;
        cv.getParent().requestLayout();
    }

    public int getWidth() {
        return ((BALayout.LayoutParams) cv.getLayoutParams()).width;
    }

    public void setHeight(int h) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams) cv.getLayoutParams();
        lp.height = h;
        cv.getParent().requestLayout();
    }

    public int getHeight() {
        return ((BALayout.LayoutParams) cv.getLayoutParams()).height;
    }
}
