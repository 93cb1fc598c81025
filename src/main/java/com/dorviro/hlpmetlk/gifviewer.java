/*
 * Custom view that shows an animated GIF in an image view filling its base panel. _setgif decodes
 * a file and shows frame 0. _start posts _tick on the main handler with that frame's delay, and
 * each tick advances _frame, draws it and posts the next tick. _frame, _running and _loop are the
 * state shared between the ticks and the public calls. _stop clears _running and removes pending
 * ticks, and _callfromresume restarts a running animation after the host comes back.
 */
package com.dorviro.hlpmetlk;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.gifdecoder.GifDecoder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class gifviewer {
    public BA ba;
    public Common __c = null;
    public Object _mcallback = null;
    public String _meventname = "";
    public PanelWrapper _mbase = null;
    public ImageViewWrapper _iv = null;
    public GifDecoder _gif = null;
    public int _frame = 0;
    public boolean _loop = false;
    public boolean _running = false;
    // Frames advance on the main thread's handler, so the ticks reach this instance.
    public final Runnable _tick = new Runnable() {
        public void run() {
            try {
                _tick_run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };

    public String  _class_globals() throws Exception{
        _mbase = new PanelWrapper();
        _iv = new ImageViewWrapper();
        _gif = new GifDecoder();
        _frame = 0;
        _loop = false;
        _running = false;
        return "";
    }
    public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
        ba = _ba;
        _class_globals();
        _mcallback = _callback;
        _meventname = _eventname;
        return "";
    }
    public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
        _mbase = (PanelWrapper) _base;
        _iv.Initialize(ba,"");
        ((ImageView)(_iv.getObject())).setScaleType(ImageView.ScaleType.FIT_CENTER);
        // -1 (match parent) keeps the image filling the base when the designer script resizes it.
        _mbase.AddView((View)(_iv.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
        return "";
    }
    // Decodes the GIF and shows its first frame. dir may be "" with a full path as file.
    public String  _setgif(String _dir,String _file,boolean _doloop) throws Exception{
        // Stopping first cancels any ticks from a previous GIF before _frame is reset and the new
        // file is decoded.
        _stop();
        _loop = _doloop;
        _frame = (int) (0);
        _gif.Load(_dir,_file);
        _show(_frame);
        return "";
    }
    public String  _start() throws Exception{
        // A still image with 0 or 1 frames has nothing to animate, so _running stays false.
        if (_gif.getFrameCount() < 2) {
            return "";
        }
        _running = true;
        // Removing first keeps at most one tick pending, so calling _start twice does not double
        // the speed.
        BA.handler.removeCallbacks(_tick);
        // Playback starts from the current _frame, so after a resume it continues where it stopped
        // instead of at frame 0.
        BA.handler.postDelayed(_tick,(long) (_gif.Delay(_frame)));
        return "";
    }
    // Stops the animation and clears the image.
    public String  _stop() throws Exception{
        _running = false;
        BA.handler.removeCallbacks(_tick);
        if (_iv != null && _iv.IsInitialized()) {
            ((ImageView)(_iv.getObject())).setImageBitmap((Bitmap)(Common.Null));
        }
        return "";
    }
    public String  _callfromresume() throws Exception{
        if (_running) {
            _start();
        }
        return "";
    }
    public String  _show(int _index) throws Exception{
        // Out-of-range indexes are ignored, and so are calls made before _designercreateview
        // initializes the image view.
        if (_iv.IsInitialized() && _index < _gif.getFrameCount()) {
            ((ImageView)(_iv.getObject())).setImageBitmap(_gif.Frame(_index));
        }
        return "";
    }
    public String  _tick_run() throws Exception{
        // This guards against a tick that was already dispatched when _stop ran, which ends the
        // chain.
        if (_running == false) {
            return "";
        }
        _frame = (int) (_frame+1);
        // With 3 frames the sequence is 0, 1, 2. The next step, 3, wraps to 0 when looping;
        // otherwise the frame stays at 2 and playback stops.
        if (_frame >= _gif.getFrameCount()) {
            if (_loop == false) {
                _frame = (int) (_gif.getFrameCount()-1);
                _running = false;
                return "";
            }
            _frame = (int) (0);
        }
        _show(_frame);
        // Each frame waits its own delay, so a GIF with uneven timings keeps them.
        BA.handler.postDelayed(_tick,(long) (_gif.Delay(_frame)));
        return "";
    }
}
