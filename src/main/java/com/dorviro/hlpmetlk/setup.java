/*
 * Runs a screen for creating or editing one item record: a text, a folder-or-item switch, an
 * image, a GIF animation and a voice clip, which are saved to the item and item_text tables. The
 * Android lifecycle methods at the top pass each callback to the B4A runtime through processBA,
 * which raises the lowercase event subs further down (activity_create, activity_resume, click
 * handlers, chooser results). Static fields such as _pkid, _gifresult and _wavresult belong to the
 * process and are read in activity_resume and loadlayout. The globals sub rebuilds the view fields
 * for every new instance instead. activity_create does not run in onCreate: WaitForLayout polls
 * until the root layout has been measured and then calls afterFirstLayout, which raises it.
 */
package com.dorviro.hlpmetlk;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class setup extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance in the foreground. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static sub below reaches views only through it, so those subs assume
	 * an instance is current.
	 */
	public static setup mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout reports a non-zero width. onCreate resets it, so
	 * each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in the process. It is passed as the FirstTime
	 * argument and then cleared, so later instances get false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context. The first onCreate builds it and later instances reuse it, so
	 * all event dispatch and hooks go through one object.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to this activity's layout. It is built in afterFirstLayout and
	 * stays null until the first layout pass.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Entries collected by addMenuItem, which activity_create calls, before onCreateOptionsMenu
	 * builds the real menu. Null means nothing was added.
	 */
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;

    /**
     * Weak reference to the last instance that paused without finishing. The next onCreate
     * finishes it, so at most that one older instance is closed per create.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark the activity paused and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether activity_keypress exists. It stays null until the first key press,
     * so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * One chooser is shared by the three select buttons. Each button re-initializes it with its own
 * prefix, so the result arrives at ccGif_result, ccImg_result or ccWav_result.
 */
public static anywheresoftware.b4a.phone.Phone.ContentChooser _cc;
public static String _gifname = "";
/**
 * Holds a "dir|filename" pair when not empty. activity_resume splits it, feeds it to ccgif_result
 * and clears it.
 */
public static String _gifresult = "";
/**
 * Bare file name of the chosen image, for example def_image.png or tmpImg.jpg. An empty value
 * means no image.
 */
public static String _imgname = "";
public static Object _ion;
/**
 * Bitmap from the last camera result that carried only a "data" extra. As a process global it
 * outlives this instance.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lastpicture;
/**
 * Id of the item being edited. An empty string means a new item, which changes the query in
 * loadlayout, the subtitle and the insert/update choice in savedata.
 */
public static String _pkid = "";
/**
 * Name of the file in the provider's shared folder that the camera intent writes to.
 * process_globals sets it to tmpImg.jpg.
 */
public static String _tempimagefile = "";
public static String _wavname = "";
/**
 * Same "dir|filename" contract as _gifresult, consumed by activity_resume through ccwav_result.
 */
public static String _wavresult = "";
    public Common __c = null;
