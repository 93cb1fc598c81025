/*
 * Shows one stored item: its picture or animated GIF, its text, and either a recorded audio file
 * or text-to-speech. The user can repeat the text aloud for voice recognition, step to a
 * neighbouring item, or edit or delete the item. The Android lifecycle methods build a root
 * layout, wait until it has been measured, and then raise named events such as globals,
 * activity_create, activity_resume, activity_pause, menu and timer ticks; the static underscore
 * methods named after these events act on them, and every one of them reaches the live instance
 * through mostCurrent. _activity_create calls _loadlayout, which fills the static item fields for
 * _pkid, and the later handlers read those fields.
 */
package com.dorviro.hlpmetlk;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class preview extends AppCompatActivity implements B4AActivity {
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. The static
	 * event methods all dereference it, so they must only run while an instance is current.
	 */
	public static preview mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs once per onCreate; onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, and then false for
	 * every later instance; it is passed on as the firsttime argument.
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
     * Holds the instance that paused without finishing, so that the next onCreate can finish it
     * and keep one live copy. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves mostCurrent in place and does not
     * mark the activity as paused.
     */
    public static boolean dontPause;
    /**
     * The subExists lookup is cached after the first key press: null means not yet checked.
     * onKeyUpSubExist on the next line is cached the same way.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA and records the display density.
		// Later instances reuse it and finish any older instance kept in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dorviro.hlpmetlk", "com.dorviro.hlpmetlk.preview");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (preview).");
				previous.finish();
			}
		}
        // The activity is flagged as paused until afterFirstLayout raises resume, so nothing
        // treats it as running before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the previous instance's activity reference; afterFirstLayout installs a fresh weak
        // reference once activityBA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is only posted here when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	// Runs once the root layout has been measured and raises the create and resume events.
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was being measured, and a
        // stale instance must not raise create.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dorviro.hlpmetlk", "com.dorviro.hlpmetlk.preview");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter before a layout is loaded for this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dorviro.hlpmetlk.preview", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run first and instance globals second; both must finish before
        // activity_create, because _activity_create uses the wrappers that _globals allocates.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (preview) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The activity_create handler can finish this instance or start another one, so the check
		// is repeated before resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (preview) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called through reflection so the options menu is rebuilt after activity_create
				// has added its items through addMenuItem.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects the items that activity_create adds; onCreateOptionsMenu turns them into real menu
	 * entries later, and the list is created when the first item arrives.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _itmpos, _imgname, _wavname, _useaudio and _itmtext hold the current item's row as strings.
 * _loadlayout fills them, and the speak, talk, navigation and result handlers read them.
 */
public static String _itmpos = "";
public static String _imgname = "";
public static String _wavname = "";
public static String _useaudio = "";
public static String _itmtext = "";
/**
 * Reset to false by _globals for each new instance, so _tts1_ready speaks the item automatically
 * only once per instance.
 */
public static boolean _firstspeak = false;
/**
 * Set by the Edit menu before the setup screen opens. _activity_resume sees it on return and
 * restarts this screen so the edited row is read again.
 */
public static boolean _reloadme = false;
public static boolean _closeme = false;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnadbot = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnall = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnform = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public b4a.example.dateutils _dateutils = null;
public com.dorviro.hlpmetlk.main _main = null;
public com.dorviro.hlpmetlk.dbutils _dbutils = null;
public com.dorviro.hlpmetlk.donation _donation = null;
public com.dorviro.hlpmetlk.firebasemessaging _firebasemessaging = null;
public com.dorviro.hlpmetlk.home _home = null;
public com.dorviro.hlpmetlk.setting _setting = null;
public com.dorviro.hlpmetlk.setup _setup = null;
public com.dorviro.hlpmetlk.shin _shin = null;
public com.dorviro.hlpmetlk.starter _starter = null;
public com.dorviro.hlpmetlk.video _video = null;
public com.dorviro.hlpmetlk.voice _voice = null;
public com.dorviro.hlpmetlk.httputils2service _httputils2service = null;
public com.dorviro.hlpmetlk.autotextsizelabel _autotextsizelabel1 = null;
public com.dorviro.hlpmetlk.autotextsizelabel _autotextsizelabel2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnleft = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnright = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnspeak = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntalk = null;
/**
 * Id of the item row on show. It is passed to setup for editing, replaced by _btnchange_click, and
 * used as the key by _loadlayout and _deletedata.
 */
public static String _pkid = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.Timer _timer2 = null;
/**
 * Index of the GIF frame now on screen; it stays within 0 and one less than the frame count.
 */
public static int _frame = 0;
public anywheresoftware.b4a.agraham.gifdecoder.GifDecoder _gif = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public com.dorviro.hlpmetlk.gifviewer _gifviewer1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public static anywheresoftware.b4a.phone.Phone.VoiceRecognition _vr = null;
/**
 * Uses reflection to call main's initializeProcessGlobals, so main's process state is ready before
 * this screen's globals. Any failure, including a missing method, is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Reached from the action bar home button through onOptionsItemSelected, from the back key through
 * _activity_keypress, and after a successful delete.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("preview",mostCurrent.activityBA);
if (_firsttime) { 
// Timer1 starts with interval 0; _loadlayout replaces the interval with the delay of the first GIF
// frame before the timer is enabled.
_timer1.Initialize(processBA,"Timer1",(long) (0));
_timer2.Initialize(processBA,"Timer2",(long) (3000));
_vr.Initialize("VR");
 };
mostCurrent._bd = (anywheresoftware.b4a.objects.drawable.BitmapDrawable)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(mostCurrent._xml.GetDrawable("icons8_pencil_48"))));
// The event prefix "Menu" becomes "menu" in B4AMenuItemsClickListener, so both items raise
// menu_click with their title as sender. _menu_click matches the literal titles "Edit" and
// "Delete", so changing a title here breaks that switch.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Edit"),"Menu",mostCurrent._bd.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bd = (anywheresoftware.b4a.objects.drawable.BitmapDrawable)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(mostCurrent._xml.GetDrawable("icons8_delete_bin_48"))));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Delete"),"Menu",mostCurrent._bd.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
// Enables the up arrow. onCreateOptionsMenu also enables the home button, because an
// activity_actionbarhomeclick handler exists.
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
// The ad bar is placed before _loadlayout fills the views with the item's content.
_createadbar();
_setthemecolor();
_loadlayout();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back finishes the activity here, and returning False tells HandleKeyDelayed.runDirectly that the
// key was not consumed.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_activity_actionbarhomeclick();
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Text-to-speech is released on every pause; _activity_resume initialises it again, and that fires
// _tts1_ready.
mostCurrent._setting._tts1.Release();
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._mp.IsInitialized()) { 
mostCurrent._mp.Stop();};
return "";
}
public static String  _activity_resume() throws Exception{
// If main has asked the whole app to close, this screen finishes at once and skips the rest of
// resume.
if (mostCurrent._main._closeapp) { 
mostCurrent._activity.Finish();
if (true) return "";};
_setguilanguage();
mostCurrent._gifviewer1._callfromresume();
// Clearing the flag before restarting stops the new instance from restarting itself again.
if (_reloadme) { 
_reloadme = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,preview.getObject());};
// After the first create, and after each pause released the engine, this call starts
// initialisation, and _tts1_ready continues once the engine answers.
if (mostCurrent._setting._tts1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._setting._tts1.Initialize(processBA,"TTS1");};
return "";
}
public static String  _ad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("11468801","Closed",0);
return "";
}
public static String  _ad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("11534337","Opened",0);
return "";
}
public static String  _ad_failedtoreceivead(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("11403265","Failed: "+_error,0);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("11272193","Ad received. Now wait for the right moment to show the ad.",0);
return "";
}
public static String  _ad_rewarded(Object _remaining) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("You are rewarded!!!")),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The pressed button's tag picks the direction. Tag "1" takes the nearest item under the same
 * parent with a smaller pos, reading the first row of the descending order; any other tag takes
 * the nearest with a larger pos. Example: at pos 5 with siblings at 3 and 7, tag "1" gives the
 * item at 3, and any other tag gives the item at 7.
 */
public static String  _btnchange_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
Object _jo = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_b, (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_jo = new Object();
_jo = (Object)((_b.getTag().equals((Object)("1")))?(shin._sql.ExecQuerySingleResult2("SELECT id FROM item WHERE parent_id=? AND pos<? ORDER BY pos DESC",new String[]{BA.NumberToString(mostCurrent._main._parentid),_itmpos})):(shin._sql.ExecQuerySingleResult2("SELECT id FROM item WHERE parent_id=? AND pos>? ORDER BY pos",new String[]{BA.NumberToString(mostCurrent._main._parentid),_itmpos})));
// When there is no neighbour, _pkid is kept and the same item is reloaded.
if (_jo!= null) { 
_pkid = BA.ObjectToString(_jo);};
// Navigation finishes this instance and starts a new one, which rereads _pkid through
// _activity_create and _loadlayout.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,preview.getObject());
return "";
}
public static String  _btnspeak_click() throws Exception{
// Clears any earlier recognition feedback before playing.
mostCurrent._gifviewer1._stop();
mostCurrent._imageview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._autotextsizelabel2._settext("");
// Recorded audio is used only when use_audio is "1" and a file name exists; in every other case
// the item text is spoken, and nothing happens when the text is empty.
if ((_useaudio).equals("1") && _wavname.length()>0) { 
try { 
// A player that is still playing is stopped before Initialize2 reuses it.
if (mostCurrent._mp.IsInitialized()) { 
mostCurrent._mp.Stop();};
mostCurrent._mp.Initialize2(processBA,"mp");
mostCurrent._mp.Load(mostCurrent._shin._diraudio,_wavname);
mostCurrent._mp.Play();
 } 
       catch (Exception e61) {
			// Playback errors are recorded and shown as a toast, and are not passed on.
			processBA.setLastException(e61);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Failed to play Voice")),anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
if (_itmtext.length()>0) { 
mostCurrent._setting._tts1.Speak(_itmtext,anywheresoftware.b4a.keywords.Common.True);};
 };
return "";
}
public static String  _btntalk_click() throws Exception{
String _l = "";
if (anywheresoftware.b4a.keywords.Common.Not(_vr.IsSupported())) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Voice recognition is not supported.")),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
// Builds the recognition locale from the voiceLanguage and voiceCountry strings. Example: "en" and
// "US" give "en_US"; with an empty country the result is just "en".
_l = mostCurrent._main._pm.GetString("voiceLanguage");
if ((mostCurrent._main._pm.GetString("voiceCountry")).equals("") == false) { 
_l = anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_l))+"_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(mostCurrent._main._pm.GetString("voiceCountry")));
 };
// The one listed combination, "yue-Hant" with "HK", is replaced by "zh_HK"; every other value
// passes through unchanged.
switch (BA.switchObjectToInt(_l,"yue-Hant_HK")) {
case 0: {
_l = "zh_HK";
 break; }
}
;
_vr.setLanguage(_l);
// The item text is shown as the prompt, and the answer arrives in _vr_result.
_vr.setPrompt(_itmtext);
_vr.Listen(processBA);
return "";
}
/**
 * Returns true at once when no datapwd is stored. Otherwise it shows a masked input dialog and
 * returns false on Cancel or on a wrong entry; the wrong entry also shows a message.
 */
