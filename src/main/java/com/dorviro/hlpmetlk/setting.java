/*
 * Runs the settings screen on top of the BA event runtime, which calls the static underscore
 * methods by event name. onCreate sets up the shared processBA and a BALayout, then WaitForLayout
 * polls until the layout has a size. afterFirstLayout then builds activityBA, raises globals,
 * activity_create and activity_resume, and those handlers reach the views through the static
 * mostCurrent. The handlers fill two language spinners from code-to-name maps and restore stored
 * values into the spinners, seek bars and password field. They also drive the shared TTS engine
 * for a spoken preview, and _savedata checks and stores the password when the screen is left by
 * Back, the up button or the Next menu item.
 */
package com.dorviro.hlpmetlk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can register menu items through addMenuItem before the
 * options menu is built.
 */
public class setting extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that currently receives events. It is set in onCreate and onResume and cleared
	 * in onPause unless dontPause is set; the static handlers dereference it without a null check.
	 */
	public static setting mostCurrent;
	/**
	 * Stops WaitForLayout from running the first-layout setup twice; onCreate resets it to false
	 * for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process; its value is passed as the
	 * handler's _firsttime and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    /**
     * Three states: null until the first key press, then the cached result of whether an
     * activity_keypress handler exists.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same caching as onKeySubExist, for the activity_keyup handler.
     */
    private Boolean onKeyUpSubExist = null;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and turned into real menu items in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to a paused instance that was not finishing; a later onCreate finishes it so
     * only one instance stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA active and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Process-wide TTS engine. _process_globals creates it, _activity_pause releases it, and
     * _activity_resume initializes it again, which leads to _tts1_ready.
     */
    public static TTS _tts1 = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and loads the handler methods of this
		// class; later creations reuse it and finish any older live instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dorviro.hlpmetlk", "com.dorviro.hlpmetlk.setting");
			processBA.loadHtSubs(this.getClass());
	        // The display density becomes the BALayout scale, so layout sizes follow the device's
	        // pixel density.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (setting).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout raises resume. The activityBA link is cleared
        // so that no event reaches an activity whose views are not built yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is handed to the starter helper. The 5 ms delayed post to the handler happens only
        // when that call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0. Once the layout is measured it
	 * pins the layout params to that size and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null when the activity paused before its first layout, so setup is
			// skipped.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured height and width into the layout params fixes the root layout
			// at the size of its first pass.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters here: the activity BA and wrapper come first, then process globals, then
	 * activity globals, then activity_create, and only then resume. _globals must create the view
	 * wrappers before _activity_create loads the layout into them.
	 */
	private void afterFirstLayout() {
        // A newer instance may have taken over while layout was pending; a stale one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dorviro.hlpmetlk", "com.dorviro.hlpmetlk.setting");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter before any view wrapper for this activity is created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // The extra SHELL and CREATE events and the shell reinitialization run only when the
        // runtime reports shell mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dorviro.hlpmetlk.setting", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
		initializeGlobals();
		
        BA.LogInfo("** Activity (setting) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change while activity_create runs, so resume is raised only if this
		// instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setting) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and above, so the items that
        // activity_create added are built into the options menu.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The action bar home button is enabled only when an activity_actionbarhomeclick handler
        // exists. Reflection failures are printed and otherwise ignored.
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar get setShowAsAction(1), Android's
                    // SHOW_AS_ACTION_IF_ROOM, so they go on the bar when space allows.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // The event name is lower-cased. Example: an item registered with event "Menu" raises
            // "menu_click", which reaches _menu_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow has id android.R.id.home and is turned into activity_actionbarhomeclick, which
    // is _activity_actionbarhomeclick here.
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
    // Always returns true so the menu stays visible, whatever the hook does.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises name_click with the item's title as the sender, which _menu_click checks against
	 * "Next".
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
		return setting.class;
	}
	@Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Hooks run first. After that, Back on API 18 and above is posted to the handler and
        // consumed at once; other keys are given to the handler synchronously and fall through to
        // super when it returns false.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * kc holds the key code for the deferred run; runDirectly is also used for the synchronous
     * path.
     */
    private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for Back finishes the
			// activity, and any other false result lets the system handle the key.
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
		// The key is consumed only when an activity_keyup handler exists and returns null or true.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Makes later getIntent calls return the newest intent rather than the one the activity
		// started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pauses before the first layout, or of a stale instance, raise no event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause runs; the UserClosed argument is
		// isFinishing().
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (setting) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (setting) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, processBA is marked paused and mostCurrent cleared, so posted
        // resume messages and WaitForLayout stop for this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing previousOne stops a later onCreate from finishing an already destroyed
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first creation activityBA is still null, and resume is raised by afterFirstLayout
        // instead of here.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the message runs; otherwise the message is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			setting current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (setting) Resume **");
		    // mostCurrent is checked again after setActivityPaused and logging, in case another
		    // instance took over in between.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The runtime receives the full result, but the hook gets only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises "globals", which runs _globals and recreates the activity's wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission. A grant code of 0 is
        // PackageManager.PERMISSION_GRANTED. Example: two permissions, one denied, give events
        // (p0, true) and (p1, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // The main class of the package is found by reflection; any failure, such as a missing
            // class or method, is rethrown unchecked and stops the startup.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * _globals assigns these wrappers on each first layout, before activity_create loads the "setting"
 * layout into them.
 */
public Common __c = null;
public IME _ime = null;
public ACActionBar _abhelper = null;
public XmlLayoutBuilder _xml = null;
public BitmapDrawable _bd = null;
public ACToolbarLightWrapper _actoolbarlight1 = null;
public PanelWrapper _pnadbot = null;
public PanelWrapper _pnall = null;
public PanelWrapper _pnform = null;
public ScrollViewWrapper _sv = null;
public PanelWrapper _panel1 = null;
public LabelWrapper _lblang = null;
public SpinnerWrapper _spapplang = null;
public SeekBarWrapper _barpitch = null;
public SeekBarWrapper _barspeechrate = null;
public ButtonWrapper _btnspeak = null;
public EditTextWrapper _ettext = null;
public LabelWrapper _lbpitch = null;
public LabelWrapper _lbspeechrate = null;
public LabelWrapper _lbvoice = null;
public LabelWrapper _lbvoicelang = null;
public PanelWrapper _panel2 = null;
public SpinnerWrapper _spvoicelang = null;
public ButtonWrapper _btnclr = null;
public EditTextWrapper _etpwd = null;
public LabelWrapper _lbpwd = null;
public PanelWrapper _panel3 = null;
/**
 * The index maps go from language code to spinner position, and the id maps go from display name
 * to code; _buildspinner fills all four.
 */
public Map _spnindexmap_applang = null;
public Map _spnidmap_applang = null;
public Map _spnindexmap_voicelang = null;
public Map _spnidmap_voicelang = null;
public dateutils _dateutils = null;
public main _main = null;
public dbutils _dbutils = null;
public donation _donation = null;
public firebasemessaging _firebasemessaging = null;
public home _home = null;
public preview _preview = null;
public setup _setup = null;
public shin _shin = null;
public starter _starter = null;
public video _video = null;
public voice _voice = null;
public httputils2service _httputils2service = null;

/**
 * Shared by the up button, Back and the Next item. If _savedata returns false, the screen stays
 * open so the password can be fixed; otherwise it finishes and starts Home.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (Common.Not(_savedata())) { 
if (true) return "";};
mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)("Home"));
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("setting",mostCurrent.activityBA);
// An empty "firsttime" marks a first run: a Next item with an icon is added. After _savedata
// stores "0", later runs add an untitled item without an icon and show the up indicator instead.
if ((mostCurrent._main._pm.GetString("firsttime")).equals("")) { 
mostCurrent._bd = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(mostCurrent._xml.GetDrawable("icons8_submit_for_approval_48")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Next"),"Menu",mostCurrent._bd.getBitmap(),Common.True);
 }else {
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(""),"",(Bitmap)(Common.Null),Common.True);
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(Common.True);
 };
// With the event prefix "IME", keyboard height changes reach _ime_heightchanged.
mostCurrent._ime.Initialize("IME");
mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
_createadbar();
_setthemecolor();
_loadlayout();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back runs the same save-and-leave path as the up button, which alone closes the screen.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_activity_actionbarhomeclick();
return Common.True;
 };
return Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The engine is released on every pause; _activity_resume initializes it again.
_tts1.Release();
return "";
}
public static String  _activity_resume() throws Exception{
// A close request set in main finishes this screen at once, before any relabeling or TTS setup.
if (mostCurrent._main._closeapp) { 
mostCurrent._activity.Finish();
if (true) return "";};
// Labels are translated again on each resume so a language change made elsewhere shows up.
_setguilanguage();
if (Common.Not(_tts1.IsInitialized())) { 
_tts1.Initialize(processBA,"TTS1");
 };
return "";
}
/**
 * The ad event handlers only log or show a toast and change no state.
 */
public static String  _ad_adclosed() throws Exception{
Common.LogImpl("13303809","Closed",0);
return "";
}
public static String  _ad_adopened() throws Exception{
Common.LogImpl("13369345","Opened",0);
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("13238273","Failed: "+_errorcode,0);
return "";
}
public static String  _ad_receivead() throws Exception{
Common.LogImpl("13107201","Ad received. Now wait for the right moment to show the ad.",0);
return "";
}
public static String  _ad_rewarded(Object _rewarditem) throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("You are rewarded!!!")),Common.True);
return "";
}
/**
 * Only changes made by the user are stored, so setValue calls in _loadlayout don't write back.
 * Pitch is the value divided by 10: 15 gives 1.5.
 */
