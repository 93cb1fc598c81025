/*
 * Wraps a Camera2 object so a caller can open the front or back camera, show a live preview in a
 * panel and receive every frame. _initialize must run first; it resets the fields and registers
 * this instance for the "camera" events. _opencamera returns a fresh sender object, and the
 * camera-state callback raises "complete" on that sender, so each open call can be waited on
 * separately. _startpreview adds the image view only once, and each preview frame is drawn into it
 * and then raised again to the caller.
 */
package com.dorviro.hlpmetlk;

import android.graphics.Bitmap;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Camera2;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class camex2 {
    public BA ba;
    public Common __c = null;
    public Camera2 _camera = null;
    public PanelWrapper _mpanel = null;
    public ImageViewWrapper _ivpreview = null;
    public Object _opensender = null;
    public int _cameraid = 0;

    public String  _class_globals() throws Exception{
        _camera = new Camera2();
        _mpanel = new PanelWrapper();
        _ivpreview = new ImageViewWrapper();
        _opensender = null;
        _cameraid = 0;
        return "";
    }
    public String  _initialize(BA _ba,PanelWrapper _panel) throws Exception{
        ba = _ba;
        _class_globals();
        _mpanel = _panel;
        _camera.Initialize(ba,this,"camera");
        return "";
    }
    // Returns the sender of the "complete" event, raised with the camera id once the camera is open.
    public Object  _opencamera(boolean _front) throws Exception{
        _opensender = new Object();
        // Index 1 is taken as front and 0 as back, in the id list the camera reports.
        _cameraid = (_front ? 1 : 0);
        _camera.OpenCamera(_camera.getCameraIds()[_cameraid]);
        return _opensender;
    }
    public String  _camera_camerastate(boolean _open) throws Exception{
        // When open is false, the event carries 0 instead of the camera id.
        ba.raiseEvent(_opensender,"complete",(Object)(_open ? _cameraid : 0));
        return "";
    }
    public List  _getsupportedvideosizes() throws Exception{
        return _camera.GetSupportedVideoSizes();
    }
    // The preview fills the panel; every frame is also raised as camex2_preview(Bitmap) on the caller's BA.
    public String  _startpreview(int _width,int _height) throws Exception{
        // The guard makes repeated previews reuse one image view instead of stacking new ones in
        // the panel.
        if (_ivpreview.IsInitialized() == false) {
            _ivpreview.Initialize(ba,"");
            ((ImageView)(_ivpreview.getObject())).setScaleType(ImageView.ScaleType.FIT_CENTER);
            _mpanel.AddView((android.view.View)(_ivpreview.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
        }
        _camera.StartPreview(_width,_height);
        return "";
    }
    public String  _camera_previewtaken(Bitmap _frame) throws Exception{
        ((ImageView)(_ivpreview.getObject())).setImageBitmap(_frame);
        // The frame is raised after it is shown, so a handler that reads the view sees the same
        // bitmap.
        ba.raiseEvent(this,"camex2_preview",(Object)(_frame));
        return "";
    }
    public String  _closecamera() throws Exception{
        _camera.CloseCamera();
        return "";
    }
}
