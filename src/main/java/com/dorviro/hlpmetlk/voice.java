/*
 * Records the voice to a WAV file in the internal folder through the lanriZa view and passes the
 * file's location to setup. A process BA is made once and an activity BA after the first layout
 * pass. Named events such as globals, activity_create, activity_pause and timer1_tick then reach
 * the static _-prefixed methods at the end. Record sets the file path, starts the recorder and
 * enables a 500 ms timer that shows elapsed seconds; Stop ends both, stores the location in
 * setup._wavresult and finishes. Leaving the screen while recording stops the recorder without
 * storing a result, and all of this state is reached through the static mostCurrent instance.
 */
package com.dorviro.hlpmetlk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import lanriza.lanriZa;

/**
 * Activity driven by BA: lifecycle callbacks run hooks or raise named events, and only the
 * instance in mostCurrent receives them.
 */
public class voice extends AppCompatActivity implements B4AActivity {
    /**
     * Set in onCreate and onResume, cleared in onPause unless dontPause; the static handlers reach
     * the recorder view and timer through it.
     */
    public static voice mostCurrent;
    /**
     * Once true, any extra posted WaitForLayout run returns immediately; reset by each onCreate.
     */
    static boolean afterFirstLayout;
    /**
     * Passed to activity_create as firsttime and then cleared, so only the first creation in the
     * process sees true.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weakly held last paused instance, set in onPause when it is not finishing and cleared in
     * onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Base name without extension; .wav is appended both when the path is set and when the result
     * is stored.
     */
    public static String _filename = "";

    public Common __c = null;
    public ButtonWrapper _button1 = null;
    public ButtonWrapper _button2 = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _label2 = null;
    /**
     * StartStopRecording toggles this view, so each call must go with a flip of _recording to keep
     * the two in step.
     */
    public lanriZa _visualizerview1 = null;
    public boolean _recording = false;
    /**
     * Milliseconds from DateTime.getNow when Record was pressed; the timer subtracts it to show
     * elapsed time.
     */
    public long _starttime = 0;
    /**
     * Ticks every 500 ms while enabled; Record enables it, and Stop and pause disable it.
     */
    public Timer _timer1 = null;