public static String  _barpitch_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged) { 
mostCurrent._main._pm.SetString("voicePitch",BA.NumberToString(_value));
_tts1.setPitch((float) (_value/(double)10));};
return "";
}
/**
 * Same rule as the pitch bar: a value of 8 is stored as "8" and sets a speech rate of 0.8.
 */
public static String  _barspeechrate_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged) { 
mostCurrent._main._pm.SetString("voiceRate",BA.NumberToString(_value));
_tts1.setSpeechRate((float) (_value/(double)10));};
return "";
}
/**
 * Empties both the field and the stored "datapwd" entry straight away, without going through
 * _savedata.
 */
public static String  _btnclr_click() throws Exception{
mostCurrent._etpwd.setText(BA.ObjectToCharSequence(""));
mostCurrent._main._pm.SetString("datapwd","");
return "";
}
public static String  _btnspeak_click() throws Exception{
// Empty text is not sent to the engine.
if (mostCurrent._ettext.getText().length()>0) { 
_tts1.Speak(mostCurrent._ettext.getText(),Common.True);};
return "";
}
/**
 * Rebuilds both spinners. Each spinner position equals the key's place in its map, and the index
 * maps rely on that. Example: in the app list "ar" is 0, "ms" 1, "de" 2 and "en" 3.
 */
