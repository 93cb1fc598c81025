/*
 * Holds a response body as bytes and reads it back either as UTF-8 text or as a fresh stream.
 */
package com.dorviro.hlpmetlk;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.InputStreamWrapper;

public class httpjob {
    public BA ba;
    public Common __c = null;
    // The response body, set by whoever runs the job.
    public byte[] _response = new byte[0];

    public String  _getstring() throws Exception{
        return new String(_response, "UTF-8");
    }
    public InputStreamWrapper  _getinputstream() throws Exception{
        // Each call wraps a new stream over the same array, so every read starts at byte 0.
        return (InputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new InputStreamWrapper(), new java.io.ByteArrayInputStream(_response));
    }
}
