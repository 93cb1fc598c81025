/*
 * Runs a donation and upgrade screen as an Android activity whose lifecycle callbacks forward into
 * the B4A runtime, with one processBA per process and one activityBA per instance. The static
 * underscore methods are the event handlers that this runtime raises. Creation waits for the first
 * measured layout, then runs globals, activity_create and activity_resume in that order.
 * activity_create picks a layout, starts an asynchronous product query and tags each donate button
 * with a product id. The query and the donate click are resumable subs that wait on billing events
 * from the starter's billing client, then either fill in button prices or launch the purchase
 * flow.
 */
package com.dorviro.hlpmetlk;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class donation extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance the runtime treats as live: onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. Every deferred callback checks it, so a stale instance does
	 * nothing.
	 */
	public static donation mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero width. Each onCreate resets it to false
	 * so that the wait starts again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared after the first creation in the
	 * process, so later instances see false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context. The first onCreate builds it and later instances reuse it, and
	 * all module events are raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to this layout. It stays null until afterFirstLayout runs, which
	 * onResume relies on to tell whether creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Holds the items registered through addMenuItem. It stays null until the first item arrives,
     * and onCreateOptionsMenu returns false while it is still null.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to the last instance that paused without finishing, so the next onCreate can
     * finish it. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Caches the subExists results for the key handlers. Null means the lookup has not run yet, so
     * it runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    

	public static Class<?> getObject() {
		return donation.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA, loads the sub table for this class
		// and records the screen density for layout scaling. Later creations instead finish a
		// leftover earlier instance, as long as it is not this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dorviro.hlpmetlk", "com.dorviro.hlpmetlk.donation");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (donation).");
				p.finish();
			}
		}
        // The runtime stays marked paused, with the shared activity context cleared, until
        // afterFirstLayout sets both again for this instance.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poller is passed to the starter helper, and it is posted here only when that
        // call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured, since a zero width means no layout
	 * pass has happened yet. It then pins the layout params to the measured size and runs
	 * afterFirstLayout once, guarded by the static flag and by mostCurrent being non-null.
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
	 * Finishes creation once the size is known. The instance check drops runs meant for an
	 * instance that is no longer current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dorviro.hlpmetlk", "com.dorviro.hlpmetlk.donation");
        
        // Other code reaches this instance's context through a weak reference, so this link does
        // not keep a finished activity in memory.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime raises SHELL once per process, then CREATE with both contexts,
        // and afterwards rebuilds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dorviro.hlpmetlk.donation", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here: process globals come first through the main module, then this
        // module's _globals, so fresh wrappers exist before activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (donation) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs module code, and another instance may become
		// current meanwhile. Resume is raised only for the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (donation) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu is created again with any
        // items added during activity_create. A failure is only logged.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // When a home-click handler exists, the action bar home button is enabled by
            // reflection; errors are logged and ignored.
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
		
        if (menuItems == null)
			return false;
		// Each registered item becomes a menu entry. Items marked addToBar are also shown in the
		// action bar on API 11 and later, and a click raises the item's lowercased event name plus
		// _click.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
		 // This item id is routed to activity_actionbarhomeclick. Other items go to the default
		 // handling, because registered items carry their own click listeners.
		 if (item.getItemId() == 16908332) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
        else {
            return super.onOptionsItemSelected(item); 
        }
	}
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Gives the hook a chance to change the menu, then always returns true so the menu is
        // shown.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the module defines the handler, with the new focus state as its
       // argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One click listener per menu item. The item title is passed as the event sender, and every
	 * click is reported as handled.
	 */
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
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before module code sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, the back key is consumed at once and its handler is posted to
            // run later. Other keys run the handler synchronously and fall back to default
            // handling only when the handler does not consume them.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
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
	 * Runs the module's activity_keypress, either posted or directly. A null or true result
	 * consumes the key, and false for back finishes the activity. False for any other key returns
	 * false, so onKeyDown passes the key to the default handling.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Uses the same caching as onKeyDown. A null or true result from activity_keyup consumes
		// the key.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one so that later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early if creation never reached afterFirstLayout or if another instance is
        // current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (donation) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (donation) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, which the log above reports
        // as UserClosed.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the runtime paused and drops mostCurrent. As a result, a queued
        // ResumeMessage or WaitForLayout run finds mostCurrent null and returns.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        // This instance becomes current again before any resume is queued.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Delivers activity_resume after onResume returns. It holds the activity weakly and does
     * nothing if that activity is no longer current when it runs.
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
            BA.LogInfo("** Activity (donation) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to the runtime first and then to the hook, which receives only the two codes
		// and not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, turning a zero grant result
        // into true. grantResults must be at least as long as permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    public static void initializeProcessGlobals() {
        try {
            // Looks up the main module as package name plus .main and calls its
            // initializeProcessGlobals by reflection. Any failure, such as a missing class or
            // method, is rethrown as an unchecked exception.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Module fields. _globals gives the view and helper wrappers fresh objects each time an instance
 * is created, before activity_create runs.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnadbot = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnall = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnform = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndonate0 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndonate1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndonate2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndonate3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndonate4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndonate5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndonate6 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public b4a.example.dateutils _dateutils = null;
public com.dorviro.hlpmetlk.main _main = null;
public com.dorviro.hlpmetlk.dbutils _dbutils = null;
public com.dorviro.hlpmetlk.firebasemessaging _firebasemessaging = null;
public com.dorviro.hlpmetlk.home _home = null;
public com.dorviro.hlpmetlk.preview _preview = null;
public com.dorviro.hlpmetlk.setting _setting = null;
public com.dorviro.hlpmetlk.setup _setup = null;
public com.dorviro.hlpmetlk.shin _shin = null;
public com.dorviro.hlpmetlk.starter _starter = null;
public com.dorviro.hlpmetlk.video _video = null;
public com.dorviro.hlpmetlk.voice _voice = null;
public com.dorviro.hlpmetlk.httputils2service _httputils2service = null;
/**
 * Closes only this screen. activity_keypress also reaches it for the back key.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
 return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The donation layout is used only when the user is fully licensed and not subscribed; every other
// combination loads donation2.
if (mostCurrent._main._fulllicenced /*boolean*/  && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._subscribed /*boolean*/ )) { 
mostCurrent._activity.LoadLayout("donation",mostCurrent.activityBA);
 }else {
mostCurrent._activity.LoadLayout("donation2",mostCurrent.activityBA);
 };