public static String  _buildspinner() throws Exception{
Map _app_lang_map = null;
int _i = 0;
String _appcode = "";
String _app_name = "";
Map _voice_lang_code = null;
String _voicecode = "";
String _voicename = "";
_app_lang_map = new Map();
_app_lang_map = Common.createMap(new Object[] {"ar", "Arabic", "ms", "Bahasa Melayu (Malaysia)", "de",
        "Deutsch (Deutschland)", "en", "English", "es", "Espa\u00f1ol", "fr", "Fran\u00e7ais", "it",
        "Italiano (Italia)", "pt", "Portugu\u00eas", "el",
        "\u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac (\u0395\u03bb\u03bb\u03ac\u03b4\u03b1)", "ru",
        "\u0420\u0443\u0441\u0441\u043a\u0438\u0439 (\u0420\u043e\u0441\u0441\u0438\u044f)", "th",
        "\u0e44\u0e17\u0e22 (\u0e1b\u0e23\u0e30\u0e40\u0e17\u0e28\u0e44\u0e17\u0e22)", "ko",
        "\ud55c\uad6d\uc5b4 (\ub300\ud55c\ubbfc\uad6d)", "ja", "\u65e5\u672c\u8a9e\uff08\u65e5\u672c\uff09",
        "zh", "\u534e\u8bed\uff08\u4e2d\u56fd\uff09"});
// Clearing the maps and the spinner first keeps a second call from adding duplicates.
mostCurrent._spnindexmap_applang.Initialize();
mostCurrent._spnidmap_applang.Initialize();
mostCurrent._spapplang.Clear();
{
final int step5 = 1;
// The step is the constant 1, so only the first loop condition applies. The app map has 14
// entries, so i runs from 0 to 13.
final int limit5 = (int) (_app_lang_map.getSize()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_appcode = BA.ObjectToString(_app_lang_map.Keys().Get(_i));
_app_name = BA.ObjectToString(_app_lang_map.Get((Object)(_appcode)));
mostCurrent._spapplang.Add(_app_name);
mostCurrent._spnindexmap_applang.Put((Object)(_appcode),(Object)(_i));
// Keyed by display name, because the spinner's item click passes the shown name as _value.
mostCurrent._spnidmap_applang.Put((Object)(_app_name),(Object)(_appcode));
 }
};
// Voice codes are either a language alone, such as "en", or language_country, such as "de_DE".
// _spvoicelang_itemclick splits them on "_".
_voice_lang_code = new Map();
_voice_lang_code = Common.createMap(new Object[]{"af_ZA", "Afrikaans (Suid-Afrika)", "am_ET",
        "\u12a0\u121b\u122d\u129b (\u12a2\u1275\u12ee\u1335\u12eb)", "hy_AM",
        "\u0540\u0561\u0575 (\u0540\u0561\u0575\u0561\u057d\u057f\u0561\u0576)", "az_AZ",
        "Az\u0259rbaycan (Az\u0259rbaycan)", "id_ID", "Bahasa Indonesia (Indonesia)", "ms",
        "Bahasa Melayu (Malaysia)", "bn", "\u09ac\u09be\u0982\u09b2", "ca_ES", "Catal\u00e0 (Espanya)", "cs_CZ",
        "\u010ce\u0161tina (\u010cesk\u00e1 republika)", "da_DK", "Dansk (Danmark)", "de_DE",
        "Deutsch (Deutschland)", "en", "English", "es", "Espa\u00f1ol", "eu_ES", "Euskara (Espainia)", "fil_PH",
        "Filipino (Pilipinas)", "fr", "Fran\u00e7ais", "gl_ES", "Galego (Espa\u00f1a)", "ka_GE",
        "\u10e5\u10d0\u10e0\u10d7\u10e3\u10da\u10d8 (\u10e1\u10d0\u10e5\u10d0\u10e0\u10d7\u10d5\u10d4\u10da\u10dd)",
        "gu_IN", "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0 (\u0aad\u0abe\u0ab0\u0aa4)", "hr_HR",
        "Hrvatski (Hrvatska)", "zu_ZA", "IsiZulu (Ningizimu Afrika)", "is_IS", "\u00cdslenska (\u00cdsland)",
        "it_IT", "Italiano (Italia)", "jv_ID", "Jawa (Indonesia)", "kn_IN",
        "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1 (\u0cad\u0cbe\u0cb0\u0ca4)", "km_KH",
        "\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a (\u1780\u1798\u17d2\u1796\u17bb\u1787\u17b6)",
        "lo_LA", "\u0ea5\u0eb2\u0ea7 (\u0ea5\u0eb2\u0ea7)", "lv_LV", "Latvie\u0161u (latvie\u0161u)", "lt_LT",
        "Lietuvi\u0173 (Lietuva)", "hu_HU", "Magyar (Magyarorsz\u00e1g)", "ml_IN",
        "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02 (\u0d07\u0d28\u0d4d\u0d24\u0d4d\u0d2f)", "mr_IN",
        "\u092e\u0930\u093e\u0920\u0940 (\u092d\u093e\u0930\u0924)", "nl_NL", "Nederlands (Nederland)", "ne_NP",
        "\u0928\u0947\u092a\u093e\u0932\u0940 (\u0928\u0947\u092a\u093e\u0932)", "nb_NO",
        "Norsk bokm\u00e5l (Norge)", "pl_PL", "Polski (Polska)", "pt", "Portugu\u00eas", "ro_RO",
        "Rom\u00e2n\u0103 (Rom\u00e2nia)", "si_LK",
        "\u0dc3\u0dd2\u0d82\u0dc4\u0dbd (\u0dc1\u0dca\u0dbb\u0dd3 \u0dbd\u0d82\u0d9a\u0dcf\u0dc0)", "sk_SK",
        "Sloven\u010dina (Slovensko)", "sl_SI", "Sloven\u0161\u010dina (Slovenija)", "su_ID",
        "Urang (Indonesia)", "sw", "Swahili", "fi_FI", "Suomi (Suomi)", "sv_SE", "Svenska (Sverige)", "ta",
        "\u0ba4\u0bae\u0bbf\u0bb4", "te_IN",
        "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41 (\u0c2d\u0c3e\u0c30\u0c24\u0c26\u0c47\u0c36\u0c02)", "vi_VN",
        "Ti\u1ebfng Vi\u1ec7t (Vi\u1ec7t Nam)", "tr_TR", "T\u00fcrk\u00e7e (T\u00fcrkiye)", "ur", "Urdu",
        "el_GR", "\u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac (\u0395\u03bb\u03bb\u03ac\u03b4\u03b1)",
        "bg_BG",
        "\u0411\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438 (\u0411\u044a\u043b\u0433\u0430\u0440\u0438\u044f)",
        "ru_RU", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439 (\u0420\u043e\u0441\u0441\u0438\u044f)", "sr_RS",
        "\u0421\u0440\u043f\u0441\u043a\u0438 (\u0421\u0440\u0431\u0438\u0458\u0430)", "uk_UA",
        "\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430 (\u0423\u043a\u0440\u0430\u0457\u043d\u0430)",
        "he_IL", "Hebrew (Israel)", "ar", "Arabic", "fa", "Persian", "hi_IN",
        "\u0939\u093f\u0928\u094d\u0926\u0940 (\u092d\u093e\u0930\u0924)", "th_TH",
        "\u0e44\u0e17\u0e22 (\u0e1b\u0e23\u0e30\u0e40\u0e17\u0e28\u0e44\u0e17\u0e22)", "ko_KR",
        "\ud55c\uad6d\uc5b4 (\ub300\ud55c\ubbfc\uad6d)", "ja_JP", "\u65e5\u672c\u8a9e\uff08\u65e5\u672c\uff09",
        "yue-Hant_HK", "\u5ee3\u6771\u8a71 (\u9999\u6e2f)", "zh_TW", "\u83ef\u8a9e\uff08\u53f0\u7063\uff09",
        "zh", "\u534e\u8bed\uff08\u4e2d\u56fd\uff09"});
mostCurrent._spnindexmap_voicelang.Initialize();
mostCurrent._spnidmap_voicelang.Initialize();
mostCurrent._spvoicelang.Clear();
{
final int step74 = 1;
final int limit74 = (int) (_voice_lang_code.getSize()-1);
_i = (int) (0) ;
for (;(step74 > 0 && _i <= limit74) || (step74 < 0 && _i >= limit74) ;_i = ((int)(0 + _i + step74))  ) {
_voicecode = BA.ObjectToString(_voice_lang_code.Keys().Get(_i));
_voicename = BA.ObjectToString(_voice_lang_code.Get((Object)(_voicecode)));
mostCurrent._spvoicelang.Add(_voicename);
mostCurrent._spnindexmap_voicelang.Put((Object)(_voicecode),(Object)(_i));
mostCurrent._spnidmap_voicelang.Put((Object)(_voicename),(Object)(_voicecode));
 }
};
return "";
}
/**
 * Does nothing when ads are off. A full licence hides the bottom bar and grows _pnall and _sv by
 * its height over 500 ms while sliding the bar down; otherwise the reverse. Example: a 50 px bar
 * turns an 800 px _pnall into 850. The visibility checks keep each direction from running twice.
 */