public IME _ime = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnadbot = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnall = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnform = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncamgif = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncamimg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclrgif = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclrimg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclrwav = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnplaywav = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnrecwav = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnselgif = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnselimg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnselwav = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _ettext = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivimage = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbgif = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimage = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbinfo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbwav = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public de.amberhome.objects.appcompat.ACSwitchCompatWrapper _swtype = null;
public de.amberhome.objects.appcompat.ACSwitchCompatWrapper _swwav = null;
public com.dorviro.hlpmetlk.gifviewer _gifviewer1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public b4a.example.dateutils _dateutils = null;
public com.dorviro.hlpmetlk.main _main = null;
public com.dorviro.hlpmetlk.dbutils _dbutils = null;
public com.dorviro.hlpmetlk.donation _donation = null;
public com.dorviro.hlpmetlk.firebasemessaging _firebasemessaging = null;
public com.dorviro.hlpmetlk.home _home = null;
public com.dorviro.hlpmetlk.preview _preview = null;
public com.dorviro.hlpmetlk.setting _setting = null;
public com.dorviro.hlpmetlk.shin _shin = null;
public com.dorviro.hlpmetlk.starter _starter = null;
public com.dorviro.hlpmetlk.video _video = null;
public com.dorviro.hlpmetlk.voice _voice = null;
public com.dorviro.hlpmetlk.httputils2service _httputils2service = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads the sub table for this
		// class and sets the device scale. Later instances reuse it and instead finish the older
		// paused instance, if one is still alive and is not this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dorviro.hlpmetlk", "com.dorviro.hlpmetlk.setup");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (setup).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create and
        // marks it running again.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
		// Drops the shared link to any earlier instance's context; afterFirstLayout stores the new
		// one once the layout exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset before polling starts, so WaitForLayout does not skip this instance because an
		// earlier one already finished its layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity receives the WaitForLayout runnable. Only when it returns true is the
        // 5 ms layout poll scheduled here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then calls afterFirstLayout exactly
	 * once. It stops quietly if a layout already completed or no instance is current, for example
	 * after a fast pause.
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
			// Copies the measured height and width into the layout params, which pins the root
			// layout to the size seen at this moment.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance context, wraps the activity and raises globals, activity_create and
	 * activity_resume in that order. The check at the start skips a stale instance, and the check
	 * after activity_create stops resume if another instance became current during create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dorviro.hlpmetlk", "com.dorviro.hlpmetlk.setup");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering, so the views loaded for this instance are numbered from
        // zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime first receives a SHELL event (first time only) and a CREATE
        // event carrying both contexts, and the activity wrapper is re-bound for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dorviro.hlpmetlk.setup", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // main's process globals are set up before this instance's globals, because globals and
        // activity_create read state that lives in main, such as _trans, _pm and _onad.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (setup) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after activity_create, so every later create in this process passes
		// FirstTime as false.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setup) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu through reflection on API 11 and later, so the
        // Save item added in activity_create appears. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Creates the list on first use. Items keep their insertion order, which becomes the menu
	 * order.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; it exists in this class. Reflection errors are printed and menu building
            // goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu building completely, so the items below are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
        for (final B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are passed to setShowAsAction through reflection. A
                    // failure only prints a stack trace, and the item still appears in the
                    // overflow menu.
                    if (bmi.addToBar) {
						android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Each item raises "<eventName>_click" in lower case, with the item title as the
            // sender. The Save item uses the event name "Menu", so its click reaches menu_click,
            // where the sender "Save" is compared.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		return true;
	}
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // A selection with this item id is turned into activity_actionbarhomeclick and consumed.
        // Every other id goes to the default handling.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
		super.onPrepareOptionsMenu(menu);
        // Always returns true, so the menu is shown whatever the hook does.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists; this class defines none, so focus changes
       // have no effect here.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Returns the class object. _getba turns it into a string to find the processBA field by name.
     */
    public static Class<?> getObject() {
		return setup.class;
	}
	/**
	 * Runs activity_keypress. A null or true result means the key was handled. A false result for
	 * Back finishes the activity, and a false result for any other key lets the default handling
	 * run.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity,false, 
			   "activity_keypress", false, keyCode);
			// A null result, where the sub returned nothing, counts as handled in the same way as
			// true.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that consumes the key wins before any sub is asked. The existence check is cached
		// in onKeySubExist after the first press.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null) 
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is posted to the handler and consumed at once, so
			// activity_keypress runs after onKeyDown has returned. Other keys run synchronously,
			// so their result can still fall back to the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				if (hk.runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);

	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		// Same caching pattern as onKeyDown. With no activity_keyup sub, every key-up goes to the
		// default handling.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}   
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls see it and not the one that started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pauses that come before afterFirstLayout, or to an instance that is no longer current,
        // stop here without raising activity_pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open message box before the activity_pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (setup) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (setup) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the activity is marked paused and mostCurrent is cleared. From
        // here until onResume, the static subs have no instance to reach.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// After destruction there is no earlier instance left to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted instead of raised inline, so activity_resume runs after onResume
        	// and its hook have returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same instance is still
     * current when the message runs. A resume queued for an instance that was replaced in the
     * meantime is dropped.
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
            BA.LogInfo("** Activity (setup) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode,
		    android.content.Intent data) {
			// processBA receives the full result, including the intent; the hook gets only the
			// request and result codes.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
	private static void initializeGlobals() {
		// Runs the globals sub synchronously, which replaces every view wrapper on mostCurrent.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per permission, with a grant result of zero
        // passed as true. It reads grantResults at the same index, so both arrays are expected to
        // be the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], (grantResults[i] == 0)};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    public static void initializeProcessGlobals() {
        try {
            // Finds main by the application's package name and calls its initializeProcessGlobals
            // by reflection. Any failure is rethrown unchecked, which stops afterFirstLayout.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Hides the soft keyboard and then closes the screen. Back, the action-bar home button and a
 * successful save all end here.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
/**
 * Loads the "setup" layout, which fills the view fields, then adds a Save item to the action bar
 * with event name "Menu". loadlayout runs last because it reads the size of the scroll view and
 * the form panel after createadbar may have resized them.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("setup",mostCurrent.activityBA);
mostCurrent._bd = (anywheresoftware.b4a.objects.drawable.BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(mostCurrent._xml.GetDrawable("icons8_save_close_48")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Save"),"Menu",mostCurrent._bd.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
// Keyboard height changes are raised to ime_heightchanged, which resizes the scroll view.
mostCurrent._ime.Initialize("IME");
mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
_createadbar();
_setthemecolor();
_loadlayout();
return "";
}
/**
 * Returns false for every key. Other keys therefore fall through to the default handling. For
 * Back, HandleKeyDelayed also calls finish after the home handler has already finished the
 * activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) { 
_activity_actionbarhomeclick();};
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Releases the text-to-speech engine kept in the setting module. activity_resume initializes it
// again.
mostCurrent._setting._tts1.Release();
if (mostCurrent._mp.IsInitialized()) { 
mostCurrent._mp.Stop();};
return "";
}
public static String  _activity_resume() throws Exception{
// When main has flagged the app to close, the screen finishes without refreshing anything.
if (mostCurrent._main._closeapp) { 
mostCurrent._activity.Finish();
return "";
 };
// Texts are applied on every resume, so a language change made on another screen shows up when
// returning here.
_setguilanguage();
mostCurrent._gifviewer1._callfromresume();
// Example: _gifresult "/x/y|clip.gif" gives dir "/x/y" and filename "clip.gif". ccgif_result runs
// while _gifresult is still set, so it builds "/x/y/clip.gif" directly instead of resolving a
// content result. The field is cleared afterwards so the same clip is not applied again on the
// next resume.
if ((_gifresult).equals("") == false) { 
_ccgif_result(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",_gifresult)[(int) (0)],anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",_gifresult)[(int) (1)]);
_gifresult = "";
 };
if ((_wavresult).equals("") == false) { 
_ccwav_result(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",_wavresult)[(int) (0)],anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",_wavresult)[(int) (1)]);
_wavresult = "";
 };
// Creates the engine again after activity_pause released it. Its Ready event is handled by
// tts1_ready.
if (mostCurrent._setting._tts1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._setting._tts1.Initialize(processBA,"TTS1");
 };
return "";
}
/**
 * The ad_ subs only write log lines, and ad_rewarded shows a translated toast; none of them touch
 * this screen's views.
 */
public static String  _ad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("15138817","Closed",0);
return "";
}
public static String  _ad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("15204353","Opened",0);
return "";
}
public static String  _ad_failedtoreceivead(String _errormessage) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("15073281","Failed: "+_errormessage,0);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("14942209","Ad received. Now wait for the right moment to show the ad.",0);
return "";
}
public static String  _ad_rewarded(Object _reward) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("You are rewarded!!!")),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts the camera-to-video flow as a resumable sub. Its parent is null, so the body reaches
 * views and modules through setup.mostCurrent.
 */