public static boolean  _checkpwd() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
int _result = 0;
String _tmps = "";
if ((mostCurrent._main._pm.GetString("datapwd")).equals("") == false) { 
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_id.setInputType((int) (1));
_id.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
_id.setInput("");
_id.setHint(mostCurrent._main._trans.GetText("enter password"));
_id.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (200),(int) (200),(int) (200)));
_result = _id.Show("","Password Protection","OK","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_tmps = _id.getInput();
if ((_tmps).equals(mostCurrent._main._pm.GetString("datapwd")) == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Invalid password")),BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Access denied")),mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Does nothing when _onad is false. A full licence hides the bottom bar, and otherwise the bar is
 * shown; each change runs only if the bar is not already in the wanted state.
 */
public static String  _createadbar() throws Exception{
if (mostCurrent._main._onad==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (mostCurrent._main._fulllicenced) { 
if (mostCurrent._pnadbot.getVisible()) { 
mostCurrent._pnadbot.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Over 500 ms, pnall and sv grow by the bar height and the bar slides down by the same amount.
// Example: a 50 px bar under an 800 px pnall leaves pnall 850 px tall.
mostCurrent._pnall.SetLayoutAnimated((int) (500),mostCurrent._pnall.getLeft(),mostCurrent._pnall.getTop(),mostCurrent._pnall.getWidth(),(int) (mostCurrent._pnall.getHeight()+mostCurrent._pnadbot.getHeight()));
mostCurrent._sv.SetLayoutAnimated((int) (500),mostCurrent._sv.getLeft(),mostCurrent._sv.getTop(),mostCurrent._sv.getWidth(),(int) (mostCurrent._sv.getHeight()+mostCurrent._pnadbot.getHeight()));
mostCurrent._pnadbot.SetLayoutAnimated((int) (500),mostCurrent._pnadbot.getLeft(),(int) (mostCurrent._pnadbot.getTop()+mostCurrent._pnadbot.getHeight()),mostCurrent._pnadbot.getWidth(),mostCurrent._pnadbot.getHeight());
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._pnadbot.getVisible())) { 
mostCurrent._pnadbot.setVisible(anywheresoftware.b4a.keywords.Common.True);
// This is the reverse of the hide branch: pnall and sv shrink by the bar height while the bar
// slides up into the freed space.
mostCurrent._pnall.SetLayoutAnimated((int) (500),mostCurrent._pnall.getLeft(),mostCurrent._pnall.getTop(),mostCurrent._pnall.getWidth(),(int) (mostCurrent._pnall.getHeight()-mostCurrent._pnadbot.getHeight()));
mostCurrent._sv.SetLayoutAnimated((int) (500),mostCurrent._sv.getLeft(),mostCurrent._sv.getTop(),mostCurrent._sv.getWidth(),(int) (mostCurrent._sv.getHeight()-mostCurrent._pnadbot.getHeight()));
mostCurrent._pnadbot.SetLayoutAnimated((int) (500),mostCurrent._pnadbot.getLeft(),(int) (mostCurrent._pnadbot.getTop()-mostCurrent._pnadbot.getHeight()),mostCurrent._pnadbot.getWidth(),mostCurrent._pnadbot.getHeight());
 };
 };
return "";
}
public static String  _deletedata() throws Exception{
String _msg = "";
int _result = 0;
boolean _success = false;
// The id is copied before the confirm dialog so both DELETE statements use the same key.
_msg = _pkid;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Do you want to proceed?")),BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Delete Data")),mostCurrent._main._trans.GetText("Yes"),"",mostCurrent._main._trans.GetText("No"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_success = anywheresoftware.b4a.keywords.Common.False;
// Both deletes run in one transaction. TransactionSuccessful is reached only if both succeed;
// EndTransaction always runs afterwards, and without the success mark the deletes are not kept.
mostCurrent._shin._sql.BeginTransaction();
try { 
mostCurrent._shin._sql.ExecNonQuery2("DELETE FROM item WHERE id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_msg)}));
mostCurrent._shin._sql.ExecNonQuery2("DELETE FROM item_text WHERE item_id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_msg)}));
mostCurrent._shin._sql.TransactionSuccessful();
_success = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("12124179",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
mostCurrent._shin._sql.EndTransaction();
if (_success) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Data Deleted")),anywheresoftware.b4a.keywords.Common.False);
// After a successful delete the screen closes, because the item no longer exists.
_activity_actionbarhomeclick();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Access denied. Failed to delete data.")),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Runs on each instance's globals event. It allocates fresh view wrappers and clears the per-item
 * fields, so one instance's state does not carry into the next.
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
mostCurrent._autotextsizelabel1 = new com.dorviro.hlpmetlk.autotextsizelabel();
mostCurrent._autotextsizelabel2 = new com.dorviro.hlpmetlk.autotextsizelabel();
mostCurrent._btnleft = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnright = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnspeak = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btntalk = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._gifviewer1 = new com.dorviro.hlpmetlk.gifviewer();
mostCurrent._gif = new anywheresoftware.b4a.agraham.gifdecoder.GifDecoder();
mostCurrent._mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_itmpos = "";
_imgname = "";
_wavname = "";
_useaudio = "";
_itmtext = "";
_firstspeak = false;
_reloadme = false;
_closeme = false;
return "";
}
public static String  _loadlayout() throws Exception{
String _sql = "";
String _lng = "";
String _ctry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
// The left join prefers the item_text row that matches the voice language and country, and falls
// back to the base item text and audio. Empty strings replace missing photo, GIF and audio names,
// so the later length and suffix checks never see null.
_sql = "SELECT t.pos AS `pos`, t.type AS `type`, COALESCE(t2.text,t.text) AS `text`, COALESCE(t.photo_name,'') AS `photo_name`, COALESCE(t.gif_name,'') AS `gif_name`, COALESCE(t2.audio_name,t.audio_name,'') AS `audio_name`, t.use_audio AS `use_audio` FROM item t LEFT JOIN item_text t2 ON t2.item_id=t.id AND t2.language=? AND t2.country=? WHERE t.id=?";
_lng = mostCurrent._main._pm.GetString("voiceLanguage");
_ctry = mostCurrent._main._pm.GetString("voiceCountry");
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_rs, mostCurrent._shin._sql.ExecQuery2(_sql,new String[]{anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_lng)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_ctry)),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_pkid))})));
// When no row matches _pkid, the item fields keep their values from _globals or from the previous
// item.
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
// A GIF name takes priority over the photo name.
if ((_rs.GetString("gif_name")).equals("") == false) { 
_imgname = _rs.GetString("gif_name");}
else {
_imgname = _rs.GetString("photo_name");};
_itmpos = _rs.GetString("pos");
_itmtext = _rs.GetString("text");
_wavname = _rs.GetString("audio_name");
_useaudio = _rs.GetString("use_audio");
// Folder rows are not previewed; the flag makes the screen close just below.
_closeme = (_rs.GetString("type")).equals("folder");
 };