public static String  _createadbar() throws Exception{
if (Common.Not(mostCurrent._main._onad)) { 
if (true) return "";};
if (mostCurrent._main._fulllicenced) { 
if (mostCurrent._pnadbot.getVisible()) { 
mostCurrent._pnadbot.setVisible(Common.False);
mostCurrent._pnall.SetLayoutAnimated((int) (500),mostCurrent._pnall.getLeft(),mostCurrent._pnall.getTop(),mostCurrent._pnall.getWidth(),(int) (mostCurrent._pnall.getHeight()+mostCurrent._pnadbot.getHeight()));
mostCurrent._sv.SetLayoutAnimated((int) (500),mostCurrent._sv.getLeft(),mostCurrent._sv.getTop(),mostCurrent._sv.getWidth(),(int) (mostCurrent._sv.getHeight()+mostCurrent._pnadbot.getHeight()));
mostCurrent._pnadbot.SetLayoutAnimated((int) (500),mostCurrent._pnadbot.getLeft(),(int) (mostCurrent._pnadbot.getTop()+mostCurrent._pnadbot.getHeight()),mostCurrent._pnadbot.getWidth(),mostCurrent._pnadbot.getHeight());
 };
 }else {
if (Common.Not(mostCurrent._pnadbot.getVisible())) { 
mostCurrent._pnadbot.setVisible(Common.True);
mostCurrent._pnall.SetLayoutAnimated((int) (500),mostCurrent._pnall.getLeft(),mostCurrent._pnall.getTop(),mostCurrent._pnall.getWidth(),(int) (mostCurrent._pnall.getHeight()-mostCurrent._pnadbot.getHeight()));
mostCurrent._sv.SetLayoutAnimated((int) (500),mostCurrent._sv.getLeft(),mostCurrent._sv.getTop(),mostCurrent._sv.getWidth(),(int) (mostCurrent._sv.getHeight()-mostCurrent._pnadbot.getHeight()));
mostCurrent._pnadbot.SetLayoutAnimated((int) (500),mostCurrent._pnadbot.getLeft(),(int) (mostCurrent._pnadbot.getTop()-mostCurrent._pnadbot.getHeight()),mostCurrent._pnadbot.getWidth(),mostCurrent._pnadbot.getHeight());
 };
 };
return "";
}
/**
 * Every view wrapper and map is replaced, so nothing from a previous instance is reused.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new IME();
mostCurrent._abhelper = new ACActionBar();
mostCurrent._xml = new XmlLayoutBuilder();
mostCurrent._bd = new BitmapDrawable();
mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
mostCurrent._pnadbot = new PanelWrapper();
mostCurrent._pnall = new PanelWrapper();
mostCurrent._pnform = new PanelWrapper();
mostCurrent._sv = new ScrollViewWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._lblang = new LabelWrapper();
mostCurrent._spapplang = new SpinnerWrapper();
mostCurrent._barpitch = new SeekBarWrapper();
mostCurrent._barspeechrate = new SeekBarWrapper();
mostCurrent._btnspeak = new ButtonWrapper();
mostCurrent._ettext = new EditTextWrapper();
mostCurrent._lbpitch = new LabelWrapper();
mostCurrent._lbspeechrate = new LabelWrapper();
mostCurrent._lbvoice = new LabelWrapper();
mostCurrent._lbvoicelang = new LabelWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._spvoicelang = new SpinnerWrapper();
mostCurrent._btnclr = new ButtonWrapper();
mostCurrent._etpwd = new EditTextWrapper();
mostCurrent._lbpwd = new LabelWrapper();
mostCurrent._panel3 = new PanelWrapper();
mostCurrent._spnindexmap_applang = new Map();
mostCurrent._spnidmap_applang = new Map();
mostCurrent._spnindexmap_voicelang = new Map();
mostCurrent._spnidmap_voicelang = new Map();
return "";
}
public static String  _ime_heightchanged(int _oldheight,int _newheight) throws Exception{
// The result feeds the height calculation below: a keyboard that opens adds its height, and any
// other change reserves only _pnadbot's height.
int _keyboardheight = 0;
_keyboardheight = (int) (0);
// The IME event passes the new height first, so _oldheight holds the new height. Worked example:
// the keyboard opening from 1500 to 900 gives 600. Any other change reserves only pnadbot's height.
if (_oldheight<_newheight) { 
_keyboardheight = (int) (_newheight-_oldheight);
 }else {
_keyboardheight = (int) (mostCurrent._pnadbot.getHeight()+0);
 };
// Fit the scroll view between the toolbar and the keyboard (or the ad bar)
mostCurrent._sv.setHeight((int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actoolbarlight1.getHeight()-_keyboardheight));
return "";
}
/**
 * Must run after the layout is loaded, since it fills spinners and sets selections. The stored
 * "appIndex" and "voiceIndex" hold codes, not positions. Example: a stored "fr" selects position
 * 5. When the value is empty, "en" is selected and stored as the language.
 */
