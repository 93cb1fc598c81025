/*
 * Code module whose only working member returns the app's internal files folder. It holds no
 * state, and its instance fields for the other modules stay null. getObject throws because a code
 * module has no class object to hand out, unlike the activities and services.
 */
package com.dorviro.hlpmetlk;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class dbutils {
    private static dbutils mostCurrent = new dbutils();
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public donation _donation = null;
    public firebasemessaging _firebasemessaging = null;
    public home _home = null;
    public preview _preview = null;
    public setting _setting = null;
    public setup _setup = null;
    public shin _shin = null;
    public starter _starter = null;
    public video _video = null;
    public voice _voice = null;
    public httputils2service _httputils2service = null;

    // The database, its image and audio folders and the unzipped archives all live here.
    public static String  _getdbfolder(BA ba) throws Exception{
        return Common.File.getDirInternal();
    }
    /**
     * There is nothing to set up; main.initializeProcessGlobals calls this once per process.
     */
    public static String  _process_globals() throws Exception{
        return "";
    }
}