// _loadiventory must run before _loadlayout. It sets main._arrproid synchronously before its first
// wait, and _loadlayout reads that array for the button tags. Prices arrive later, when the query
// completes.
_loadiventory();
// Adds an action bar item with an empty title, an empty event name and no icon, marked to show in
// the bar.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(""),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
_createadbar();
_setthemecolor();
_loadlayout();
return "";
}
/**
 * On back, it finishes through the home-click handler and returns False, which
 * HandleKeyDelayed.runDirectly treats as not consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_activity_actionbarhomeclick();
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// When main requests the app to close, this screen finishes and skips relabelling. Otherwise the
// texts are refreshed on every resume, so a change to the licence flag shows up.
if (mostCurrent._main._closeapp /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._activity.Finish();
if (true) return "";
 };
_setguilanguage();
return "";
}
/**
 * The ad callbacks only log, except the reward callback, which shows a translated toast.
 */
public static String  _ad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("6815745","Closed",0);
return "";
}
public static String  _ad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("6881281","Opened",0);
return "";
}
public static String  _ad_failedtoreceivead(String _errormessage) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("6750209","Failed: "+_errormessage,0);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("6619137","Ad received. Now wait for the right moment to show the ad.",0);
return "";
}
public static String  _ad_rewarded(Object _type) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("You are rewarded!!!")),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static void  _billing_connected(BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static void  _billing_skuquerycompleted(BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _skudetails) throws Exception{
}
/**
 * Each click starts a new run of the resumable sub. The pressed button is taken from Sender, so
 * its tag selects the product.
 */
public static void  _btndonate_click() throws Exception{
ResumableSub_btnDonate_Click rsub = new ResumableSub_btnDonate_Click(null);
rsub.resume(processBA, null);
}
// Resumable sub: each state is one step, a Wait For stores the next state and returns until the event resumes it.
public static class ResumableSub_btnDonate_Click extends BA.ResumableSub {
/**
 * parent is passed as null. parent.mostCurrent still works because mostCurrent is static, so each
 * step reads whichever instance is current.
 */
public ResumableSub_btnDonate_Click(com.dorviro.hlpmetlk.donation parent) {
this.parent = parent;
}
com.dorviro.hlpmetlk.donation parent;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
BillingClientWrapper.BillingResultWrapper _result = null;
Object _sf = null;
anywheresoftware.b4a.objects.collections.List _skudetails = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
// State 0 captures the pressed button before any wait, while Sender still refers to it.
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button) (anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (true) break;

case 1:
state = 4;
// A subscribed user who presses the subscription button is sent to the subscription page in a
// browser, and the screen and the app are closed.
if ((_b.getTag()).equals((Object)(parent.mostCurrent._main._subsid /*String*/ )) && parent.mostCurrent._main._subscribed /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
state = 3;
}if (true) break;

case 3:
state = 4;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,parent.mostCurrent._main._pi /*anywheresoftware.b4a.phone.Phone.PhoneIntents*/ .OpenBrowser(parent.mostCurrent._main._googlesubsurl /*String*/ ));
parent.mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 if (true) break;

case 4:
state = 5;
// Waits for billing_connected from the starter's billing client. The result is the event's first
// argument, which state 25 reads.
anywheresoftware.b4a.keywords.Common.WaitFor("billing_connected", processBA, this, (Object)(parent.mostCurrent._starter._billing.ConnectIfNeeded(processBA)));
this.state = 25;
return;
case 25:
this.state = 5;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
;
if (true) break;

case 5:
state = 24;
// A failed connection skips to state 24, which shows the error toast.
if (_result.getIsSuccess()) { 
state = 7;
}if (true) break;

case 7:
state = 8;
_sf = new Object();
if (true) break;

case 8:
state = 13;
// The subscription id is queried as a subs product and every other tag as inapp. The query object
// is then waited on in state 13.
if ((_b.getTag()).equals((Object)(parent.mostCurrent._main._subsid /*String*/ ))) { 
state = 10;
}else {
state = 12;
}if (true) break;

case 10:
state = 13;
_sf = parent.mostCurrent._starter._billing.QuerySkuDetails(processBA,"subs",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_b.getTag()}));
 if (true) break;