public static void  _btncamgif_click() throws Exception{
ResumableSub_btnCamGif_Click rsub = new ResumableSub_btnCamGif_Click(null);
rsub.resume(processBA, null);
}
/**
 * A state machine over one resume method. State 0 reads the SDK level, state 1 branches on it,
 * state 3 shows a toast and stops, and state 4 opens the camera and suspends. State 5 runs when
 * the camera reports complete and starts the video screen.
 */
public static class ResumableSub_btnCamGif_Click extends BA.ResumableSub {
public ResumableSub_btnCamGif_Click(com.dorviro.hlpmetlk.setup parent) {
this.parent = parent;
}
com.dorviro.hlpmetlk.setup parent;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _api = 0;
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
com.dorviro.hlpmetlk.camex2 _cam = null;
int _taskindex = 0;
anywheresoftware.b4a.objects.collections.List _sizelist = null;
anywheresoftware.b4a.objects.Camera2.CameraSizeWrapper _size = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
this.state = 1;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_api = 0;
// Reads Build.VERSION.SDK_INT through reflection into _api.
_api = (int)(BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")));
break;

case 1:
this.state = 4;
// Camera2 needs API level 21
if (_api<21) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(setup.mostCurrent._main._trans.GetText("This device is not supported")),anywheresoftware.b4a.keywords.Common.False);
return;

case 4:
this.state = -1;
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.Initialize(setup.mostCurrent.activityBA,"");
_cam = new com.dorviro.hlpmetlk.camex2();
// The camera helper is attached to a new panel built only to initialize it.
_cam._initialize(setup.mostCurrent.activityBA,_pn);
// WaitFor suspends this sub until the camera helper raises complete. resume is then called again
// with the event arguments in result, continuing at state 5.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _cam._opencamera(anywheresoftware.b4a.keywords.Common.False));
this.state = 5;
return;

case 5:
this.state = -1;
_taskindex = (Integer) result[0];
_sizelist = new anywheresoftware.b4a.objects.collections.List();
_sizelist = _cam._getsupportedvideosizes();
_size = new anywheresoftware.b4a.objects.Camera2.CameraSizeWrapper();
// Only the first size in the supported video size list is used. It is passed on as _sizew and
// _sizeh of the video module before that screen starts.
_size = (anywheresoftware.b4a.objects.Camera2.CameraSizeWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.Camera2.CameraSizeWrapper(), (android.util.Size)(_sizelist.Get((int)(0))));
setup.mostCurrent._video._sizeh = _size.getHeight();
setup.mostCurrent._video._sizew = _size.getWidth();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.dorviro.hlpmetlk.video.getObject()));
break;
        }
    }
}
}
public static String  _btncamimg_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.media.action.IMAGE_CAPTURE","");
// The old temp file is deleted first, so ion_event's File.Exists check succeeds only when this
// capture wrote a new file.
anywheresoftware.b4a.objects.streams.File.Delete(mostCurrent._starter._provider._sharedfolder,_tempimagefile);
// The camera is told to write to the provider URI of the temp file in the shared folder.
_i.PutExtra("output",(Object)(mostCurrent._starter._provider._getfileuri(_tempimagefile)));
try {
// On failure, for example when no camera app handles the intent, a toast is shown and the
// exception is logged.
_startactivityforresult(_i);
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Camera is not available."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("15466506",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _btnclrgif_click() throws Exception{
// An empty tag means savedata copies no GIF file, and an empty _gifname stores null in gif_name.
mostCurrent._lbgif.setTag((Object)(""));
_gifname = "";
mostCurrent._gifviewer1._stop();
return "";
}
public static String  _btnclrimg_click() throws Exception{
mostCurrent._lbimage.setTag((Object)(""));
_imgname = "def_image.png";
mostCurrent._ivimage.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._shin._fitcenterbitmap(mostCurrent.activityBA,mostCurrent._ivimage,mostCurrent._shin._dirimage,_imgname);
return "";
}
public static String  _btnclrwav_click() throws Exception{
mostCurrent._lbwav.setTag((Object)(""));
_wavname = "";
// Resets the switch label, which otherwise shows the clip name after a colon.
mostCurrent._swwav.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Use custom voice")));
if (mostCurrent._mp.IsInitialized()) { 
mostCurrent._mp.Stop();};
return "";
}
public static String  _btnplaywav_click() throws Exception{
// With the custom-voice switch on, the chosen clip is played. With it off, the text, or the hint
// when the text is empty, is spoken through the shared TTS engine.
if (mostCurrent._swwav.getChecked()) { 
if (_wavname.length()>0) { 
try {
if (mostCurrent._mp.IsInitialized()) { 
mostCurrent._mp.Stop();};
// Re-initialized on each play with the prefix "mp", so its completion event goes to mp_complete.
mostCurrent._mp.Initialize2(processBA,"mp");
// An empty tag means the clip came from the database and sits in shin's audio folder. Otherwise
// the full path is taken from field 2 of the tag "dir|filename|path|name".
if ((mostCurrent._lbwav.getTag()).equals((Object)(""))) { 
mostCurrent._mp.Load(mostCurrent._shin._diraudio,_wavname);
 }else {
mostCurrent._mp.Load("",anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",BA.ObjectToString(mostCurrent._lbwav.getTag()))[(int) (2)]);
 };
mostCurrent._mp.Play();
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
// Any load or play error ends in a toast, and the player stays initialized but stopped.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Failed to play Voice")),anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Custom voice is required")),anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
if (mostCurrent._ettext.getText().length()>0) { 
mostCurrent._setting._tts1.Speak(mostCurrent._ettext.getText(),anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._setting._tts1.Speak(mostCurrent._ettext.getHint(),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static String  _btnrecwav_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._voice.getObject()));
return "";
}
public static String  _btnselgif_click() throws Exception{
_cc.Initialize("ccGif");
_cc.Show(processBA,"image/*",mostCurrent._main._trans.GetText2("Choose GIF {1}",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"(.gif)"})));
return "";
}
public static String  _btnselimg_click() throws Exception{
_cc.Initialize("ccImg");
_cc.Show(processBA,"image/*",mostCurrent._main._trans.GetText2("Choose Image {1}",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"(.png .jpg .jpeg .bmp)"})));
return "";
}
public static String  _btnselwav_click() throws Exception{
_cc.Initialize("ccWav");
_cc.Show(processBA,"audio/*",mostCurrent._main._trans.GetText2("Choose Audio {1}",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"(.wav .mp3 .ogg .3gpp)"})));
return "";
}
/**
 * Resolves the picked file to a path, keeps the part after the last "/" as the name and accepts it
 * only with a .gif extension. Example: path "/a/b/Cat.GIF" gives name "Cat.GIF", which passes
 * because the check is case-insensitive.
 */
