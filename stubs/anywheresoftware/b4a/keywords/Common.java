// Stand-in for the B4A runtime's Common keywords (Msgbox, StartActivity, CallSub, WaitFor, Sleep, conversions...).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static float Density = BA.applicationContext == null ? 1f : BA.applicationContext.getResources().getDisplayMetrics().density;
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static anywheresoftware.b4a.objects.streams.File File = null;
    public static anywheresoftware.b4a.keywords.DateTime DateTime = null;
    public static anywheresoftware.b4a.keywords.Regex Regex = null;
    public static anywheresoftware.b4a.keywords.constants.Colors Colors = null;
    public static anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
    public static anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
    public static anywheresoftware.b4a.keywords.Bit Bit = null;

    private static final Random random = new Random();
    private static ProgressDialog progressDialog;

    public interface DesignerCustomView {
        void _initialize(BA ba, Object activityClass, String eventName);
        void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
    }

    /**
     * logId and color are dropped and only the text goes to the Android log under the tag B4A. In
     * B4A, a LogColor message shows in its color in the IDE logs.
     */
    public static void LogImpl(String logId, String message, int color) {
        android.util.Log.i("B4A", String.valueOf(message));
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static double Floor(double value) {
        return Math.floor(value);
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    private static BALayout layoutOf(BA ba) {
        if (ba.vg != null) return ba.vg;
        BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        return a == null ? null : a.vg;
    }

    public static int PerXToCurrent(float percentage, BA ba) {
        BALayout vg = layoutOf(ba);
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return (int) (percentage / 100 * (vg != null && vg.getWidth() > 0 ? vg.getWidth() : dm.widthPixels));
    }

    public static int PerYToCurrent(float percentage, BA ba) {
        BALayout vg = layoutOf(ba);
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return (int) (percentage / 100 * (vg != null && vg.getHeight() > 0 ? vg.getHeight() : dm.heightPixels));
    }

    /**
     * The format is ignored, and the value is written as BA.ObjectToString writes it. In a B4A
     * smart string, a format such as 1.2 or x changes how the number is written.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return BA.ObjectToString(value);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.Initialize();
        for (Object o : array) l.Add(o);
        return l;
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        InputStream in = anywheresoftware.b4a.objects.streams.File.openStream(dir, fileName);
        try {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null) throw new IOException("Error loading bitmap: " + dir + "/" + fileName);
            CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
            bw.setObject(b);
            return bw;
        } finally {
            in.close();
        }
    }

    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.addWaiter(event, rs, senderFilter);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() { BA.resumeSub(rs, ba, null); }
        }, Math.max(0, milliseconds));
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Context ctx = ba.findActivity();
        if (activity instanceof IntentWrapper) activity = ((IntentWrapper) activity).getObject();
        Intent i;
        if (activity instanceof Intent) {
            i = (Intent) activity;
        } else {
            Class<?> cls = activity instanceof Class ? (Class<?>) activity
                    : Class.forName(BA.packageName + "." + String.valueOf(activity).toLowerCase(BA.cul));
            i = new Intent(ctx != null ? ctx : BA.applicationContext, cls);
        }
        if (ctx == null) {
            ctx = BA.applicationContext;
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(i);
    }

    private static final Object NO_FIELD = new Object();

    private static Object processBAOf(Class<?> cls) {
        try {
            return cls.getField("processBA").get(null);
        } catch (NoSuchFieldException e) {
            return NO_FIELD;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object callDirect(Object component, String sub) {
        Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
        Method m;
        try {
            m = cls.getDeclaredMethod("_" + sub.toLowerCase(BA.cul));
        } catch (NoSuchMethodException e) {
            return null;
        }
        m.setAccessible(true);
        return BA.invoke(m, component instanceof Class ? null : component, null);
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        if (component instanceof Class) {
            Class<?> cls = (Class<?>) component;
            Object p = processBAOf(cls);
            if (p != NO_FIELD) {
                BA target = (BA) p;
                if (target == null || (Activity.class.isAssignableFrom(cls) && target.isActivityPaused())) {
                    BA.LogInfo("CallSub: " + cls.getName() + " is not running; " + sub + " skipped.");
                    return null;
                }
                return target.raiseEvent(null, sub);
            }
        }
        return callDirect(component, sub);
    }

    public static void CallSubDelayed(BA ba, final Object component, final String sub) {
        if (component instanceof Class && Service.class.isAssignableFrom((Class<?>) component)
                && processBAOf((Class<?>) component) == null)
            ba.context.startService(new Intent(ba.context, (Class<?>) component));
        BA.handler.post(new Runnable() {
            int tries;
            public void run() {
                if (component instanceof Class) {
                    Class<?> cls = (Class<?>) component;
                    Object p = processBAOf(cls);
                    if (p != NO_FIELD) {
                        if (p != null) ((BA) p).raiseEvent(null, sub);
                        else if (Service.class.isAssignableFrom(cls) && tries++ < 500) BA.handler.postDelayed(this, 10);
                        return;
                    }
                }
                callDirect(component, sub);
            }
        });
    }

    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        Activity a = ba.findActivity();
        AlertDialog.Builder b = new AlertDialog.Builder(a).setMessage(message).setTitle(title);
        if (icon != null) b.setIcon(new BitmapDrawable(a.getResources(), icon));
        return anywheresoftware.b4a.Msgbox.showAndWait(b, positive, cancel, negative);
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogShow2(ba, text, true);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(ba.findActivity());
        progressDialog.setMessage(text);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