_rs.Close();
if (_closeme) { 
_closeme = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
if (true) return "";};
// The ".gif" suffix is checked without regard to case. Frame 0 is drawn, and timer1 gets that
// frame's delay; _tts1_ready later enables the timer to animate.
if (_imgname.toLowerCase().endsWith(".gif")) { 
mostCurrent._gif.DisposeFrames();
mostCurrent._gif.Load(mostCurrent._shin._dirimage,_imgname);
_frame = (int) (0);
_timer1.setInterval((long) (mostCurrent._gif.Delay(_frame)));
mostCurrent._shin._fitcenterbitmap2(mostCurrent.activityBA,mostCurrent._imageview1,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), mostCurrent._gif.Frame(_frame))));
// Frame 0 is also written into the database folder twice, as frame0.png and frame0.jpg, both at
// quality 85.
mostCurrent._gif.SaveFrame(0,mostCurrent._dbutils._getdbfolder(mostCurrent.activityBA),"frame0.png","P",(int) (85));
mostCurrent._gif.SaveFrame(0,mostCurrent._dbutils._getdbfolder(mostCurrent.activityBA),"frame0.jpg","J",(int) (85));
 }else {
mostCurrent._shin._fitcenterbitmap(mostCurrent.activityBA,mostCurrent._imageview1,mostCurrent._shin._dirimage,_imgname);
 };