public static String  _ccgif_result(boolean _success,String _dir,String _filename) throws Exception{
String _path = "";
String _f = "";
if (_success) { 
_path = "";
// An empty _gifresult means the call came from the chooser and _filename must be resolved from a
// content result. A set _gifresult means activity_resume passed a real directory and file.
if ((_gifresult).equals("")) { 
_path = mostCurrent._shin._getpathfromcontentresult(mostCurrent.activityBA,_filename);
 }else {
_path = ""+_dir+"/"+_filename;
 };
// With no "/" in the path, lastIndexOf returns -1 and the whole path becomes the name.
_f = _path.substring((int) (_path.lastIndexOf("/")+1));
if (_f.toLowerCase().endsWith(".gif")) { 
_gifname = _f;
// The tag "dir|filename|path|name" records where the file came from. savedata copies it using
// fields 0 and 1 and only after a successful commit.
mostCurrent._lbgif.setTag((Object)(""+_dir+"|"+_filename+"|"+_path+"|"+_gifname));
mostCurrent._gifviewer1._stop();
mostCurrent._gifviewer1._setgif("",_path,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._gifviewer1._start();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Invalid File")),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Unlike the GIF and voice results, the path here is always resolved from the content result, and
 * the preview is drawn from dir and filename, not from the resolved path.
 */
public static String  _ccimg_result(boolean _success,String _dir,String _filename) throws Exception{
String _path = "";
String _f = "";
if (_success) { 
_path = mostCurrent._shin._getpathfromcontentresult(mostCurrent.activityBA,_filename);
_f = _path.substring((int) (_path.lastIndexOf("/")+1));
// Only .jpg, .jpeg, .png and .bmp are accepted, compared in lower case.
if (_f.toLowerCase().endsWith(".jpg") || _f.toLowerCase().endsWith(".jpeg") || _f.toLowerCase().endsWith(".png") || _f.toLowerCase().endsWith(".bmp")) { 
_imgname = _f;
mostCurrent._lbimage.setTag((Object)(""+_dir+"|"+_filename+"|"+_path+"|"+_imgname));
mostCurrent._ivimage.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._shin._fitcenterbitmap(mostCurrent.activityBA,mostCurrent._ivimage,_dir,_filename);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Invalid File")),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public static String  _ccwav_result(boolean _success,String _dir,String _filename) throws Exception{
String _path = "";
String _f = "";
if (_success) { 
_path = "";
if ((_wavresult).equals("")) { 
_path = mostCurrent._shin._getpathfromcontentresult(mostCurrent.activityBA,_filename);
 }else {
_path = ""+_dir+"/"+_filename;
 };
_f = _path.substring((int) (_path.lastIndexOf("/")+1));
// Only .wav, .mp3, .ogg and .3gpp are accepted. The clip name is also shown in the switch text.
if (_f.toLowerCase().endsWith(".wav") || _f.toLowerCase().endsWith(".mp3") || _f.toLowerCase().endsWith(".ogg") || _f.toLowerCase().endsWith(".3gpp")) { 
_wavname = _f;
mostCurrent._swwav.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Use custom voice")+": "+_wavname));
mostCurrent._lbwav.setTag((Object)(""+_dir+"|"+_filename+"|"+_path+"|"+_wavname));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Invalid File")),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Does nothing unless main._onad is set. For a licensed user a visible ad panel is hidden, and
 * over 500 ms pnall and the scroll view grow by its height while it slides down. Otherwise a
 * hidden panel is shown and everything moves the other way. Example: scroll view 800, panel 100:
 * hiding gives 900, showing gives 700.
 */
public static String  _createadbar() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._onad)) { 
return "";};
if (mostCurrent._main._fulllicenced) { 
if (mostCurrent._pnadbot.getVisible()) { 
mostCurrent._pnadbot.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnall.SetLayoutAnimated((int) (500),mostCurrent._pnall.getLeft(),mostCurrent._pnall.getTop(),mostCurrent._pnall.getWidth(),mostCurrent._pnall.getHeight()+mostCurrent._pnadbot.getHeight());
mostCurrent._sv.SetLayoutAnimated((int) (500),mostCurrent._sv.getLeft(),mostCurrent._sv.getTop(),mostCurrent._sv.getWidth(),mostCurrent._sv.getHeight()+mostCurrent._pnadbot.getHeight());
mostCurrent._pnadbot.SetLayoutAnimated((int) (500),mostCurrent._pnadbot.getLeft(),mostCurrent._pnadbot.getTop()+mostCurrent._pnadbot.getHeight(),mostCurrent._pnadbot.getWidth(),mostCurrent._pnadbot.getHeight());
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._pnadbot.getVisible())) { 
mostCurrent._pnadbot.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnall.SetLayoutAnimated((int) (500),mostCurrent._pnall.getLeft(),mostCurrent._pnall.getTop(),mostCurrent._pnall.getWidth(),mostCurrent._pnall.getHeight()-mostCurrent._pnadbot.getHeight());
mostCurrent._sv.SetLayoutAnimated((int) (500),mostCurrent._sv.getLeft(),mostCurrent._sv.getTop(),mostCurrent._sv.getWidth(),mostCurrent._sv.getHeight()-mostCurrent._pnadbot.getHeight());
mostCurrent._pnadbot.SetLayoutAnimated((int) (500),mostCurrent._pnadbot.getLeft(),mostCurrent._pnadbot.getTop()-mostCurrent._pnadbot.getHeight(),mostCurrent._pnadbot.getWidth(),mostCurrent._pnadbot.getHeight());
 };
 };
return "";
}
/**
 * Reads the static processBA field of this class by reflection through JavaObject.
 */
public static Object  _getba() throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
// strips the "class " prefix from the class name
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring((int) (6)));
return _jo.GetField("processBA");
}
/**
 * Creates new wrappers for every view field of the current instance and clears the three file
 * names, so loadlayout refills them from the database or the defaults. _pkid and the pending
 * result fields are not touched.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new IME();
mostCurrent._abhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._swwav = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
mostCurrent._lbwav = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbgif = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbimage = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnadbot = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ivimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._swtype = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
mostCurrent._btnselimg = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncamimg = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnclrimg = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ettext = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._btnselwav = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnrecwav = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnclrwav = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnselgif = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncamgif = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnclrgif = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnform = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._gifviewer1 = new com.dorviro.hlpmetlk.gifviewer();
mostCurrent._pnall = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btnplaywav = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
mostCurrent._bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_imgname = "";
_gifname = "";
_wavname = "";
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * The scroll view gets the full height minus the toolbar and minus either the keyboard's height or
 * the bottom ad panel height. The IME event passes the new height first, so _oldheight holds the new
 * height. For example, 100%y of 1000, a toolbar of 100, and the keyboard opening from 900 to 600
 * give 1000-100-300 = 600.
 */
public static String  _ime_heightchanged(int _oldheight,int _newheight) throws Exception{
int _keyboardheight = 0;
_keyboardheight = 0;
if (_oldheight<_newheight) { 
_keyboardheight = (int) (_newheight-_oldheight);}
else {
_keyboardheight = (int) (mostCurrent._pnadbot.getHeight()+0);};
mostCurrent._sv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actoolbarlight1.getHeight()-_keyboardheight));
return "";
}
/**
 * _args holds the result code and the returned intent. A capture written to the temp file is used
 * as a full-size image. Otherwise a "data" extra is read as a bitmap. Errors are only logged.
 */
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i2 = null;
JavaObject _jo = null;
String _imagefile = "";
String _folder = "";
String _f = "";
// -1 means RESULT_OK
if ((_args[(int) (0)]).equals((Object)(-1))) { 
try {
_i2 = (anywheresoftware.b4a.objects.IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[(int) (1)]));
// The tag uses the shared folder and the temp name, so savedata copies the capture into shin's
// image folder under a time-stamped name.
if (anywheresoftware.b4a.objects.streams.File.Exists(mostCurrent._starter._provider._sharedfolder,_tempimagefile)) { 
_folder = mostCurrent._starter._provider._sharedfolder;
_imagefile = _tempimagefile;
_f = ""+_folder+"/"+_imagefile;
_imgname = _imagefile;
_lastpicture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._lbimage.setTag((Object)(""+_folder+"|"+_imagefile+"|"+_f+"|"+_imgname));
mostCurrent._ivimage.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._shin._fitcenterbitmap(mostCurrent.activityBA,mostCurrent._ivimage,_folder,_imgname);
 }else if (_i2.HasExtra("data")) { 
// Reads the "data" extra from the intent's extras bundle through reflection, as a bitmap.
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _i2.getObject());
_lastpicture = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_jo.RunMethodJO("getExtras",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("get",new Object[]{(Object)("data")})));
 };
 } 
       catch (Exception e25) {
			processBA.setLastException(e25);
anywheresoftware.b4a.keywords.Common.LogImpl("16252949",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
// _lastpicture is a process global, so an earlier thumbnail is shown again even when this result
// was not OK. A capture written to the temp file clears it.
if (_lastpicture.IsInitialized()) { 
mostCurrent._ivimage.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._shin._fitcenterbitmap2(mostCurrent.activityBA,mostCurrent._ivimage,_lastpicture);
 };
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * In edit mode, reads the item row joined with its item_text row for the saved voice language and
 * country. text and audio_name prefer the translation and fall back to the item row. photo_name
 * and gif_name come only from item. With no matching row the fields keep their values. A new item
 * gets the default GIF.
 */
public static String  _loadlayout() throws Exception{
String _s = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
if ((_pkid).equals("") == false) { 
_s = "SELECT t.type AS `type`, COALESCE(t2.text,t.text) AS `text`, COALESCE(t.photo_name,'') AS `photo_name`, COALESCE(t.gif_name,'') AS `gif_name`, COALESCE(t2.audio_name,t.audio_name,'') AS `audio_name`, t.use_audio AS `use_audio` FROM item t LEFT JOIN item_text t2 ON t2.item_id=t.id AND t2.language=? AND t2.country=? WHERE t.id=?";
// Binds voiceLanguage, voiceCountry and _pkid to the three placeholders, in the order they appear
// in the query.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._shin._sql.ExecQuery2(_s,new String[]{anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._main._pm.GetString("voiceLanguage")),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._main._pm.GetString("voiceCountry")),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_pkid)}));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
mostCurrent._swtype.setChecked(_cur.GetString("type").equals("folder"));
mostCurrent._ettext.setText(BA.ObjectToCharSequence(_cur.GetString("text")));
_imgname = _cur.GetString("photo_name");
_gifname = _cur.GetString("gif_name");
_wavname = _cur.GetString("audio_name");
// use_audio is stored as 1 or 0, and only 1 switches the custom voice on.
mostCurrent._swwav.setChecked(_cur.GetInt("use_audio")==1);
 };
_cur.Close();
 }else {
if ((_gifname).equals("")) { 
_gifname = "def_item.gif";};
 };
// Runs in both modes: an item with no photo_name shows the default image name.
if ((_imgname).equals("")) { 
_imgname = "def_image.png";};
mostCurrent._shin._fitcenterbitmap(mostCurrent.activityBA,mostCurrent._ivimage,mostCurrent._shin._dirimage,_imgname);
// Only names ending in .gif are loaded into the viewer, so an empty gif_name in edit mode leaves
// it empty.
if (_gifname.toLowerCase().endsWith(".gif")) { 
mostCurrent._gifviewer1._setgif(mostCurrent._shin._dirimage,_gifname,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._gifviewer1._start();
 };
// Moves the form panel out of its layout parent into the scroll view's inner panel at the scroll
// view's width. The inner height then equals the form height, so the whole form can be scrolled.
mostCurrent._pnform.RemoveView();
mostCurrent._sv.getPanel().AddView((android.view.View)(mostCurrent._pnform.getObject()),(int) (0),(int) (0),mostCurrent._sv.getWidth(),mostCurrent._pnform.getHeight());
mostCurrent._sv.getPanel().setHeight(mostCurrent._pnform.getHeight());
return "";
}
public static String  _menu_click() throws Exception{
int _res = 0;
// The sender is the menu item title. switchObjectToInt returns 0 when it equals "Save".
if (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA),"Save") == 0) {
if (mostCurrent._main._fulllicenced) { 
_savedata();
 }else {
// For an unlicensed user the save is replaced by a dialog. Only the positive button opens the
// donation screen.
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("This feature only available in Full Version. Proceed to upgrade?")),BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Upgrade to Full Version")),mostCurrent._main._trans.GetText("Ok"),"",mostCurrent._main._trans.GetText("Cancel"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_res==DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._donation.getObject()));};
 };
}
return "";
}
/**
 * Initial values for the process-wide fields, including the chooser, the event holder and an empty
 * bitmap wrapper.
 */