case 12:
state = 13;
_sf = parent.mostCurrent._starter._billing.QuerySkuDetails(processBA,"inapp",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_b.getTag()}));
 if (true) break;

case 13:
state = 14;
anywheresoftware.b4a.keywords.Common.WaitFor("billing_skuquerycompleted", processBA, this, _sf);
this.state = 26;
return;
case 26:
this.state = 14;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
_skudetails = (anywheresoftware.b4a.objects.collections.List) result[1];
;
if (true) break;

case 14:
state = 23;
// Continues only when the query succeeded and returned exactly one product. Zero or several
// results fall through to the error toast.
if (_result.getIsSuccess() && _skudetails.getSize()==1) { 
state = 16;
}if (true) break;

case 16:
state = 17;
// Launches the flow for the single returned product with an empty offer token.
_result = _launchbillingflow(parent.mostCurrent._starter._billing,(BillingClientWrapper.SkuDetailsWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(), (com.android.billingclient.api.ProductDetails)(_skudetails.Get((int) (0))))),"");
if (true) break;

case 17:
state = 22;
if (_result.getIsSuccess()) { 
state = 19;
}if (true) break;

case 19:
state = 22;
// A successful launch ends the sub here, without the toast.
if (true) return ;
 if (true) break;

case 22:
state = 23;
;
 if (true) break;

case 23:
state = 24;
;
 if (true) break;