public static String  _loadlayout() throws Exception{
_buildspinner();
if ((mostCurrent._main._pm.GetString("appIndex")).equals("")) { 
mostCurrent._main._pm.SetString("appLanguage","en");
mostCurrent._spapplang.setSelectedIndex((int) (BA.ObjectToNumber(mostCurrent._spnindexmap_applang.Get((Object)("en")))));
 }else {
mostCurrent._spapplang.setSelectedIndex((int) (BA.ObjectToNumber(mostCurrent._spnindexmap_applang.Get((Object)(mostCurrent._main._pm.GetString("appIndex"))))));
 };
if ((mostCurrent._main._pm.GetString("voiceIndex")).equals("")) { 
mostCurrent._main._pm.SetString("voiceLanguage","en");
mostCurrent._spvoicelang.setSelectedIndex((int) (BA.ObjectToNumber(mostCurrent._spnindexmap_voicelang.Get((Object)("en")))));
 }else {
mostCurrent._spvoicelang.setSelectedIndex((int) (BA.ObjectToNumber(mostCurrent._spnindexmap_voicelang.Get((Object)(mostCurrent._main._pm.GetString("voiceIndex"))))));
 };
// Stored values are parsed as doubles and cut to int. A non-numeric stored string would throw
// here.
if ((mostCurrent._main._pm.GetString("voicePitch")).equals("") == false) { 
mostCurrent._barpitch.setValue((int) (Double.parseDouble(mostCurrent._main._pm.GetString("voicePitch"))));
 };
if ((mostCurrent._main._pm.GetString("voiceRate")).equals("") == false) { 
mostCurrent._barspeechrate.setValue((int) (Double.parseDouble(mostCurrent._main._pm.GetString("voiceRate"))));
 };
mostCurrent._etpwd.setText(BA.ObjectToCharSequence(mostCurrent._main._pm.GetString("datapwd")));
// _pnform is taken from its parent and placed in _sv's inner panel at full width. The panel height
// is set to the form height so the whole form can be scrolled.
mostCurrent._pnform.RemoveView();
mostCurrent._sv.getPanel().AddView((android.view.View)(mostCurrent._pnform.getObject()),(int) (0),(int) (0),mostCurrent._sv.getWidth(),mostCurrent._pnform.getHeight());
mostCurrent._sv.getPanel().setHeight(mostCurrent._pnform.getHeight());
return "";
}
/**
 * switchObjectToInt returns the index of the matching option, so 0 means the sender is "Next". The
 * untitled item's title is empty and does nothing here.
 */