    public dateutils _dateutils = null;
    public main _main = null;
    public dbutils _dbutils = null;
    public donation _donation = null;
    public firebasemessaging _firebasemessaging = null;
    public home _home = null;
    public preview _preview = null;
    public setting _setting = null;
    public setup _setup = null;
    public shin _shin = null;
    public starter _starter = null;
    public video _video = null;
    public httputils2service _httputils2service = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // processBA here is the PROCESS BA
        // activityBA is the Activity BA
        super.onCreate(savedInstanceState);
        // Set first so the layout runnable and afterFirstLayout act on this instance.
        mostCurrent = this;
        // processBA lives for the whole process and is created only once. A later instance instead
        // finishes the earlier one it finds in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.dorviro.hlpmetlk", "com.dorviro.hlpmetlk.voice");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else {
            if (previousOne != null) {
                Activity p = previousOne.get();
                if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (voice).");
                    p.finish();
                }
            }
        }
        // The activity counts as paused until the first layout pass creates activityBA.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Forgets the earlier activity BA; afterFirstLayout installs this instance's.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so the new WaitForLayout is not skipped by a flag an earlier instance left true.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The helper receives wl either way; on true the first size check is also posted after 5
        // ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls on the main handler until the layout is measured, then runs afterFirstLayout once for
     * the current instance.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

            // Width is 0 until Android has laid the view out, so the check repeats every 5 ms. The
            // measured size is then fixed into the layout params.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            // Set before the call so a second posted run cannot repeat the creation work.
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending.
        if (this != mostCurrent)
            return;

        // The activity BA is made only now, when the layout has its final size.
        activityBA = new BA(this, layout, processBA, "com.dorviro.hlpmetlk", "com.dorviro.hlpmetlk.voice");

        // Weak, so the process BA does not keep a destroyed activity reachable.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dorviro.hlpmetlk.voice", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create: _globals creates the wrappers, the lanriZa view
        // and the timer that _activity_create then uses.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (voice) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have started or replaced the activity, in which case this instance
        // must not raise resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (voice) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection; any failure is printed and the menu
        // stays as it was.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items are kept for onCreateOptionsMenu, which reads the list when the menu is built.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler exists; reflection failures,
            // including no action bar, are printed and skipped.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Without items, false is returned and no options menu shows.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Lowercased so the event name matches the sub name, e.g. "Save" raises "save_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button raises its own event; other items go to their click listeners
        // or the default.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(MenuItem item) {
            // The title is passed as sender, so a shared handler can tell items apart.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return voice.class;
    }

    /**
     * null means not checked yet; the first key event caches whether the sub exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // From API 18 the Back key is consumed at once, and the keypress event runs from a
            // posted message instead of inside key dispatch.
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                // Other keys are handled inline; a false result passes the key on to the default
                // handling.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result consumes the key. False on Back finishes the activity.
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Same rule as keypress: null or true consumes the key, with no special case for Back.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns it, not the original one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is still null if pause comes before the first layout; no event is raised then.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (voice) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (voice) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause the pause event is raised but the activity stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Static handlers find null here until the next onResume.
            mostCurrent = null;
        }

        // Remembered so a new instance can finish this one if it is recreated.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On first creation the resume event comes from afterFirstLayout instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // Posted so activity_resume runs after onResume and its hook have finished.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            // Skipped if another instance became current before this message ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (voice) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // processBA receives the result with its data; the hook gets only the two codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises globals, which runs _globals and gives the new instance fresh objects.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One event per permission, reading grantResults at the same index as permissions.
        for (int i = 0; i < permissions.length; i++) {
            // A grant result of 0 is PERMISSION_GRANTED. One event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // The process globals of the main module are invoked by name. Any failure aborts
            // creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the voice layout, translates texts, hides Stop, prepares the lanriZa view with
     * setupVisualizer and sets up the 500 ms Timer1, whose ticks go to _timer1_tick.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("voice", mostCurrent.activityBA);
        _setguilanguage();
        mostCurrent._button2.setVisible(false);
        mostCurrent._visualizerview1.setupVisualizer();
        mostCurrent._timer1.Initialize(processBA, "Timer1", (long) (500));
        return "";
    }

    /**
     * Only checks main._closeapp; nothing restarts here, so a recording stopped by pause stays
     * stopped.
     */
    public static String _activity_resume() throws Exception {
        if (main._closeapp) {
            mostCurrent._activity.Finish();
            return "";
        }
        return "";
    }

    // Leaving the screen ends a running recording without handing it to setup.
    public static String _activity_pause(boolean _userclosed) throws Exception {
        // The timer is stopped first so no tick updates the label after leaving.
        mostCurrent._timer1.setEnabled(false);
        // Toggled only when recording, since StartStopRecording would otherwise start a new
        // recording.
        if (mostCurrent._recording) {
            mostCurrent._recording = Common.False;
            mostCurrent._visualizerview1.StartStopRecording();
        }
        return "";
    }

    public static String _button1_click() throws Exception {
        // The WAV is written straight into the internal folder; setup copies it on save.
        mostCurrent._visualizerview1.setRecordingFileName(File.Combine(File.getDirInternal(), _filename + ".wav"));
        // _recording is false here and Record is hidden right after, so this call starts a
        // recording and cannot be repeated before Stop.
        mostCurrent._visualizerview1.StartStopRecording();
        mostCurrent._recording = Common.True;
        mostCurrent._starttime = DateTime.getNow();
        mostCurrent._button1.setVisible(false);
        mostCurrent._button2.setVisible(true);
        mostCurrent._label1.setText(BA.ObjectToCharSequence(main._trans.GetText("Recording...")));
        // The label starts at 0 s because the first tick comes 500 ms after the timer is enabled.
        mostCurrent._label2.setText(BA.ObjectToCharSequence("0 s"));
        mostCurrent._timer1.setEnabled(true);
        return "";
    }

    public static String _timer1_tick() throws Exception {
        // Elapsed seconds by integer division of milliseconds: 2600 ms since Record shows 2 s;
        // with 500 ms ticks the label lags by at most half a second.
        mostCurrent._label2.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("", (Object) ((DateTime.getNow() - mostCurrent._starttime) / 1000)) + " s"));
        return "";
    }

    public static String _button2_click() throws Exception {
        // The timer goes off first so no tick runs after the recording ends.
        mostCurrent._timer1.setEnabled(false);
        // Stopping returns once the recording thread has finished the file.
        mostCurrent._visualizerview1.StartStopRecording();
        mostCurrent._recording = Common.False;
        // Always set on Stop, as folder and name joined by |, such as the internal
        // folder|recvoice.wav.
        setup._wavresult = File.getDirInternal() + "|" + _filename + ".wav";
        // Finishing leads to pause, which sees _recording false and does not toggle the recorder
        // again.
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Captions come through main._trans; label1 shows VOICE until Record changes it.
     */
    public static String _setguilanguage() throws Exception {
        mostCurrent._button1.setText(BA.ObjectToCharSequence(main._trans.GetText("Record")));
        mostCurrent._button2.setText(BA.ObjectToCharSequence(main._trans.GetText("Stop")));
        mostCurrent._label1.setText(BA.ObjectToCharSequence(main._trans.GetText("VOICE")));
        mostCurrent._label2.setText(BA.ObjectToCharSequence(""));
        return "";
    }

    /**
     * Runs on the globals event for each new instance before activity_create, resetting _recording
     * and _starttime.
     */
    public static String _globals() throws Exception {
        mostCurrent._button1 = new ButtonWrapper();
        mostCurrent._button2 = new ButtonWrapper();
        mostCurrent._label1 = new LabelWrapper();
        mostCurrent._label2 = new LabelWrapper();
        mostCurrent._visualizerview1 = new lanriZa();
        mostCurrent._recording = false;
        mostCurrent._starttime = 0;
        mostCurrent._timer1 = new Timer();
        return "";
    }

    public static String _process_globals() throws Exception {
        // Only the base name; the folder and .wav come from _button1_click and _button2_click.
        _filename = "recvoice";
        return "";
    }
}