// Every path that reaches this state shows the connection error toast and ends the sub: a failed
// connection, a failed query or a failed launch.
case 24:
state = -1;
;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Connection Error. Please try again."),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

            }
        }
    }
}
/**
 * Marks the full licence in memory and persists it under fullLicenced, then thanks the user. The
 * screen stays open.
 */
public static String  _conscompleted() throws Exception{
mostCurrent._main._fulllicenced /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._pm.SetBoolean("fullLicenced",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Thanks for your donation")),BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Successfully!")),mostCurrent.activityBA);
return "";
}
/**
 * Does nothing when ads are off. For a licensed user with a visible ad bar, the bar is hidden and
 * slid down while pnall and the scroll view grow by its height over 500 ms; for an unlicensed user
 * with a hidden bar, the reverse happens. Example: with pnall 800 high, the bar 100 high and the
 * user licensed, pnall animates to 900 and the bar's top moves down by 100.
 */
public static String  _createadbar() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._onad /*boolean*/ )) { 
if (true) return "";
 };
if (mostCurrent._main._fulllicenced /*boolean*/ ) { 
if (mostCurrent._pnadbot.getVisible()) { 
mostCurrent._pnadbot.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnall.SetLayoutAnimated((int) (500),mostCurrent._pnall.getLeft(),mostCurrent._pnall.getTop(),mostCurrent._pnall.getWidth(),(int) (mostCurrent._pnall.getHeight()+mostCurrent._pnadbot.getHeight()));
mostCurrent._sv.SetLayoutAnimated((int) (500),mostCurrent._sv.getLeft(),mostCurrent._sv.getTop(),mostCurrent._sv.getWidth(),(int) (mostCurrent._sv.getHeight()+mostCurrent._pnadbot.getHeight()));
mostCurrent._pnadbot.SetLayoutAnimated((int) (500),mostCurrent._pnadbot.getLeft(),(int) (mostCurrent._pnadbot.getTop()+mostCurrent._pnadbot.getHeight()),mostCurrent._pnadbot.getWidth(),mostCurrent._pnadbot.getHeight());
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._pnadbot.getVisible())) { 
mostCurrent._pnadbot.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnall.SetLayoutAnimated((int) (500),mostCurrent._pnall.getLeft(),mostCurrent._pnall.getTop(),mostCurrent._pnall.getWidth(),(int) (mostCurrent._pnall.getHeight()-mostCurrent._pnadbot.getHeight()));
mostCurrent._sv.SetLayoutAnimated((int) (500),mostCurrent._sv.getLeft(),mostCurrent._sv.getTop(),mostCurrent._sv.getWidth(),(int) (mostCurrent._sv.getHeight()-mostCurrent._pnadbot.getHeight()));
mostCurrent._pnadbot.SetLayoutAnimated((int) (500),mostCurrent._pnadbot.getLeft(),(int) (mostCurrent._pnadbot.getTop()-mostCurrent._pnadbot.getHeight()),mostCurrent._pnadbot.getWidth(),mostCurrent._pnadbot.getHeight());
 };
 };
return "";
}
/**
 * Called through initializeGlobals for each new instance, so every creation starts with new
 * wrapper objects.
 */
public static String  _globals() throws Exception{
mostCurrent._abhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
mostCurrent._bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._pnadbot = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnall = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnform = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btndonate0 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndonate1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndonate2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndonate3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndonate4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndonate5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndonate6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _iad_adclosed() throws Exception{
return "";
}
public static String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
return "";
}
/**
 * Builds the purchase request directly against the billing client library. One
 * ProductDetailsParams gets the product details and offer token and is wrapped in a list. The list
 * is set on BillingFlowParams, and launchBillingFlow is called with the current activity. The
 * BillingResult of that call is returned wrapped.
 */