public static String  _menu_click() throws Exception{
if (BA.switchObjectToInt(Common.Sender(mostCurrent.activityBA),"Next") == 0) { 
_activity_actionbarhomeclick();
 };
return "";
}
/**
 * Runs once per process, so a single TTS object is shared by all instances of this screen.
 */
public static String  _process_globals() throws Exception{
_tts1 = new TTS();
return "";
}
/**
 * Returns whether the screen may close. An empty field passes and stores nothing; 1 to 3
 * characters show a message and fail; 4 or more are stored. Example: "abc" fails and "abcd"
 * passes. "firsttime" is set to "0" in every case, even when the check fails.
 */
public static boolean  _savedata() throws Exception{
boolean _flag = false;
_flag = Common.False;
if (mostCurrent._etpwd.getText().length()>0) { 
if (mostCurrent._etpwd.getText().length()<4) { 
_flag = Common.False;
Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Password must be at least 4 characters long")),BA.ObjectToCharSequence("Access denied"),mostCurrent.activityBA);
 }else {
mostCurrent._main._pm.SetString("datapwd",mostCurrent._etpwd.getText());
_flag = Common.True;
 };
 }else {
_flag = Common.True;
 };
mostCurrent._main._pm.SetString("firsttime","0");
return _flag;
}
/**
 * _ettext is also reset to the translated sample sentence, so any text typed there is replaced on
 * resume or on a language change.
 */
