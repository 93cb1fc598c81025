// Stand-in for the B4A runtime class BA: per-module state, sub lookup by name, event dispatch, WaitFor waiters and conversions.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import anywheresoftware.b4a.keywords.Common;

public class BA {
    public static Context applicationContext;
    public static String packageName;
    public static final Locale cul = Locale.US;
    public static Handler handler = new Handler(Looper.getMainLooper());

    public final Context context;
    public final Activity activity;
    public final BA processBA;
    public final BALayout vg;
    public final String className;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public Service service;
    private boolean activityPaused;

    public BA(Context context, BALayout vg, BA processBA, String pkg, String className) {
        applicationContext = context.getApplicationContext();
        packageName = pkg;
        Common.Density = applicationContext.getResources().getDisplayMetrics().density;
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.processBA = processBA;
        this.vg = vg;
        if (processBA != null) {
            this.className = processBA.className;
            this.htSubs = processBA.htSubs;
            this.sharedProcessBA = processBA.sharedProcessBA;
        } else {
            this.className = className;
            this.htSubs = new HashMap<String, Method>();
            this.sharedProcessBA = new SharedProcessBA();
        }
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        Object sender;
        Exception lastException;
        final ArrayList<Object[]> waiters = new ArrayList<Object[]>();
        final HashMap<Integer, IOnActivityResult> results = new HashMap<Integer, IOnActivityResult>();
        int nextRequest = 1;
    }

    public static abstract class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface ShortName { String value(); }
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface Author { String value(); }
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface Version { float value(); }

    public void loadHtSubs(Class<?> cls) {
        htSubs.clear();
        for (Method m : cls.getDeclaredMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean paused) {
        (processBA != null ? processBA : this).activityPaused = paused;
    }

    public boolean isActivityPaused() {
        return (processBA != null ? processBA : this).activityPaused;
    }

    public Activity findActivity() {
        if (activity != null) return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause is never read, so an event reaches its sub even while the activity is
     * paused. In B4A, an event raised without that flag for a paused activity is skipped and
     * logged as ignored.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing, Object... params) {
        String ev = event.toLowerCase(cul);
        SharedProcessBA sp = sharedProcessBA;
        Object old = sp.sender;
        sp.sender = sender;
        try {
            for (int i = 0; i < sp.waiters.size(); i++) {
                Object[] w = sp.waiters.get(i);
                if (w[0].equals(ev) && (w[1] == null || w[1] == sender)) {
                    sp.waiters.remove(i);
                    resumeSub((ResumableSub) w[2], (BA) w[3], params);
                    return null;
                }
            }
            Method m = htSubs.get(ev);
            if (m == null) {
                if (throwIfMissing) throw new RuntimeException("Sub " + ev + " was not found.");
                return null;
            }
            return invoke(m, null, params);
        } finally {
            sp.sender = old;
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() { raiseEvent2(sender, false, event, false, params); }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwIfMissing, final Object[] params) {
        handler.post(new Runnable() {
            public void run() { raiseEvent2(sender, true, event, throwIfMissing, params); }
        });
    }

    public void addWaiter(String event, ResumableSub rs, Object senderFilter) {
        sharedProcessBA.waiters.add(new Object[] {event.toLowerCase(cul), senderFilter, rs, this});
    }

    public static void resumeSub(ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    private static final HashMap<Class<?>, HashMap<String, Method>> hooks = new HashMap<Class<?>, HashMap<String, Method>>();

    public boolean runHook(String name, Object target, Object[] args) {
        HashMap<String, Method> h = hooks.get(target.getClass());
        if (h == null) {
            h = new HashMap<String, Method>();
            for (Method m : target.getClass().getDeclaredMethods()) {
                if (!Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_")) {
                    m.setAccessible(true);
                    h.put(m.getName().substring(1).toLowerCase(cul), m);
                }
            }
            hooks.put(target.getClass(), h);
        }
        Method m = h.get(name.toLowerCase(cul));
        return m != null && Boolean.TRUE.equals(invoke(m, target, args));
    }

    public static Object invoke(Method m, Object target, Object[] params) {
        Class<?>[] pt = m.getParameterTypes();
        Object[] args = params == null ? new Object[0] : params.clone();
        for (int i = 0; i < args.length && i < pt.length; i++) {
            if (args[i] instanceof Number && pt[i].isPrimitive()) {
                Number n = (Number) args[i];
                Class<?> t = pt[i];
                args[i] = t == int.class ? (Object) n.intValue() : t == long.class ? (Object) n.longValue()
                        : t == double.class ? (Object) n.doubleValue() : t == float.class ? (Object) n.floatValue()
                        : t == short.class ? (Object) n.shortValue() : t == byte.class ? (Object) n.byteValue() : n;
            }
        }
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw fail(e.getCause());
        } catch (IllegalAccessException e) {
            throw fail(e);
        } catch (IllegalArgumentException e) {
            throw fail(new IllegalArgumentException(m.getName() + ": " + e.getMessage(), e));
        }
    }

    private static RuntimeException fail(Throwable t) {
        android.util.Log.e("B4A", "Error in sub", t);
        if (t instanceof Error) throw (Error) t;
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    public Object getSender() {
        return sharedProcessBA.sender;
    }

    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        Activity a = findActivity();
        if (a == null) throw new RuntimeException("No activity to start from.");
        int code = sharedProcessBA.nextRequest;
        sharedProcessBA.nextRequest = code % 0xfffe + 1;
        sharedProcessBA.results.put(code, callback);
        a.startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        final IOnActivityResult cb = sharedProcessBA.results.remove(requestCode);
        if (cb == null) return;
        handler.post(new Runnable() {
            int tries;
            public void run() {
                if (isActivityPaused() && tries++ < 500) {
                    handler.postDelayed(this, 10);
                    return;
                }
                cb.ResultArrived(resultCode, data);
            }
        });
    }

    /**
     * This stub always returns false, so callers always take the compiled path. The B4A runtime
     * returns true when the app runs in the debugger's shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void Log(String msg) {
        android.util.Log.i("B4A", String.valueOf(msg));
    }

    public static void LogInfo(String msg) {
        android.util.Log.i("B4A", String.valueOf(msg));
    }

    public static String NumberToString(int value) { return Integer.toString(value); }
    public static String NumberToString(long value) { return Long.toString(value); }
    public static String NumberToString(float value) { return NumberToString(Double.parseDouble(Float.toString(value))); }

    public static String NumberToString(double value) {
        DecimalFormat f = new DecimalFormat("0.##########", DecimalFormatSymbols.getInstance(Locale.US));
        return f.format(value);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double) return NumberToString(((Double) o).doubleValue());
        if (o instanceof Float) return NumberToString(((Float) o).floatValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) v).doubleValue()) return i;
            } else if (test instanceof CharSequence || v instanceof CharSequence) {
                if (test != null && v != null && test.toString().equals(v.toString())) return i;
            } else if (test == null ? v == null : test.equals(v)) {
                return i;
            }
        }
        return -1;
    }
}
