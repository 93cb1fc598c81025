/*
 * Wraps one Android ProgressDialog for the activity held by ba: _show builds an indeterminate,
 * non-cancelable dialog on first use and shows it, and _hide dismisses it only while it is
 * showing.
 */
package com.dorviro.hlpmetlk;

import android.app.ProgressDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class simpleprogressdialog {
    public BA ba;
    public Common __c = null;
    public ProgressDialog _pd = null;

    /**
     * _show reads ba.activity, so this must run first; until then ba is null.
     */
    public String  _initialize(BA _ba,ActivityWrapper _activity) throws Exception{
        ba = _ba;
        return "";
    }
    // A spinner of its own on the activity, so Common's progress dialog is left alone.
    public String  _show() throws Exception{
        if (_pd == null) {
            _pd = new ProgressDialog(ba.activity);
            _pd.setIndeterminate(true);
            _pd.setCancelable(false);
        }
        _pd.show();
        return "";
    }
    public String  _hide() throws Exception{
        if (_pd != null && _pd.isShowing())
            _pd.dismiss();
        return "";
    }
}
