/*
 * Shows the app's main grid. It lists the items of the current folder from the SQLite item table,
 * opens folders in place and other items in the preview screen, and lets a long press drag cells
 * into a new order that is saved back. Android lifecycle calls are forwarded to a process-wide BA
 * object, which raises the lowercase handlers further down (globals, activity_create,
 * activity_resume, activity_keypress and so on). The screen is built only after the first layout
 * pass has given the root view a width. Most handlers are static and reach the live instance
 * through mostCurrent, while the current folder and licence flags are static fields of main.
 */
package com.dorviro.hlpmetlk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.talnorix.gridviews.MSDynamicAdapter;
import com.talnorix.gridviews.MSDynamicGridView;

import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACMenuWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class home extends AppCompatActivity implements B4AActivity {
    /**
     * Foreground instance. It is set in onCreate and onResume, cleared in onPause unless dontPause
     * is set, and dereferenced by the static handlers that touch views, so those need a current
     * instance.
     */
    public static home mostCurrent;
    /**
     * Becomes true once WaitForLayout has seen a non-zero width and run afterFirstLayout. onCreate
     * resets it so a recreated activity waits again.
     */
    static boolean afterFirstLayout;
    /**
     * Passed to activity_create as its first-time flag, then cleared after the first create event
     * of the process.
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
     * Weak handle to an instance that paused without finishing; a later onCreate finishes it if it
     * is still alive and is not the new instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps the process marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Set by _ad_rewarded and consumed by _ad_adclosed, which shows a reminder toast when an ad
     * closes without it.
     */
    public static boolean _getrewarded = false;
    /**
     * True only when the loaded grid starts with the back entry (pos -1), that is inside a folder;
     * _loadmenu adds Edit and Delete only then.
     */
    public static boolean _canedit = false;
    /**
     * Set before starting setup, preview or donation so that the next _activity_resume rebuilds
     * the grid once and clears it.
     */
    public static boolean _reloadme = false;
    public static boolean _showiad = false;
    /**
     * Column count from _loadlayout, floor(activity width / _itemwidth); every cell width below is
     * the full width divided by it.
     */
    public static int _numcols = 0;
    /**
     * Cell size in pixels, set in _globals from 120 x 160 dip.
     */
    public static int _itemwidth = 0;
    public static int _itemheight = 0;

    public Common __c = null;
    public XmlLayoutBuilder _xml = null;
    public BitmapDrawable _bd = null;
    public AppCompatBase _ac = null;
    public ACToolbarLightWrapper _actoolbarlight1 = null;
    public PanelWrapper _pnadbot = null;
    public autotextsizelabel _autotextsizelabel1 = null;
    public simpleprogressdialog _simpleprogress = null;
    public MSDynamicGridView _dynamicgrid = null;
    public MSDynamicAdapter _dynamicadapter = null;
    public List _griditems = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public dbutils _dbutils = null;
    public donation _donation = null;
    public firebasemessaging _firebasemessaging = null;
    public preview _preview = null;
    public setting _setting = null;
    public setup _setup = null;
    public shin _shin = null;
    public starter _starter = null;
    public video _video = null;
    public voice _voice = null;
    public httputils2service _httputils2service = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // processBA here is the PROCESS BA
        // activityBA is the Activity BA
        super.onCreate(savedInstanceState);
        // The first instance in the process creates the process BA and loads its event subs; later
        // instances reuse it and finish a stale instance left in previousOne.
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.dorviro.hlpmetlk", "com.dorviro.hlpmetlk.home");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else {
            if (previousOne != null) {
                Activity p = previousOne.get();
                if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (home).");
                    p.finish();
                }
            }
        }
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The activity BA is dropped until afterFirstLayout builds a new one, so events that need
        // views cannot run before then.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The waiter is posted after 5 ms only when startFromActivity returns true; the same
        // waiter is also handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a width, then pins its layout params to the
     * measured pixel size and runs afterFirstLayout once. It gives up quietly when the work
     * already ran or when no instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity BA, then raises globals, activity_create and activity_resume in that
     * order, so _globals has created the wrapper objects before _activity_create loads the layout
     * into them. A non-current instance does nothing.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;

        activityBA = new BA(this, layout, processBA, "com.dorviro.hlpmetlk", "com.dorviro.hlpmetlk.home");

        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart at zero for each new activity BA.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            // The SHELL and CREATE events are raised only in shell mode; on a normal run this
            // block is skipped.
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dorviro.hlpmetlk.home", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (home) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Resume is skipped when this instance stopped being current during activity_create.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (home) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection after create and resume, so the menu is
        // rebuilt once the toolbar is ready; failures are only logged.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items are collected lazily; onCreateOptionsMenu turns each one into a native menu entry.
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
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
            // Each entry raises "<lowercased event name>_click" when tapped.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar home button is handled here; every other item goes to the default
        // handling.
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
        // The event is raised only when a handler exists.
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises "<name>_click" with the item's title as the sender.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return home.class;
    }

    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * runDirectly treats a null or true result as consumed. A false result for Back finishes the
     * activity here, for example after the user answers Yes in _activity_keypress; any other key
     * returns false so the default handling runs.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the launch intent.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (home) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (home) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is paused but not finishing is remembered, so the next onCreate
        // can finish it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the activity weakly and drops the resume when another instance, or none, became
     * current before it ran.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (home) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        // Calls main.initializeProcessGlobals by reflection through the package name; any failure
        // is rethrown unchecked and stops activity creation.
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the "home" layout, which fills the toolbar and panel fields, then sets up the progress
     * dialog and toolbar menu listener before building the grid and the ad bar, both of which use
     * them.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("home", mostCurrent.activityBA);
        mostCurrent._simpleprogress._initialize(mostCurrent.activityBA, mostCurrent._activity);
        mostCurrent._actoolbarlight1.InitMenuListener();
        _loadlayout();
        _createadbar();
        return "";
    }

    public static String _activity_createmenu(ACMenuWrapper _menu) throws Exception {
        // Rebuilds the toolbar menu whenever the platform asks for it.
        _loadmenu();
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Back first leaves reorder mode if the grid is in it. Otherwise the user is asked to
        // close; any answer but Yes returns true, so the key is consumed and the screen stays. On
        // Yes the activity finishes and the application exits. Other keys return false and get
        // default handling.
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            if (mostCurrent._dynamicgrid.isEditMode()) {
                mostCurrent._dynamicgrid.StopEditMode();
                return true;
            }
            if (Common.Msgbox2(BA.ObjectToCharSequence(main._trans.GetText("Do you want to close the app?")), BA.ObjectToCharSequence(main._trans.GetText("Close App")), main._trans.GetText("Yes"), "", main._trans.GetText("No"), (Bitmap) Common.Null, mostCurrent.activityBA) != DialogResponse.POSITIVE) {
                return true;
            }
            mostCurrent._activity.Finish();
            Common.ExitApplication();
        }
        return false;
    }

    public static String _activity_resume() throws Exception {
        // Exits when main._closeapp is set. The grid is rebuilt only when _reloadme was set before
        // leaving for another screen; an ordinary resume keeps the folder shown.
        if (main._closeapp) {
            mostCurrent._activity.Finish();
            Common.ExitApplication();
        }
        _setguilanguage();
        if (_reloadme) {
            _reloadme = false;
            _loadlayout();
        }
        return "";
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static void _actoolbarlight1_menuitemclick(ACMenuItemWrapper _item) throws Exception {
        // Runs the menu click as a resumable state machine so the Sleep in the cleanup branch can
        // suspend it and later continue at state 57.
        ResumableSub_ACToolBarLight1_MenuItemClick rsub = new ResumableSub_ACToolBarLight1_MenuItemClick(null, _item);
        rsub.resume(processBA, null);
    }

    /**
     * Each case sets the next state before doing its work. continue runs that state at once,
     * return suspends the sub (or ends it when nothing will resume it), and state -1 finishes.
     * State 56 is the common exit.
     */
    public static class ResumableSub_ACToolBarLight1_MenuItemClick extends BA.ResumableSub {
        public ResumableSub_ACToolBarLight1_MenuItemClick(home parent, ACMenuItemWrapper _item) {
            this.parent = parent;
            this._item = _item;
        }
        home parent;
        ACMenuItemWrapper _item;
        IntentWrapper _objaction = null;
        IntentWrapper _googleplay = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        // State 56 is set before the switch, so an id outside 1 to 8, such as the
                        // version item with id 9, ends the handler without action.
                        // switchObjectToInt gives the match's index: id 1 (Add) goes to state 3, 2
                        // Edit, 3 Delete, 4 Setting, 5 voice settings, 6 upgrade or donations, 7
                        // store page, 8 cleanup.
                        this.state = 56;
                        switch (BA.switchObjectToInt(_item.getId(), 1, 2, 3, 4, 5, 6, 7, 8)) {
                            case 0:
                                this.state = 3;
                                break;
                            case 1:
                                this.state = 11;
                                break;
                            case 2:
                                this.state = 19;
                                break;
                            case 3:
                                this.state = 37;
                                break;
                            case 4:
                                this.state = 39;
                                break;
                            case 5:
                                this.state = 41;
                                break;
                            case 6:
                                this.state = 49;
                                break;
                            case 7:
                                this.state = 51;
                                break;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        continue;
                    case 4:
                        this.state = 9;
                        // Add is behind the password check; on success setup opens with an empty
                        // key and the grid is marked for reload on return.
                        if (!home._checkpwd()) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        this.state = 9;
                        // Returning here after a failed password check ends the handler, because
                        // no resume is scheduled.
                        return;
                    case 9:
                        this.state = 56;
                        home._reloadme = true;
                        setup._pkid = "";
                        Common.StartActivity(processBA, setup.getObject());
                        continue;
                    case 11:
                        this.state = 12;
                        continue;
                    case 12:
                        this.state = 17;
                        if (!home._checkpwd()) {
                            this.state = 14;
                        }
                        continue;
                    case 14:
                        this.state = 17;
                        return;
                    case 17:
                        this.state = 56;
                        home._reloadme = true;
                        // Edit opens setup keyed by the current main._parentid.
                        setup._pkid = BA.NumberToString(main._parentid);
                        Common.StartActivity(processBA, setup.getObject());
                        continue;
                    case 19:
                        this.state = 20;
                        continue;
                    case 20:
                        this.state = 25;
                        if (!home._checkpwd()) {
                            this.state = 22;
                        }
                        continue;
                    case 22:
                        this.state = 25;
                        return;
                    case 25:
                        this.state = 26;
                        continue;
                    case 26:
                        this.state = 35;
                        // Delete runs only in the full version; otherwise a dialog offers the
                        // upgrade screen, opened only on Ok.
                        if (main._fulllicenced) {
                            this.state = 28;
                        } else {
                            this.state = 30;
                        }
                        continue;
                    case 28:
                        this.state = 35;
                        home._deletedata();
                        continue;
                    case 30:
                        this.state = 31;
                        continue;
                    case 31:
                        this.state = 34;
                        if (Common.Msgbox2(BA.ObjectToCharSequence(main._trans.GetText("This feature only available in Full Version. Proceed to upgrade?")), BA.ObjectToCharSequence(main._trans.GetText("Upgrade to Full Version")), main._trans.GetText("Ok"), "", main._trans.GetText("Cancel"), (Bitmap) Common.Null, mostCurrent.activityBA) == DialogResponse.POSITIVE) {
                            this.state = 33;
                        }
                        continue;
                    case 33:
                        this.state = 34;
                        Common.StartActivity(processBA, donation.getObject());
                        continue;
                    case 34:
                        this.state = 35;
                        continue;
                    case 35:
                        this.state = 56;
                        continue;
                    case 37:
                        this.state = 56;
                        // Closes this screen and opens the setting screen.
                        mostCurrent._activity.Finish();
                        Common.StartActivity(processBA, setting.getObject());
                        continue;
                    case 39:
                        this.state = 56;
                        _objaction = new IntentWrapper();
                        // Opens the system text-to-speech settings by action string, with no data
                        // URI.
                        _objaction.Initialize("com.android.settings.TTS_SETTINGS", "");
                        Common.StartActivity(processBA, _objaction.getObject());
                        continue;
                    case 41:
                        this.state = 42;
                        continue;
                    case 42:
                        this.state = 47;
                        // Upgrade or donations is password protected and marks the grid for reload
                        // on return, which also rebuilds the licence-dependent menu through
                        // _loadlayout.
                        if (!home._checkpwd()) {
                            this.state = 44;
                        }
                        continue;
                    case 44:
                        this.state = 47;
                        return;
                    case 47:
                        this.state = 56;
                        home._reloadme = true;
                        Common.StartActivity(processBA, donation.getObject());
                        continue;
                    case 49:
                        this.state = 56;
                        _googleplay = new IntentWrapper();
                        // Opens main._googleappurl with a VIEW intent.
                        _googleplay.Initialize("android.intent.action.VIEW", main._googleappurl);
                        Common.StartActivity(processBA, _googleplay.getObject());
                        continue;
                    case 51:
                        this.state = 52;
                        continue;
                    case 52:
                        this.state = 55;
                        if (Common.Msgbox2(BA.ObjectToCharSequence(main._trans.GetText("Proceed to cleanup?")), BA.ObjectToCharSequence(main._trans.GetText("Storage cleanup")), main._trans.GetText("Ok"), "", main._trans.GetText("Cancel"), (Bitmap) Common.Null, mostCurrent.activityBA) == DialogResponse.POSITIVE) {
                            this.state = 54;
                        }
                        continue;
                    case 54:
                        this.state = 55;
                        // The progress dialog is shown first and the 100 ms Sleep lets it draw;
                        // the cleanup then runs blocking in state 57, which hides it afterwards.
                        Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence(main._trans.GetText("Please wait for cleaning storage...")));
                        Common.Sleep(mostCurrent.activityBA, this, 100);
                        this.state = 57;
                        return;
                    case 55:
                        this.state = 56;
                        continue;
                    case 56:
                        this.state = -1;
                        continue;
                    case 57:
                        this.state = 55;
                        home._cleanstorage();
                        Common.ProgressDialogHide();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static String _ad_adclosed() throws Exception {
        // Shows a reminder unless a reward arrived before the ad closed; the flag is reset so the
        // next ad needs a new reward.
        if (_getrewarded) {
            _getrewarded = false;
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence(main._trans.GetText("Please get the reward from watching video in order to proceed.")), true);
        }
        return "";
    }

    public static String _ad_adopened() throws Exception {
        Common.LogImpl("9764865", "Opened", 0);
        return "";
    }

    public static String _ad_failedtoreceivead(String _errorreason) throws Exception {
        Common.LogImpl("9633793", "Failed: " + _errorreason, 0);
        return "";
    }

    public static String _ad_receivead() throws Exception {
        Common.LogImpl("9502721", "Ad received. Now wait for the right moment to show the ad.", 0);
        return "";
    }

    public static String _ad_rewarded(Object _reward) throws Exception {
        // Records the reward for _ad_adclosed.
        _getrewarded = true;
        return "";
    }

    public static boolean _checkpwd() throws Exception {
        // Returns true with no dialog when nothing is stored under "datapwd". Otherwise it prompts
        // in password mode: Cancel returns false, and input that is not exactly equal to the
        // stored string shows "Invalid password" and returns false.
        if (!main._pm.GetString("datapwd").equals("")) {
            InputDialog _inputpwd = new InputDialog();
            _inputpwd.setInputType(1);
            _inputpwd.setPasswordMode(true);
            _inputpwd.setInput("");
            _inputpwd.setHint(main._trans.GetText("enter password"));
            _inputpwd.setHintColor(Colors.ARGB(255, 200, 200, 200));
            if (_inputpwd.Show("", main._trans.GetText("Password Protection"), main._trans.GetText("Ok"), main._trans.GetText("Cancel"), "", mostCurrent.activityBA, (Bitmap) Common.Null) == DialogResponse.CANCEL) {
                return false;
            }
            if (!_inputpwd.getInput().equals(main._pm.GetString("datapwd"))) {
                Common.Msgbox(BA.ObjectToCharSequence(main._trans.GetText("Invalid password")), BA.ObjectToCharSequence(main._trans.GetText("Access denied")), mostCurrent.activityBA);
                return false;
            }
        }
        return true;
    }

    /**
     * For every file in the image and audio folders it asks the item table whether any row names
     * it; ExecQuerySingleResult2 gives null when no row matches, and only then is the file
     * deleted. For example "cat.png" named by an item's photo_name is kept, an orphan "old.gif" is
     * deleted, and def_image.png, def_item.gif and back.png are kept because the grid loads them
     * by name.
     */
    public static String _cleanstorage() throws Exception {
        List _mlist = null;
        Object _erows = null;
        String _s = "";
        _mlist = new List();
        _erows = new Object();
        // Remove image files that no item references, keeping the built-in defaults
        _mlist = File.ListFiles(shin._dirimage);
        Common.LogImpl("10223622", BA.NumberToString(_mlist.getSize()), 0);
        // The loop runs from the last index down to the first.
        for (int _i = _mlist.getSize() - 1; _i >= 0; _i--) {
            _s = BA.ObjectToString(_mlist.Get(_i));
            Common.LogImpl("10223625", _s, 0);
            _erows = shin._sql.ExecQuerySingleResult2("SELECT id FROM item WHERE photo_name=? OR gif_name=?", new String[]{_s, _s});
            if (_erows == null && !_s.equals("def_image.png") && !_s.equals("def_item.gif") && !_s.equals("back.png")) {
                File.Delete(shin._dirimage, _s);
            }
        }
        // Remove audio files that no item references
        _mlist = File.ListFiles(shin._diraudio);
        Common.LogImpl("10223633", BA.NumberToString(_mlist.getSize()), 0);
        for (int _i = _mlist.getSize() - 1; _i >= 0; _i--) {
            _s = BA.ObjectToString(_mlist.Get(_i));
            Common.LogImpl("10223636", _s, 0);
            _erows = shin._sql.ExecQuerySingleResult2("SELECT id FROM item WHERE audio_name=?", new String[]{_s});
            if (_erows == null) {
                File.Delete(shin._diraudio, _s);
            }
        }
        return "";
    }

    public static String _createadbar() throws Exception {
        // Does nothing unless main._onad. The full version hides the bottom ad panel and slides it
        // down by its own height over 500 ms; otherwise it shows the panel and slides it up. The
        // visibility check stops repeated calls from shifting it twice: top 1800 and height 150
        // moves to 1950 when hidden and back to 1800 when shown.
        if (!main._onad) {
            return "";
        }
        if (main._fulllicenced) {
            if (mostCurrent._pnadbot.getVisible()) {
                mostCurrent._pnadbot.setVisible(false);
                mostCurrent._pnadbot.SetLayoutAnimated(500, mostCurrent._pnadbot.getLeft(), mostCurrent._pnadbot.getTop() + mostCurrent._pnadbot.getHeight(), mostCurrent._pnadbot.getWidth(), mostCurrent._pnadbot.getHeight());
            }
        } else {
            if (!mostCurrent._pnadbot.getVisible()) {
                mostCurrent._pnadbot.setVisible(true);
                mostCurrent._pnadbot.SetLayoutAnimated(500, mostCurrent._pnadbot.getLeft(), mostCurrent._pnadbot.getTop() - mostCurrent._pnadbot.getHeight(), mostCurrent._pnadbot.getWidth(), mostCurrent._pnadbot.getHeight());
            }
        }
        return "";
    }

    /**
     * Refreshes a recycled cell from a row string
     * id|parent|type|text|pos|photo|gif|audio|use_audio. Child 0 of the cell is the image and
     * child 2 the title panel, matching the order in which _da_getlayout adds them.
     */
    public static PanelWrapper _da_getcontent(int _index, long _id, String _data, PanelWrapper _v) throws Exception {
        String[] _strlist = null;
        String _text = "";
        String _position = "";
        String _photoname = "";
        ImageViewWrapper _iv = null;
        CanvasWrapper.BitmapWrapper _bmp = null;
        PanelWrapper _pv = null;
        LabelWrapper _lb = null;
        _strlist = Regex.Split("\\|", _data);
        _text = _strlist[3];
        _position = _strlist[4];
        _photoname = _strlist[5];
        _iv = new ImageViewWrapper();
        _iv.setObject((ImageView) (_v.GetView(0).getObject()));
        // Grid cells are recycled. The bitmap is reloaded only when the cell's tag, set in
        // _da_getlayout, names a different file. An empty photo name takes the gif, then the type's
        // default, as in _da_getlayout.
        if (_photoname.equals("")) {
            _photoname = !_strlist[6].equals("") ? _strlist[6] : (_strlist[2].equals("folder") ? "def_image.png" : "def_item.gif");
        }
        // Nothing is reloaded when the tag already names the same file, so scrolling over
        // unchanged cells avoids decoding bitmaps again.
        if (!_photoname.equals("") && !_iv.getTag().equals(_photoname)) {
            Common.LogImpl("10420233", Common.SmartStringFormatter("", _iv.getTag()) + "<>" + Common.SmartStringFormatter("", _photoname), 0);
            _bmp = Common.LoadBitmap(shin._dirimage, _photoname);
            _iv.setTag(_photoname);
            _iv.SetBackgroundImageNew((Bitmap) Common.Null);
            shin._fitcenterbitmap2(mostCurrent.activityBA, _iv, _bmp);
        }
        _pv = new PanelWrapper();
        _lb = new LabelWrapper();
        _pv.setObject((ViewGroup) (_v.GetView(2).getObject()));
        _lb.setObject((TextView) (_pv.GetView(0).getObject()));
        // The back entry shows its text in the toolbar, so a recycled label still holding text is
        // rebuilt empty; other entries rebuild the label only when its text differs from the row's
        // text.
        if (_position.equals(BA.NumberToString(-1)) && !_lb.getText().equals("")) {
            _pv.RemoveAllViews();
            _pv.LoadLayout("_autotextsizelabel", mostCurrent.activityBA);
            mostCurrent._autotextsizelabel1._settext("");
        }
        if (!_position.equals(BA.NumberToString(-1)) && !_lb.getText().equals(_text)) {
            _pv.RemoveAllViews();
            _pv.LoadLayout("_autotextsizelabel", mostCurrent.activityBA);
            mostCurrent._autotextsizelabel1._settext(_text);
        }
        return _v;
    }

    /**
     * Builds a new cell: a white panel with the image inset 2 dip, a 40 dip translucent strip and
     * title panel along the bottom, and a 1 dip light gray border panel on top. At width 1080 px,
     * 3 columns and density 3 the cell is 360 px wide, the image 348 x 468 at (6, 6) and the strip
     * 360 x 120 at y 360. It also hides the progress shown by _dg_itemclick.
     */
    public static PanelWrapper _da_getlayout(int _index, long _id, String _data) throws Exception {
        PanelWrapper _result = null;
        ImageViewWrapper _iv = null;
        CanvasWrapper.BitmapWrapper _bmp = null;
        String[] _strlist = null;
        String _text = "";
        String _position = "";
        String _photoname = "";
        String _gifname = "";
        String _type = "";
        PanelWrapper _pv = null;
        PanelWrapper _lb_title = null;
        PanelWrapper _pbg = null;
        ColorDrawable _cd = null;
        _result = new PanelWrapper();
        _result.Initialize(mostCurrent.activityBA, "");
        _result.setColor(Colors.White);
        _iv = new ImageViewWrapper();
        _iv.Initialize(mostCurrent.activityBA, "");
        _result.AddView((View) (_iv.getObject()), Common.DipToCurrent(2), Common.DipToCurrent(2), (int) (Common.PerXToCurrent(100f, mostCurrent.activityBA) / (double) _numcols - Common.DipToCurrent(4)), _itemheight - Common.DipToCurrent(4));
        _strlist = Regex.Split("\\|", _data);
        _type = _strlist[2];
        _text = _strlist[3];
        _position = _strlist[4];
        _photoname = _strlist[5];
        _gifname = _strlist[6];
        // The "back" entry shows its text as the toolbar title instead of under the image
        if (_position.equals(BA.NumberToString(-1))) {
            mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(_text));
            _text = "";
        }
        // A photo takes priority, then the gif, then a default by type; the tag records the file
        // name so _da_getcontent can skip reloading it.
        if (!_photoname.equals("")) {
            _bmp = Common.LoadBitmap(shin._dirimage, _photoname);
            _iv.setTag(_photoname);
        } else if (!_gifname.equals("")) {
            _bmp = Common.LoadBitmap(shin._dirimage, _gifname);
            _iv.setTag(_gifname);
        } else if (_type.equals("folder")) {
            _bmp = Common.LoadBitmap(shin._dirimage, "def_image.png");
            _iv.setTag("def_image.png");
        } else {
            _bmp = Common.LoadBitmap(shin._dirimage, "def_item.gif");
            _iv.setTag("def_item.gif");
        }
        shin._fitcenterbitmap2(mostCurrent.activityBA, _iv, _bmp);
        _pv = new PanelWrapper();
        _pv.Initialize(mostCurrent.activityBA, "");
        _result.AddView((View) (_pv.getObject()), 0, _itemheight - Common.DipToCurrent(40), (int) (Common.PerXToCurrent(100f, mostCurrent.activityBA) / (double) _numcols), Common.DipToCurrent(40));
        _pv.setColor(Colors.ARGB(180, 255, 255, 255));
        _lb_title = new PanelWrapper();
        _lb_title.Initialize(mostCurrent.activityBA, "");
        // The title panel is inset 10 dip on each side of the strip, so 300 px of a 360 px cell at
        // density 3.
        _result.AddView((View) (_lb_title.getObject()), Common.DipToCurrent(10), _itemheight - Common.DipToCurrent(40), (int) (Common.PerXToCurrent(100f, mostCurrent.activityBA) / (double) _numcols - Common.DipToCurrent(20)), Common.DipToCurrent(40));
        _lb_title.LoadLayout("_autotextsizelabel", mostCurrent.activityBA);
        mostCurrent._autotextsizelabel1._settext(_text);
        _pbg = new PanelWrapper();
        _pbg.Initialize(mostCurrent.activityBA, "");
        _result.AddView((View) (_pbg.getObject()), Common.DipToCurrent(1), Common.DipToCurrent(1), (int) (Common.PerXToCurrent(100f, mostCurrent.activityBA) / (double) _numcols - Common.DipToCurrent(2)), _itemheight - Common.DipToCurrent(2));
        _cd = new ColorDrawable();
        // Transparent fill, no corner radius and a 1 dip light gray border.
        _cd.Initialize2(Colors.Transparent, 0, Common.DipToCurrent(1), Colors.LightGray);
        _pbg.setBackground((android.graphics.drawable.Drawable) (_cd.getObject()));
        mostCurrent._simpleprogress._hide();
        return _result;
    }

    /**
     * Deletes the item whose id is main._parentid, but only when no item has it as parent and the
     * user confirms. Afterwards _loadlayout runs with main._parentid still set to the deleted id:
     * the folder subquery finds no row, COALESCE turns it into 0, and the grid shows the top level
     * with no back entry.
     */
    public static String _deletedata() throws Exception {
        String _sparentid = "";
        Object _erows = null;
        boolean _commit = false;
        _sparentid = BA.NumberToString(main._parentid);
        _erows = new Object();
        _erows = shin._sql.ExecQuerySingleResult2("SELECT id FROM item WHERE parent_id=?", new String[]{_sparentid});
        if (_erows != null) {
            Common.Msgbox(BA.ObjectToCharSequence(main._trans.GetText("This category is not empty")), BA.ObjectToCharSequence(main._trans.GetText("Access denied")), mostCurrent.activityBA);
            return "";
        }
        if (Common.Msgbox2(BA.ObjectToCharSequence(main._trans.GetText("Do you want to proceed?")), BA.ObjectToCharSequence(main._trans.GetText("Delete Data")), main._trans.GetText("Yes"), "", main._trans.GetText("No"), (Bitmap) Common.Null, mostCurrent.activityBA) != DialogResponse.POSITIVE) {
            return "";
        }
        // Both deletes share one transaction. When an exception skips TransactionSuccessful,
        // EndTransaction rolls back both and a failure toast is shown.
        shin._sql.BeginTransaction();
        try {
            shin._sql.ExecNonQuery2("DELETE FROM item WHERE id=?", Common.ArrayToList(new Object[]{_sparentid}));
            shin._sql.ExecNonQuery2("DELETE FROM item_text WHERE item_id=?", Common.ArrayToList(new Object[]{_sparentid}));
            shin._sql.TransactionSuccessful();
            _commit = true;
        }
        catch (Exception e23) {
            processBA.setLastException(e23);
            Common.LogImpl("10158106", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            _commit = false;
        }
        shin._sql.EndTransaction();
        if (_commit) {
            Common.ToastMessageShow(BA.ObjectToCharSequence(main._trans.GetText("Delete successfully")), false);
            _loadlayout();
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence(main._trans.GetText("Access denied. Failed to delete data.")), true);
        }
        return "";
    }

    public static void _dg_itemclick(int _position) throws Exception {
        // The click handler is resumable because it sleeps after showing the progress.
        ResumableSub_DG_ItemClick rsub = new ResumableSub_DG_ItemClick(null, _position);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_DG_ItemClick extends BA.ResumableSub {
        public ResumableSub_DG_ItemClick(home parent, int _position) {
            this.parent = parent;
            this._position = _position;
        }
        home parent;
        int _position;
        String[] _arritems = null;
        String _itmid = "";
        String _itmtype = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        mostCurrent._simpleprogress._show();
                        // A Sleep of 0 suspends until the next message-loop pass so the progress
                        // indicator can draw before the grid is rebuilt.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 1;
                        _arritems = Regex.Split("\\|", BA.ObjectToString(mostCurrent._dynamicadapter.getItem(_position)));
                        _itmid = _arritems[0];
                        _itmtype = _arritems[2];
                        continue;
                    case 1:
                        this.state = 6;
                        // Folders, including the back entry whose id is the parent folder or 0,
                        // become the new main._parentid and rebuild the grid in place; other items
                        // open preview with their id. The back row "5|…" inside folder 12 sets
                        // parent id 5, and folder 5 is shown.
                        if (_itmtype.equals("folder")) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        continue;
                    case 3:
                        this.state = 6;
                        main._parentid = (int) (Double.parseDouble(_itmid));
                        home._loadlayout();
                        continue;
                    case 5:
                        this.state = 6;
                        home._reloadme = true;
                        preview._pkid = _itmid;
                        Common.StartActivity(processBA, preview.getObject());
                        continue;
                    case 6:
                        this.state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static String _dg_itemdrop() throws Exception {
        // A drop ends reorder mode and writes the new order at once.
        mostCurrent._dynamicgrid.StopEditMode();
        _savedata();
        return "";
    }

    public static String _dg_itemlongclick(int _position) throws Exception {
        // A long press starts reorder mode from the pressed cell.
        Common.ToastMessageShow(BA.ObjectToCharSequence(main._trans.GetText("Start reorder position")), false);
        mostCurrent._dynamicgrid.StartEditModeFromPosition(_position);
        return "";
    }

    public static String _globals() throws Exception {
        // Recreates the per-activity wrapper objects before activity_create loads the layout into
        // them, and resets the static flags so each new instance starts clean. The cell size is
        // 120 x 160 dip, which is 360 x 480 px at density 3.
        mostCurrent._xml = new XmlLayoutBuilder();
        mostCurrent._bd = new BitmapDrawable();
        mostCurrent._ac = new AppCompatBase();
        mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
        mostCurrent._pnadbot = new PanelWrapper();
        mostCurrent._autotextsizelabel1 = new autotextsizelabel();
        mostCurrent._simpleprogress = new simpleprogressdialog();
        _numcols = 0;
        mostCurrent._dynamicgrid = new MSDynamicGridView();
        mostCurrent._dynamicadapter = new MSDynamicAdapter();
        mostCurrent._griditems = new List();
        _itemwidth = Common.DipToCurrent(120);
        _itemheight = Common.DipToCurrent(160);
        _getrewarded = false;
        _canedit = false;
        _reloadme = false;
        return "";
    }

    /**
     * Rebuilds the grid for main._parentid. It recomputes the columns, removes the old grid view
     * or creates it on first use, sets up the adapter for the new cell size, adds the grid below
     * the toolbar, fills it from the query and rebuilds the menu. It reads the toolbar height and
     * activity width, so it needs the layout loaded first.
     */
    public static String _loadlayout() throws Exception {
        String _langcode = "";
        String _voicecountry = "";
        String _sqlstr = "";
        SQL.CursorWrapper _cur = null;
        String _inputpwd = "";
        // The saved voice language and country select the translated text and audio in item_text;
        // an item without one falls back to its own text and audio.
        _langcode = main._pm.GetString("voiceLanguage");
        _voicecountry = main._pm.GetString("voiceCountry");
        mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence("Help Me Talk v" + B4AApplication.getVersionName()));
        _canedit = false;
        // Floor leaves leftover width to be spread across the columns, because cells use the full
        // width divided by the count: 1200 px with 360 px cells gives 3 columns 400 px wide.
        _numcols = (int) (Common.Floor(mostCurrent._activity.getWidth() / (double) _itemwidth));
        mostCurrent._griditems.Initialize();
        if (mostCurrent._dynamicgrid.IsInitialized()) {
            mostCurrent._dynamicgrid.RemoveView();
        } else {
            mostCurrent._dynamicgrid.Initialize(mostCurrent.activityBA, "DG");
        }
        mostCurrent._dynamicadapter.Initialize(processBA, "DA", _numcols, (int) (Common.PerXToCurrent(100f, mostCurrent.activityBA) / (double) _numcols), _itemheight);
        mostCurrent._dynamicgrid.setNumColumns(_numcols);
        mostCurrent._dynamicgrid.setWobbleInEditMode(false);
        mostCurrent._activity.AddView(mostCurrent._dynamicgrid.getObject(), 0, mostCurrent._actoolbarlight1.getHeight(), Common.PerXToCurrent(100f, mostCurrent.activityBA), Common.PerYToCurrent(100f, mostCurrent.activityBA) - mostCurrent._actoolbarlight1.getHeight());
        // Items of the current folder with their translated text, plus a "back" entry (pos -1) leading to the parent folder
        _sqlstr = "SELECT t.id AS `id`, t.parent_id AS `parent_id`, t.type AS `type`, COALESCE(t2.text,t.text) AS `text`, t.pos AS `pos`, COALESCE(t.photo_name,'') AS `photo_name`, COALESCE(t.gif_name,'') AS `gif_name`, COALESCE(t2.audio_name,t.audio_name,'') AS `audio_name`, t.use_audio AS `use_audio` FROM item t LEFT JOIN item_text t2 ON t2.item_id=t.id AND t2.language=? AND t2.country=? WHERE COALESCE(t.parent_id,0)=COALESCE((SELECT CASE WHEN type='folder' THEN id ELSE parent_id END AS `id` FROM item WHERE id=" + Common.SmartStringFormatter("", main._parentid) + "),0) UNION ALL SELECT COALESCE(parent_id,0) AS `id`, parent_id, 'folder' AS `type`, text, -1 AS `pos`, 'back.png' AS `photo_name`, '' AS `gif_name`, '' AS `audio_name`, 0 AS `use_audio` FROM item WHERE id=(SELECT CASE WHEN type='folder' THEN id ELSE parent_id END AS `id` FROM item WHERE id=" + Common.SmartStringFormatter("", main._parentid) + ") ORDER BY pos";
        _cur = new SQL.CursorWrapper();
        // The subquery resolves the current folder: main._parentid itself when it names a folder,
        // otherwise that item's parent. When no item has that id the result becomes 0, and the
        // top-level items (parent 0 or null) are listed with no back row. ORDER BY pos puts the
        // back row, pos -1, first.
        _cur.setObject((android.database.Cursor) (shin._sql.ExecQuery2(_sqlstr, new String[]{Common.SmartStringFormatter("", _langcode), Common.SmartStringFormatter("", _voicecountry)})));
        for (int _i = 0; _i <= _cur.getRowCount() - 1; _i++) {
            _cur.setPosition(_i);
            // Only the first row is checked because the back row sorts first; finding it means a
            // folder is open, which enables Edit and Delete.
            if (_i == 0 && _cur.GetString("pos").equals(BA.NumberToString(-1))) {
                _canedit = true;
            }
            // Each row becomes a nine-field pipe string in a fixed order. _da_getlayout,
            // _da_getcontent, _dg_itemclick and _savedata read it by index: 0 id, 2 type, 3 text,
            // 4 pos, 5 photo, 6 gif. The same string goes to _griditems and the adapter.
            _inputpwd = Common.SmartStringFormatter("", _cur.GetString("id")) + "|"
                    + Common.SmartStringFormatter("", _cur.GetString("parent_id")) + "|"
                    + Common.SmartStringFormatter("", _cur.GetString("type")) + "|"
                    + Common.SmartStringFormatter("", _cur.GetString("text")) + "|"
                    + Common.SmartStringFormatter("", _cur.GetString("pos")) + "|"
                    + Common.SmartStringFormatter("", _cur.GetString("photo_name")) + "|"
                    + Common.SmartStringFormatter("", _cur.GetString("gif_name")) + "|"
                    + Common.SmartStringFormatter("", _cur.GetString("audio_name")) + "|"
                    + Common.SmartStringFormatter("", _cur.GetString("use_audio"));
            mostCurrent._griditems.Add(_inputpwd);
            mostCurrent._dynamicadapter.Add(_inputpwd);
        }
        _cur.Close();
        // The adapter is handed to the grid only after all rows are added.
        mostCurrent._dynamicgrid.setAdapter(mostCurrent._dynamicadapter.GetAdapter());
        _loadmenu();
        return "";
    }

    /**
     * Clears and refills the toolbar menu on each call. Add is added unconditionally, and Edit and
     * Delete only when _canedit is set. The first number of each Add lines up with the ids in the
     * click handler's switch: Add 1, Edit 2, Delete 3, Setting 4, voices 5, upgrade 6, cleanup 8.
     * The labels of the upgrade and version entries follow main._fulllicenced.
     */
    public static String _loadmenu() throws Exception {
        ACMenuItemWrapper _menuitem = null;
        _menuitem = new ACMenuItemWrapper();
        mostCurrent._actoolbarlight1.getMenu().Clear();
        mostCurrent._bd = new BitmapDrawable();
        mostCurrent._bd.setObject((android.graphics.drawable.BitmapDrawable) (mostCurrent._xml.GetDrawable("icons8_plus_48")));
        mostCurrent._actoolbarlight1.getMenu().Add(1, 1, BA.ObjectToCharSequence("Add"), (Bitmap) (mostCurrent._bd.getBitmap())).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
        if (_canedit) {
            mostCurrent._bd = new BitmapDrawable();
            mostCurrent._bd.setObject((android.graphics.drawable.BitmapDrawable) (mostCurrent._xml.GetDrawable("icons8_pencil_48")));
            mostCurrent._actoolbarlight1.getMenu().Add(2, 2, BA.ObjectToCharSequence("Edit"), (Bitmap) (mostCurrent._bd.getBitmap())).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
            mostCurrent._bd = new BitmapDrawable();
            mostCurrent._bd.setObject((android.graphics.drawable.BitmapDrawable) (mostCurrent._xml.GetDrawable("icons8_delete_bin_48")));
            mostCurrent._actoolbarlight1.getMenu().Add(3, 3, BA.ObjectToCharSequence("Delete"), (Bitmap) (mostCurrent._bd.getBitmap())).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
        }
        if (!main._fulllicenced) {
            mostCurrent._actoolbarlight1.getMenu().Add(6, 4, BA.ObjectToCharSequence(main._trans.GetText("Upgrade to Full Version")), (Bitmap) Common.Null).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_NEVER);
        } else {
            mostCurrent._actoolbarlight1.getMenu().Add(6, 4, BA.ObjectToCharSequence(main._trans.GetText("Donations")), (Bitmap) Common.Null).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_NEVER);
        }
        mostCurrent._actoolbarlight1.getMenu().Add(4, 5, BA.ObjectToCharSequence(main._trans.GetText("Setting")), (Bitmap) Common.Null).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_NEVER);
        mostCurrent._actoolbarlight1.getMenu().Add(5, 6, BA.ObjectToCharSequence(main._trans.GetText("Download additional voices")), (Bitmap) Common.Null).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_NEVER);
        mostCurrent._actoolbarlight1.getMenu().Add(8, 8, BA.ObjectToCharSequence(main._trans.GetText("Storage cleanup")), (Bitmap) Common.Null).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_NEVER);
        if (main._fulllicenced) {
            mostCurrent._actoolbarlight1.getMenu().Add(9, 9, BA.ObjectToCharSequence(main._trans.GetText("Full Version")), (Bitmap) Common.Null).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_NEVER);
        } else {
            mostCurrent._actoolbarlight1.getMenu().Add(9, 9, BA.ObjectToCharSequence(main._trans.GetText("Free Version")), (Bitmap) Common.Null).setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_NEVER);
        }
        return "";
    }

    public static String _process_globals() throws Exception {
        // The only process-wide value reset here is _showiad.
        _showiad = false;
        return "";
    }

    public static void _savedata() throws Exception {
        // Saving is resumable so the progress dialog can draw during a 100 ms Sleep before the
        // transaction starts.
        ResumableSub_saveData rsub = new ResumableSub_saveData(null);
        rsub.resume(processBA, null);
    }

    /**
     * Writes each grid entry's index + 1 as its pos inside one transaction, skipping the back
     * entry. Adapter order [back, B, A] gives B pos 2 and A pos 3; with no back entry the first
     * item gets pos 1. An exception jumps to state 15, which logs it, so _commit stays false,
     * EndTransaction rolls back and a failure toast shows.
     */
    public static class ResumableSub_saveData extends BA.ResumableSub {
        public ResumableSub_saveData(home parent) {
            this.parent = parent;
        }
        home parent;
        List _lst = null;
        boolean _commit = false;
        int _i = 0;
        String[] _arritems = null;
        String _itmid = "";
        String _itmposition = "";
        int step7;
        int limit7;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence(main._trans.GetText("Saving data...")), false);
                            Common.Sleep(mostCurrent.activityBA, this, 100);
                            this.state = 23;
                            return;
                        case 23:
                            this.state = 1;
                            _lst = new List();
                            _lst = mostCurrent._dynamicadapter.GetItems();
                            _commit = false;
                            shin._sql.BeginTransaction();
                            continue;
                        case 1:
                            this.state = 16;
                            // From here to state 16 any exception is routed to state 15.
                            this.catchState = 15;
                            this.state = 3;
                            continue;
                        case 3:
                            this.state = 4;
                            this.catchState = 15;
                            continue;
                        case 4:
                            this.state = 13;
                            step7 = 1;
                            // _lst supplies only the count; the entries are read back from the
                            // adapter by index.
                            limit7 = _lst.getSize() - 1;
                            _i = 0;
                            this.state = 24;
                            continue;
                        case 24:
                            this.state = 13;
                            if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 6;
                            continue;
                        case 25:
                            this.state = 24;
                            _i = _i + step7;
                            continue;
                        case 6:
                            this.state = 7;
                            _arritems = Regex.Split("\\|", BA.ObjectToString(mostCurrent._dynamicadapter.getItem(_i)));
                            _itmid = _arritems[0];
                            _itmposition = _arritems[4];
                            continue;
                        case 7:
                            this.state = 12;
                            // The "back" entry keeps its position
                            if (_itmposition.equals(BA.NumberToString(-1))) {
                                this.state = 9;
                            }
                            continue;
                        case 9:
                            this.state = 12;
                            this.state = 25;
                            continue;
                        case 12:
                            this.state = 25;
                            shin._sql.ExecNonQuery2("UPDATE item SET pos=? WHERE id=?", Common.ArrayToList(new Object[]{_i + 1, _itmid}));
                            continue;
                        case 13:
                            this.state = 16;
                            shin._sql.TransactionSuccessful();
                            _commit = true;
                            continue;
                        case 15:
                            this.state = 16;
                            this.catchState = 0;
                            Common.LogImpl("10682386", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                            continue;
                        case 16:
                            this.state = 17;
                            this.catchState = 0;
                            // State 16 runs on both paths, so the transaction is always ended and
                            // the progress dialog hidden before the result toast.
                            shin._sql.EndTransaction();
                            Common.ProgressDialogHide();
                            continue;
                        case 17:
                            this.state = 22;
                            if (_commit) {
                                this.state = 19;
                            } else {
                                this.state = 21;
                            }
                            continue;
                        case 19:
                            this.state = 22;
                            Common.ToastMessageShow(BA.ObjectToCharSequence(main._trans.GetText("Position saved")), false);
                            continue;
                        case 21:
                            this.state = 22;
                            Common.ToastMessageShow(BA.ObjectToCharSequence(main._trans.GetText("Access denied. Failed to save data.")), false);
                            continue;
                        case 22:
                            this.state = -1;
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static String _setguilanguage() throws Exception {
        // Only clears the toolbar subtitle; the menu labels are translated when _loadmenu runs.
        mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence(""));
        return "";
    }

    public boolean _onCreateOptionsMenu(Menu menu) {
        // Not an override of the platform method: it raises activity_createmenu with the menu
        // wrapped and returns false when no handler exists.
        if (processBA.subExists("activity_createmenu")) {
            processBA.raiseEvent2("", true, "activity_createmenu", false, new ACMenuWrapper(menu));
            return true;
        }
        return false;
    }

    public static String _iad_adclosed() throws Exception {
        return "";
    }

    public static String _menu_click() throws Exception {
        return "";
    }
}