public static BillingClientWrapper.BillingResultWrapper  _launchbillingflow(BillingClientWrapper _billing,BillingClientWrapper.SkuDetailsWrapper _skudetails,String _offertoken) throws Exception{
anywheresoftware.b4j.object.JavaObject _activity = null;
anywheresoftware.b4j.object.JavaObject _productdetailsparams = null;
anywheresoftware.b4a.objects.collections.List _productdetailsparamslist = null;
anywheresoftware.b4j.object.JavaObject _billingflowparams = null;
_activity = new anywheresoftware.b4j.object.JavaObject();
_activity.InitializeContext(processBA);
_productdetailsparams = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), new anywheresoftware.b4j.object.JavaObject().InitializeStatic("com.android.billingclient.api.BillingFlowParams.ProductDetailsParams").RunMethod("newBuilder",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_productdetailsparams.RunMethod("setProductDetails",new Object[]{_skudetails.getObject()});
_productdetailsparams.RunMethod("setOfferToken",new Object[]{(Object)(_offertoken)});
_productdetailsparamslist = new anywheresoftware.b4a.objects.collections.List();
_productdetailsparamslist = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_productdetailsparams.RunMethod("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null))});
_billingflowparams = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), new anywheresoftware.b4j.object.JavaObject().InitializeStatic("com.android.billingclient.api.BillingFlowParams").RunMethod("newBuilder",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_billingflowparams.RunMethod("setProductDetailsParamsList",new Object[]{_productdetailsparamslist.getObject()});
// The underlying client is read from the wrapper's client field by reflection, and the built flow
// params are passed to it.
return (BillingClientWrapper.BillingResultWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.BillingResultWrapper(), (com.android.billingclient.api.BillingResult)(((anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _billing)).GetFieldJO("client").RunMethod("launchBillingFlow",new Object[]{_activity.getObject(),_billingflowparams.RunMethod("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null))}))));
}
/**
 * Starts the product query as a resumable sub. The call returns at the sub's first wait, after
 * main._arrproid has been chosen.
 */
public static void  _loadiventory() throws Exception{
ResumableSub_LoadIventory rsub = new ResumableSub_LoadIventory(null);
rsub.resume(processBA, null);
}
// Resumable sub: each state is one step, a Wait For stores the next state and returns until the event resumes it.
public static class ResumableSub_LoadIventory extends BA.ResumableSub {
public ResumableSub_LoadIventory(com.dorviro.hlpmetlk.donation parent) {
this.parent = parent;
}
com.dorviro.hlpmetlk.donation parent;
BillingClientWrapper.BillingResultWrapper _result = null;
Object _sf = null;
anywheresoftware.b4a.objects.collections.List _skudetails = null;
BillingClientWrapper.SkuDetailsWrapper _sk = null;
anywheresoftware.b4a.BA.IterableList group253;
int index253;
int groupLen253;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
if (true) break;

case 1:
state = 6;
// A fully licensed user is offered the consume ids and anyone else the product ids. The same array
// feeds both the query and the button tags set in _loadlayout.
if (parent.mostCurrent._main._fulllicenced /*boolean*/ ) { 
state = 3;
}else {
state = 5;
}if (true) break;

case 3:
state = 6;
parent.mostCurrent._main._arrproid /*String[]*/  = parent.mostCurrent._main._arrconsumeid /*String[]*/ ;
 if (true) break;

case 5:
state = 6;
parent.mostCurrent._main._arrproid /*String[]*/  = parent.mostCurrent._main._arrproductid /*String[]*/ ;
 if (true) break;

case 6:
state = 7;
;
anywheresoftware.b4a.keywords.Common.WaitFor("billing_connected", processBA, this, (Object)(parent.mostCurrent._starter._billing.ConnectIfNeeded(processBA)));
this.state = 47;
return;
case 47:
this.state = 7;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
;
if (true) break;

case 7:
state = 46;
if (_result.getIsSuccess()) { 
state = 9;
}if (true) break;

case 9:
state = 10;
// Queries every id in main._arrproid as an inapp product in one request; the subscription id is
// not part of it.
_sf = parent.mostCurrent._starter._billing.QuerySkuDetails(processBA,"inapp",anywheresoftware.b4a.keywords.Common.ArrayToList((Object[])(parent.mostCurrent._main._arrproid /*String[]*/ )));
anywheresoftware.b4a.keywords.Common.WaitFor("billing_skuquerycompleted", processBA, this, _sf);
this.state = 48;
return;
case 48:
this.state = 10;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
_skudetails = (anywheresoftware.b4a.objects.collections.List) result[1];
;
if (true) break;

case 10:
state = 45;
// If the query fails, no button is enabled or relabelled and the sub ends.
if (_result.getIsSuccess()) { 
state = 12;
}if (true) break;

case 12:
state = 13;
// The subscription button is enabled with fixed trial text rather than a queried price.
parent.mostCurrent._btndonate0.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._btndonate0.setText(BA.ObjectToCharSequence(parent.mostCurrent._main._trans.GetText("Start free trial for 3 days, after that just USD4.99 per month. Feel free to cancel any time.")));
 if (true) break;

case 13:
state = 22;
// For subscribed users that text is replaced: Cancel Subscription when they are also fully
// licensed, Resubscribe otherwise.
if (parent.mostCurrent._main._subscribed /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
state = 15;
}if (true) break;

case 15:
state = 16;
if (true) break;

case 16:
state = 21;
if (parent.mostCurrent._main._fulllicenced /*boolean*/ ) { 
state = 18;
}else {
state = 20;
}if (true) break;

case 18:
state = 21;
parent.mostCurrent._btndonate0.setText(BA.ObjectToCharSequence(parent.mostCurrent._main._trans.GetText("Cancel Subscription")));
 if (true) break;

case 20:
state = 21;
parent.mostCurrent._btndonate0.setText(BA.ObjectToCharSequence(parent.mostCurrent._main._trans.GetText("Resubscribe")));
 if (true) break;

case 21:
state = 22;
;
 if (true) break;

case 22:
state = 44;
// Loops over the returned products. index253 runs from 0 to the list size, state 49 tests the
// bound, and state 50 increments the index and loops back.
_sk = new BillingClientWrapper.SkuDetailsWrapper();
group253 = _skudetails;
index253 = 0;
groupLen253 = group253.getSize();
state = 49;
if (true) break;

case 49:
state = 44;
if (index253 < groupLen253) {
state = 24;
_sk = (BillingClientWrapper.SkuDetailsWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(), (com.android.billingclient.api.ProductDetails)(group253.Get(index253)));
}if (true) break;

case 50:
state = 49;
index253++;
if (true) break;

case 24:
state = 25;
anywheresoftware.b4a.keywords.Common.LogImpl("7340054",BA.ObjectToString(_sk),0);
if (true) break;

case 25:
state = 28;
// Each product is compared with the tags of buttons 1 to 6, and a match enables that button and
// shows the product's price. Example: if button 3's tag equals the product id, button 3 shows its
// price; products with no match are only logged.
if ((_sk.getSku()).equals(BA.ObjectToString(parent.mostCurrent._btndonate1.getTag()))) { 
state = 27;
}if (true) break;

case 27:
state = 28;
parent.mostCurrent._btndonate1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._btndonate1.setText(BA.ObjectToCharSequence(_sk.getPrice()));
 if (true) break;

case 28:
state = 31;
if ((_sk.getSku()).equals(BA.ObjectToString(parent.mostCurrent._btndonate2.getTag()))) { 
state = 30;
}if (true) break;

case 30:
state = 31;
parent.mostCurrent._btndonate2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._btndonate2.setText(BA.ObjectToCharSequence(_sk.getPrice()));
 if (true) break;

case 31:
state = 34;
if ((_sk.getSku()).equals(BA.ObjectToString(parent.mostCurrent._btndonate3.getTag()))) { 
state = 33;
}if (true) break;

case 33:
state = 34;
parent.mostCurrent._btndonate3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._btndonate3.setText(BA.ObjectToCharSequence(_sk.getPrice()));
 if (true) break;

case 34:
state = 37;
if ((_sk.getSku()).equals(BA.ObjectToString(parent.mostCurrent._btndonate4.getTag()))) { 
state = 36;
}if (true) break;

case 36:
state = 37;
parent.mostCurrent._btndonate4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._btndonate4.setText(BA.ObjectToCharSequence(_sk.getPrice()));
 if (true) break;

case 37:
state = 40;
if ((_sk.getSku()).equals(BA.ObjectToString(parent.mostCurrent._btndonate5.getTag()))) { 
state = 39;
}if (true) break;

case 39:
state = 40;
parent.mostCurrent._btndonate5.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._btndonate5.setText(BA.ObjectToCharSequence(_sk.getPrice()));
 if (true) break;

case 40:
state = 43;
if ((_sk.getSku()).equals(BA.ObjectToString(parent.mostCurrent._btndonate6.getTag()))) { 
state = 42;
}if (true) break;

case 42:
state = 43;
parent.mostCurrent._btndonate6.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._btndonate6.setText(BA.ObjectToCharSequence(_sk.getPrice()));
 if (true) break;

case 43:
state = 50;
;
 if (true) break;

case 44:
state = 45;
;
 if (true) break;

case 45:
state = 46;
;
 if (true) break;

case 46:
state = -1;
;
 if (true) break;

default:
break;
}
}
}
}
/**
 * The tags link each button to a product id: button 0 to the subscription, and buttons 1 to 6 to
 * entries 0 to 5 of main._arrproid. That array must therefore hold at least six ids.
 */
public static String  _loadlayout() throws Exception{
mostCurrent._btndonate0.setTag(mostCurrent._main._subsid /*String*/ );
mostCurrent._btndonate1.setTag(mostCurrent._main._arrproid[(int) (0)]);
mostCurrent._btndonate2.setTag(mostCurrent._main._arrproid[(int) (1)]);
mostCurrent._btndonate3.setTag(mostCurrent._main._arrproid[(int) (2)]);
mostCurrent._btndonate4.setTag(mostCurrent._main._arrproid[(int) (3)]);
mostCurrent._btndonate5.setTag(mostCurrent._main._arrproid[(int) (4)]);
mostCurrent._btndonate6.setTag(mostCurrent._main._arrproid[(int) (5)]);
// The form is detached first because an Android view can have only one parent. The scroll panel's
// height is then set to the form's height so the whole form can be scrolled.
mostCurrent._pnform.RemoveView();
mostCurrent._sv.getPanel().AddView((android.view.View)(mostCurrent._pnform.getObject()),(int) (0),(int) (0),mostCurrent._sv.getWidth(),mostCurrent._pnform.getHeight());
mostCurrent._sv.getPanel().setHeight(mostCurrent._pnform.getHeight());
return "";
}
public static String  _menu_click() throws Exception{
return "";
}
/**
 * Does the same as _conscompleted, then also closes the screen and shows a welcome toast.
 */
public static String  _paycompleted() throws Exception{
mostCurrent._main._fulllicenced /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._pm.SetBoolean("fullLicenced",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Thanks for your donation")),BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Successfully!")),mostCurrent.activityBA);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Welcome to Full Version")),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _setguilanguage() throws Exception{
// The title and message text depend on whether the user is already fully licensed; the subtitle is
// always cleared.
if (mostCurrent._main._fulllicenced /*boolean*/ ) { 
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Donations")));
mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText2("Any donation would be greatly appreciated!{1}This support of yours can help us to improve HelpMeTalk and keep this program running.",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"\n\n"}))));
 }else {
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Upgrade to Full Version")));
mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText2("Please donate any amount for upgrade to Full Version.{1}This support of yours can help us to improve HelpMeTalk and keep this program running.",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"\n\n"}))));
 };
mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence(""));
return "";
}
public static String  _setthemecolor() throws Exception{
return "";
}
/**
 * Sets and persists both fullLicenced and subscribed, then thanks the user and closes the screen.
 */
public static String  _subscompleted() throws Exception{
mostCurrent._main._fulllicenced /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._subscribed /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._pm.SetBoolean("fullLicenced",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._pm.SetBoolean("subscribed",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Thank You for Subscribe")),BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Subscribe Successfully!")),mostCurrent.activityBA);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Welcome to Full Version")),anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