public static String  _setguilanguage() throws Exception{
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Setting")));
mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence(""));
mostCurrent._lblang.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("APP LANGUAGE")));
mostCurrent._lbvoice.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("VOICE")));
mostCurrent._lbvoicelang.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Language:")));
mostCurrent._lbpitch.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Pitch:")));
mostCurrent._lbspeechrate.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Speech Rate:")));
mostCurrent._ettext.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("this is an example of speech")));
mostCurrent._lbpwd.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("PASSWORD PROTECTION")));
mostCurrent._etpwd.setHint(mostCurrent._main._trans.GetText("set your password here"));
return "";
}
/**
 * The three section headers get the same RGB(167, 217, 163) background.
 */
public static String  _setthemecolor() throws Exception{
mostCurrent._lblang.setColor(Colors.RGB((int) (167),(int) (217),(int) (163)));
mostCurrent._lbvoice.setColor(Colors.RGB((int) (167),(int) (217),(int) (163)));
mostCurrent._lbpwd.setColor(Colors.RGB((int) (167),(int) (217),(int) (163)));
return "";
}
/**
 * The shown name is mapped back to its code, and the part before any "_" is used. The app codes
 * here contain no "_", so "fr" stays "fr". The code is stored as the index and the language as the
 * translation source; if "lang" is empty the device locale is used. Translations are then reloaded
 * and the labels updated.
 */