mostCurrent._autotextsizelabel1._settext(_itmtext);
mostCurrent._autotextsizelabel2._settext("");
// The correct and incorrect overlays are loaded with transparent backgrounds; _vr_result only
// changes whether each is visible.
mostCurrent._imageview2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._imageview3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._shin._fitcenterbitmap(mostCurrent.activityBA,mostCurrent._imageview2,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"correct.png");
mostCurrent._shin._fitcenterbitmap(mostCurrent.activityBA,mostCurrent._imageview3,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"incorrect.png");
return "";
}
public static String  _menu_click() throws Exception{
int _result = 0;
// The sender is the item title passed by B4AMenuItemsClickListener. Both Edit and Delete must pass
// the password check first.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA),"Edit","Delete")) {
case 0: {
if (_checkpwd()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// Flags a reload for when this screen resumes after setup, and hands setup the id to edit.
_reloadme = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._setup._pkid = _pkid;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,setup.getObject());
 break; }
case 1: {
if (_checkpwd()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// Deleting needs the full licence; without it the user is offered the donation screen instead.
if (mostCurrent._main._fulllicenced) { 
_deletedata();
 }else {
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("This feature only available in Full Version. Proceed to upgrade?")),BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Upgrade to Full Version")),mostCurrent._main._trans.GetText("Ok"),"",mostCurrent._main._trans.GetText("Cancel"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,donation.getObject());
 };
 };
 break; }
}
;
return "";
}
/**
 * Timers, recognizer and _pkid live for the whole process, so they survive the finish-and-restart
 * used for navigation and reload.
 */