public static String  _process_globals() throws Exception{
_pkid = "";
_gifresult = "";
_wavresult = "";
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_ion = new Object();
_tempimagefile = "tmpImg.jpg";
_lastpicture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * Checks the form, builds the column values, writes them in one transaction, then copies any newly
 * chosen files and closes the screen. Null values become SQL NULL, so a new item gets its id from
 * SQLite and an empty parent id stays NULL.
 */
public static String  _savedata() throws Exception{
String _text = "";
Object _id = null;
Object _parentid = null;
Object _photoname = null;
Object _gifvalue = null;
Object _audioname = null;
String _useaudio = "";
String _language = "";
String _country = "";
String _type = "";
String[] _inp = null;
boolean _done = false;
_text = mostCurrent._ettext.getText();
_id = anywheresoftware.b4a.keywords.Common.Null;
_parentid = anywheresoftware.b4a.keywords.Common.Null;
_photoname = anywheresoftware.b4a.keywords.Common.Null;
_gifvalue = anywheresoftware.b4a.keywords.Common.Null;
_audioname = anywheresoftware.b4a.keywords.Common.Null;
_useaudio = BA.NumberToString(0);
_language = mostCurrent._main._pm.GetString("voiceLanguage");
_country = mostCurrent._main._pm.GetString("voiceCountry");
// An empty text stops the save with a toast before anything is written.
if ((_text).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Text is required")),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
// With the custom voice switched on, a clip name is required and use_audio becomes "1". Otherwise
// it stays "0".
if (mostCurrent._swwav.getChecked()) { 
if ((_wavname).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Custom voice is required")),anywheresoftware.b4a.keywords.Common.False);
return "";
 }else {
_useaudio = BA.NumberToString(1);
 };
 };
if ((_pkid).equals("") == false) { 
_id = (Object)(_pkid);};
if (mostCurrent._main._parentid!=0) { 
_parentid = (Object)(mostCurrent._main._parentid);};
_type = "";
if (mostCurrent._swtype.getChecked()) { 
_type = "folder";}
else {
_type = "item";};
if ((_imgname).equals("") == false) { 
// A camera capture keeps the shared temp name, so it gets a 12-digit yyMMddHHmmss stamp and "_" in
// front, for example "<stamp>_tmpImg.jpg". Otherwise two captures would overwrite the same file.
// DateTime.setDateFormat changes the date format used by DateTime.Date.
if ((_imgname).equals(_tempimagefile)) { 
DateTime.setDateFormat("yyMMddHHmmss");
_photoname = (Object)(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",DateTime.Date(DateTime.getNow()))+"_"+_imgname);
 }else {
_photoname = (Object)(_imgname);
 };
 };
if ((_gifname).equals("") == false) { 
_gifvalue = (Object)(_gifname);};
if ((_gifname).equals("") == false) { 
// A GIF whose name equals the video module's file name is renamed with the same time stamp, and
// any other name is stored as is.
if ((_gifname).equals(mostCurrent._video._filename)) { 
DateTime.setDateFormat("yyMMddHHmmss");
_gifvalue = (Object)(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",DateTime.Date(DateTime.getNow()))+"_"+_gifname);
 }else {
_gifvalue = (Object)(_gifname);
 };
 };
if ((_wavname).equals("") == false) { 
// A clip whose name is the voice module's file name plus ".wav" gets the time-stamp prefix as
// well.
if ((_wavname).equals(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._voice._filename)+".wav")) { 
DateTime.setDateFormat("yyMMddHHmmss");
_audioname = (Object)(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",DateTime.Date(DateTime.getNow()))+"_"+_wavname);
 }else {
_audioname = (Object)(_wavname);
 };
 };
_done = false;
mostCurrent._shin._sql.BeginTransaction();
try {
if (_id== null) { 
// Inserts with a NULL id so SQLite assigns one. pos is one above the largest pos in the whole
// table, not only among siblings: a maximum of 12 gives 13, and an empty table gives
// COALESCE(NULL,0)+1 = 1. The new id is then read with last_insert_rowid.
mostCurrent._shin._sql.ExecNonQuery2("INSERT INTO item (id, parent_id, type, text, pos, photo_name, gif_name, audio_name, use_audio) SELECT ?, ?, ?, ?, COALESCE(MAX(pos),0)+1 AS pos, ?, ?, ?, ? FROM item",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_id,_parentid,(Object)(_type),(Object)(_text),_photoname,_gifvalue,_audioname,(Object)(_useaudio)}));
_id = (Object)(mostCurrent._shin._sql.ExecQuerySingleResult("SELECT last_insert_rowid() FROM item"));
 }else 
{
// For English the item row holds the text and the audio name. For other languages only the
// language-neutral columns are updated here, and text and audio go to item_text below.
if ((_language).equals("en")) { 
mostCurrent._shin._sql.ExecNonQuery2("UPDATE item SET type=?, text=?, photo_name=?, gif_name=?, audio_name=?, use_audio=? WHERE id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_type),(Object)(_text),_photoname,_gifvalue,_audioname,(Object)(_useaudio),_id}));
 }else {
mostCurrent._shin._sql.ExecNonQuery2("UPDATE item SET type=?, photo_name=?, gif_name=?, use_audio=? WHERE id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_type),_photoname,_gifvalue,(Object)(_useaudio),_id}));
 }}
;
if ((_language).equals("en") == false) { 
// The join returns the id of any existing translation for this language and country. INSERT OR
// REPLACE then overwrites that row. With no translation, t2.id is NULL and a new row is added. A
// new non-English item therefore gets the text in both tables.
mostCurrent._shin._sql.ExecNonQuery2("INSERT OR REPLACE INTO item_text (id, item_id, language, country, text, audio_name) SELECT t2.id, ?, ?, ?, ?, ? FROM item t LEFT JOIN item_text t2 ON t2.item_id=t.id AND t2.language=? AND t2.country=? WHERE t.id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_id,(Object)(_language),(Object)(_country),(Object)(_text),_audioname,(Object)(_language),(Object)(_country),_id}));
 };
mostCurrent._shin._sql.TransactionSuccessful();
_done = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.LogImpl("16711754",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_done = false;
 };
// Runs on both paths. Without TransactionSuccessful the transaction is rolled back, and _done
// stays false.
mostCurrent._shin._sql.EndTransaction();
if (_done==anywheresoftware.b4a.keywords.Common.True) { 
// Files are copied only after a successful commit, from tag fields 0 and 1 into shin's folders
// under the names just stored. An empty tag means the file is already in place.
if ((mostCurrent._lbimage.getTag()).equals("") == false) { 
_inp = anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",BA.ObjectToString(mostCurrent._lbimage.getTag()));
anywheresoftware.b4a.objects.streams.File.Copy(_inp[(int) (0)],_inp[(int) (1)],mostCurrent._shin._dirimage,BA.ObjectToString(_photoname));
 };
if ((mostCurrent._lbgif.getTag()).equals("") == false) { 
_inp = anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",BA.ObjectToString(mostCurrent._lbgif.getTag()));
anywheresoftware.b4a.objects.streams.File.Copy(_inp[(int) (0)],_inp[(int) (1)],mostCurrent._shin._dirimage,BA.ObjectToString(_gifvalue));
 };
if ((mostCurrent._lbwav.getTag()).equals("") == false) { 
_inp = anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",BA.ObjectToString(mostCurrent._lbwav.getTag()));
anywheresoftware.b4a.objects.streams.File.Copy(_inp[(int) (0)],_inp[(int) (1)],mostCurrent._shin._diraudio,BA.ObjectToString(_audioname));
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Save successfully")),anywheresoftware.b4a.keywords.Common.False);
_activity_actionbarhomeclick();
 }else {
// Any database error ends in this toast; the screen stays open with the form unchanged.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Access denied. Failed to save data.")),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Applies translated texts. The subtitle reads "new" when _pkid is empty and "edit" otherwise, and
 * the voice switch shows the clip name when one is set.
 */
public static String  _setguilanguage() throws Exception{
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Setup")));
if ((_pkid).equals("")) { 
mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("new")));
 }else {
mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("edit")));
 };
mostCurrent._lbinfo.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("INFO")));
mostCurrent._swtype.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Set as Category")));
mostCurrent._ettext.setHint(mostCurrent._main._trans.GetText("enter your text here"));
mostCurrent._lbimage.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("IMAGE")));
mostCurrent._lbgif.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("ANIMATION")));
mostCurrent._lbwav.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("VOICE")));
if (_wavname.length()>0) { 
mostCurrent._swwav.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Use custom voice")+": "+_wavname));
 }else {
mostCurrent._swwav.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Use custom voice")));
 };