public static String  _spapplang_itemclick(int _position,Object _value) throws Exception{
String[] _deflang = null;
String _lang = "";
_deflang = Regex.Split("_",BA.ObjectToString(mostCurrent._spnidmap_applang.Get(_value)));
_lang = _deflang[(int) (0)];
mostCurrent._main._pm.SetString("appIndex",BA.ObjectToString(mostCurrent._spnidmap_applang.Get(_value)));
mostCurrent._main._pm.SetString("appLanguage",_lang);
mostCurrent._main._pm.SetString("lang",_lang);
_lang = mostCurrent._main._pm.GetString("lang");
mostCurrent._main._locale.Initialize();
if ((_lang).equals("")) { 
_lang = mostCurrent._main._locale.getLanguage();};
mostCurrent._main._trans.Initialize2(File.getDirAssets(),"locale",_lang);
_setguilanguage();
return "";
}
public static String  _spvoicelang_itemclick(int _position,Object _value) throws Exception{
String[] _deflang = null;
String _lang = "";
String _country = "";
// Example: "de_DE" gives language "de" and country "DE", while "en" has no "_" and gives an empty
// country.
_deflang = Regex.Split("_",BA.ObjectToString(mostCurrent._spnidmap_voicelang.Get(_value)));
_lang = _deflang[(int) (0)];
_country = "";
if (_deflang.length>1) { 
_country = _deflang[(int) (1)];};
mostCurrent._main._pm.SetString("voiceIndex",BA.ObjectToString(mostCurrent._spnidmap_voicelang.Get(_value)));
mostCurrent._main._pm.SetString("voiceLanguage",_lang);
mostCurrent._main._pm.SetString("voiceCountry",_country);
// The code is stored even when the engine lacks that language; only a toast reports the failure.
if (Common.Not(_tts1.SetLanguage(_lang,_country))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Language data not found.")),Common.True);
 };
return "";
}
/**
 * The speak button and both bars are enabled only when the engine started. On success the stored
 * language is applied first; if it fails, a toast is shown and the stored pitch and rate are not
 * applied. Example: a stored "voicePitch" of "12" gives a pitch of 1.2.
 */
public static String  _tts1_ready(boolean _success) throws Exception{
mostCurrent._btnspeak.setEnabled(_success);
mostCurrent._barpitch.setEnabled(_success);
mostCurrent._barspeechrate.setEnabled(_success);
if (_success) { 
if (Common.Not(_tts1.SetLanguage(mostCurrent._main._pm.GetString("voiceLanguage"),mostCurrent._main._pm.GetString("voiceCountry")))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Language data not found.")),Common.True);
if (true) return "";
 };
if ((mostCurrent._main._pm.GetString("voicePitch")).equals("") == false) { 
_tts1.setPitch((float) ((int) (Double.parseDouble(mostCurrent._main._pm.GetString("voicePitch")))/(double)10));};
if ((mostCurrent._main._pm.GetString("voiceRate")).equals("") == false) { 
_tts1.setSpeechRate((float) ((int) (Double.parseDouble(mostCurrent._main._pm.GetString("voiceRate")))/(double)10));};
 }else {
Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Error initializing TTS engine.")),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
return "";
}
/**
 * Handler with an empty body that returns the empty string like the other event handlers.
 */
public static String  _iad_adclosed() throws Exception{
return "";
}
}
