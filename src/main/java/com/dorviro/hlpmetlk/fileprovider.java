/*
 * Creates the shared folder under the app's files directory and turns file names in that folder
 * into content URIs that other apps can open.
 */
package com.dorviro.hlpmetlk;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class fileprovider {
    public BA ba;
    public Common __c = null;
    public String _sharedfolder = "";

    // The shared folder is the one res/xml/provider_paths.xml exposes ("files-path" shared/).
    public String  _initialize(BA _ba) throws Exception{
        ba = _ba;
        java.io.File f = new java.io.File(ba.context.getFilesDir(), "shared");
        f.mkdirs();
        _sharedfolder = f.getAbsolutePath();
        return "";
    }
    public Object  _getfileuri(String _filename) throws Exception{
        // The authority string must match the provider's declared authority, or getUriForFile
        // throws.
        return androidx.core.content.FileProvider.getUriForFile(ba.context, "com.dorviro.hlpmetlk.provider", new java.io.File(_sharedfolder, _filename));
    }
}