public static String  _process_globals() throws Exception{
_timer1 = new anywheresoftware.b4a.objects.Timer();
_timer2 = new anywheresoftware.b4a.objects.Timer();
_frame = 0;
_vr = new anywheresoftware.b4a.phone.Phone.VoiceRecognition();
_pkid = "";
return "";
}
public static String  _setguilanguage() throws Exception{
// Called on every resume, so the title follows the current translation.
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Preview")));
mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence(""));
return "";
}
public static String  _setthemecolor() throws Exception{
return "";
}
public static String  _timer1_tick() throws Exception{
// The timer is stopped while its interval changes and is started again at the end. The index wraps
// at the frame count: with 3 frames it runs 0, 1, 2, 0.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_frame = (int) (_frame+1);
if (_frame>=mostCurrent._gif.getFrameCount()) { 
_frame = (int) (0);};
_timer1.setInterval((long) (mostCurrent._gif.Delay(_frame)));
// The old background is cleared before the next frame is fitted into the image view.
mostCurrent._imageview1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._shin._fitcenterbitmap2(mostCurrent.activityBA,mostCurrent._imageview1,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), mostCurrent._gif.Frame(_frame))));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _timer2_tick() throws Exception{
// A one-shot timer: 3000 ms after a correct answer it stops the reward animation.
_timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._gifviewer1._stop();
return "";
}
public static String  _tts1_ready(boolean _success) throws Exception{
// GIF animation starts only once the speech engine reports ready, and it starts whether or not the
// engine succeeded.
if (_imgname.toLowerCase().endsWith(".gif")) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// The speak and talk buttons are usable only when the engine initialised.
mostCurrent._btnspeak.setEnabled(_success);
mostCurrent._btntalk.setEnabled(_success);
if (_success) { 
// When the language cannot be set, pitch and rate are not applied and the item is not spoken.
if (mostCurrent._setting._tts1.SetLanguage(mostCurrent._main._pm.GetString("voiceLanguage"),mostCurrent._main._pm.GetString("voiceCountry"))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Language data not found.")),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
if ((mostCurrent._main._pm.GetString("voicePitch")).equals("") == false) { 
// The stored value is truncated to an integer and divided by 10. Example: "12" gives a pitch of
// 1.2, and "12.7" also gives 1.2. A text that does not parse as a number throws.
mostCurrent._setting._tts1.setPitch((float) (((int)(Double.parseDouble(mostCurrent._main._pm.GetString("voicePitch")))*1.0)/10.0));};
if ((mostCurrent._main._pm.GetString("voiceRate")).equals("") == false) { 
mostCurrent._setting._tts1.setSpeechRate((float) (((int)(Double.parseDouble(mostCurrent._main._pm.GetString("voiceRate")))*1.0)/10.0));};
// Only the first ready event of an instance speaks the item on its own; later re-initialisations
// after a pause stay silent.
if (_firstspeak==anywheresoftware.b4a.keywords.Common.False) { 
_firstspeak = anywheresoftware.b4a.keywords.Common.True;
_btnspeak_click();};
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._main._trans.GetText("Error initializing TTS engine.")),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
return "";
}
public static String  _vr_result(boolean _success,anywheresoftware.b4a.objects.collections.List _result) throws Exception{
String _r = "";
mostCurrent._imageview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._gifviewer1._stop();
if (_success) { 
// Only the first candidate in the result list is compared with the item text.
_r = BA.ObjectToString(_result.Get((int) (0)));
mostCurrent._autotextsizelabel2._settext(_r);
// The match ignores case. Example: "Apple" and "apple" count as correct.
if ((_itmtext.toLowerCase()).equals(_r.toLowerCase())) { 
mostCurrent._imageview2.SetVisibleAnimated((int) (2000),anywheresoftware.b4a.keywords.Common.True);
int _idx = 0;
// A random index between the bounds 1 and 4 picks which correctN.gif asset plays, and timer2 stops
// it later.
_idx = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (4));
mostCurrent._gifviewer1._setgif(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"correct"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_idx))+".gif",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._gifviewer1._start();
_timer2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._imageview3.SetVisibleAnimated((int) (2000),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
// On failure the recognised text line is cleared and neither overlay is shown.
mostCurrent._autotextsizelabel2._settext("");
 };
return "";
}
public static String  _iad_adclosed() throws Exception{
return "";
}
public static String  _mp_complete() throws Exception{
return "";
}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { 
		super.onCreateOptionsMenu(menu);
    try {
            // The home button is enabled through reflection only when a home click handler exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } 
            // A hook that returns true takes over menu creation entirely.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true; 
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items marked addToBar
				        // appear on the action bar when there is room.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
	public boolean onOptionsItemSelected(MenuItem item) { 
			// The up arrow is routed to activity_actionbarhomeclick, and every other item falls
			// through to the default handling.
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
		// The event is raised only when a handler exists.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	public static Class<?> getObject() {
		return preview.class;
	}
    @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
                return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later, back is handled through a posted runnable and reported as
			// consumed at once; the handler's answer then decides in run whether to finish.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true answer counts as consumed. A false answer for back finishes the
			// activity, and a false answer for any other key goes on to the default handling.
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
     public boolean onKeyUp(int keyCode, KeyEvent event) {
            if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
                return true;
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
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout has not run yet, so there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (preview) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (preview) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only paused is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

    @Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets any remembered previous instance once this one is destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Resume runs as a posted message, so the create path, which raises its own resume, does
        // not raise it twice.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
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
            preview current = mostCurrent;
			// The message is dropped if another instance became current, or this one paused, after
			// it was posted.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (preview) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then fixes the layout params to
	 * the measured size. The afterFirstLayout flag makes later polls return at once.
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
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender, and _menu_click switches on it.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The result goes to processBA first, and then to the hook with request and result codes
        // only.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED. One permission result event is
        // raised for each permission, paired with true or false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
}