return "";
}
public static String  _setthemecolor() throws Exception{
// The four section labels get the same RGB background.
mostCurrent._lbinfo.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (167),(int) (217),(int) (163)));
mostCurrent._lbimage.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (167),(int) (217),(int) (163)));
mostCurrent._lbgif.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (167),(int) (217),(int) (163)));
mostCurrent._lbwav.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (167),(int) (217),(int) (163)));
return "";
}
/**
 * Starts the intent through processBA, which _getba reads. The event object created for
 * IOnActivityResult with prefix "ion" is stored in _ion, so it stays referenced while the other
 * activity runs.
 */
public static String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
JavaObject _jo = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
// the result is delivered to ion_event
_jo.RunMethod("startActivityForResult",new Object[]{_ion = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null),_i.getObject()});
return "";
}
/**
 * The play button is enabled only when the engine is ready. Pitch and rate are stored as tenths:
 * "15" gives 1.5, and "12.7" is cut to 12 and gives 1.2. An empty preference leaves the engine
 * default. An unknown language stops before pitch and rate are applied.
 */
public static String  _tts1_ready(boolean _success) throws Exception{
mostCurrent._btnplaywav.setEnabled(_success);
if (_success) { 
if (mostCurrent._setting._tts1.SetLanguage(mostCurrent._main._pm.GetString("voiceLanguage"),mostCurrent._main._pm.GetString("voiceCountry"))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Language data not found.")),anywheresoftware.b4a.keywords.Common.True);
return "";
 };
if ((mostCurrent._main._pm.GetString("voicePitch")).equals("") == false) { 
mostCurrent._setting._tts1.setPitch((float) ((int)(Double.parseDouble(mostCurrent._main._pm.GetString("voicePitch")))/(double)10));};
if ((mostCurrent._main._pm.GetString("voiceRate")).equals("") == false) { 
mostCurrent._setting._tts1.setSpeechRate((float) ((int)(Double.parseDouble(mostCurrent._main._pm.GetString("voiceRate")))/(double)10));};
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Error initializing TTS engine.")),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
return "";
}
/**
 * Empty event subs: raising complete, iad_adclosed or mp_complete runs no code in this class.
 */
public static void  _complete(int _result) throws Exception{
}
public static String  _iad_adclosed() throws Exception{
return "";
}
public static String  _mp_complete() throws Exception{
return "";
}
}
