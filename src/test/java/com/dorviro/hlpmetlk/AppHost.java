/*
 * Drives the app under Robolectric as a device host would. newProcess puts every non-final static
 * back to the value recorded when its class first loaded. start stores preferences and launches
 * the main activity. pump then advances the main looper in 10 ms slices while step delivers
 * started services and activities, pops finishing activities and completes text-to-speech init.
 * Activities live in stack with the top as current(), services are kept one controller per class,
 * and intents for other packages collect in external. The remaining helpers read module fields
 * named with a leading underscore, click views, tap or drag grid cells, pick toolbar menu items,
 * answer dialogs queued before an action, and render the screen as text.
 */
package com.dorviro.hlpmetlk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the host's part for the app under Robolectric: a fresh process (static state as at class
 * load), the services and activities the app starts, the back stack, and the text-to-speech engine's
 * init, as a device would. It never calls the app's subs itself.
 */
public class AppHost {
    static final String PKG = "com.dorviro.hlpmetlk";
    /**
     * Package paths, relative to the compiled-classes directory, whose classes get their statics
     * recorded; a root that does not exist there is skipped.
     */
    static final String[] ROOTS = {"com/dorviro", "b4a", "anywheresoftware", "de", "org/askerov", "com/origamilabs",
            "com/skd", "com/android/billingclient", "com/google/firebase", "flm", "lanriza", "com/talnorix"};
    /**
     * Each mutable, non-synthetic static field with its value right after its class was first
     * initialized; built once per JVM by the first newProcess and kept in insertion order, so
     * restores run class by class in walk order.
     */
    private static Map<Field, Object> initial;
    /** Message (or title, when it has none) of each dialog answer(...) met; null where none came. */
    public static final List<String> seen = new ArrayList<>();

    /**
     * Activity back stack, bottom first; the last entry is the resumed one that current() returns,
     * and entries below it have been paused and stopped.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * One controller per service class, created on the first start and reused, so later starts
     * only deliver a new start command.
     */
    public final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /** Intents for other apps (chooser, camera, speech, browser, settings), left for the test to answer. */
    public final List<Intent> external = new ArrayList<>();
    /**
     * Engines whose init has already been reported, so each one gets onInit at most once.
     */
    private final List<TextToSpeech> ttsDone = new ArrayList<>();
    /**
     * startId counts start commands across all services, the first being 1; toasts is the toast
     * count screen() last saw, so it reports only toasts shown since then.
     */
    private int startId, toasts;

    /** A new process: every static of the app and its stand-ins back to its value at class load. */
    public static void newProcess() throws Exception {
        // The scan runs once: loading classes runs their static initializers, so the values read
        // then are the class-load state that every later call restores.
        if (initial == null) {
            initial = new LinkedHashMap<>();
            // Compiled classes come from the app.classes system property, or from target/classes
            // when it is unset.
            Path root = Paths.get(System.getProperty("app.classes", "target/classes"));
            for (String r : ROOTS) {
                Path p = root.resolve(r);
                if (!Files.exists(p))
                    continue;
                try (Stream<Path> s = Files.walk(p)) {
                    for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".class"))::iterator) {
                        // Turns a path such as com/dorviro/x/Y.class into a dotted name; the
                        // substring then drops the six-character .class suffix, and nested classes
                        // keep their $ so they load by binary name.
                        String n = root.relativize(f).toString().replace(File.separatorChar, '.');
                        snapshot(n.substring(0, n.length() - 6));
                    }
                }
            }
        }
        // Restores every recorded field, including those the app has changed since, and clears the
        // dialog log so a test sees only its own answers.
        for (Map.Entry<Field, Object> e : initial.entrySet())
            e.getKey().set(null, e.getValue());
        seen.clear();
    }

    private static void snapshot(String name) {
        try {
            // Loads with initialization so static initializers have run before the values are
            // read.
            Class<?> c = Class.forName(name, true, AppHost.class.getClassLoader());
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Only mutable statics are recorded, since final ones keep their class-load value
                // anyway.
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    // setAccessible lets private statics be read now and written back later;
                    // get(null) reads the static value.
                    initial.put(f, f.get(null));
                }
            }
        } catch (Throwable t) {
            // a class that cannot be loaded on its own is never used alone
        }
    }

    /** Starts the app from its launcher activity, with the given preferences already stored. */
    public static AppHost start(String... prefs) throws Exception {
        // Resets statics before any app code runs, so each start sees a fresh process.
        newProcess();
        AppHost h = new AppHost();
        // Preferences are written before launch so the main activity's first read already sees
        // them.
        h.prefs(prefs);
        // The launcher is addressed by class name PKG + .main; launch builds it to resumed and
        // makes it the bottom of the stack.
        h.launch(new Intent(Intent.ACTION_MAIN).setClassName(app(), PKG + ".main"));
        // Delivers whatever the first screen started, such as services or a follow-on activity.
        h.pump();
        return h;
    }

    /** Ends this process (its activities and services) and starts the app again with the same data. */
    public AppHost restart() throws Exception {
        // Activities end top first, as a process teardown would; stored data survives because only
        // controllers, and then statics, are reset.
        for (int i = stack.size() - 1; i >= 0; i--)
            end(stack.get(i));
        stack.clear();
        for (ServiceController<?> s : services.values())
            s.destroy();
        services.clear();
        // Lets destroy callbacks posted to the looper run before the new process resets statics.
        pump();
        // start with no pairs writes no preferences, so the new host sees the data this one left;
        // the returned host takes over, while this one is left with an empty stack.
        return start();
    }

    public void prefs(String... kv) {
        android.content.SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(app()).edit();
        // Arguments are key, value pairs, all stored as strings, and an odd trailing key is
        // ignored; for example prefs("firsttime", "0") stores firsttime as "0".
        for (int i = 0; i + 1 < kv.length; i += 2)
            e.putString(kv[i], kv[i + 1]);
        // commit writes synchronously, so a read right after sees the values.
        e.commit();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public Activity current() {
        // Null when the stack is empty, such as after the last activity finished.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for the given time, then does what the host would for what was asked. */
    public void pump(int ms) {
        int idle = 0;
        // Runs at least ms in 10 ms slices, then keeps going until three slices in a row change
        // nothing, capped at 500 slices (5 s of looper time); for example pump(200) takes 20
        // slices and ends there only if the last three were quiet.
        for (int i = 0; i < 500 && (ms > 0 || idle < 3); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            ms -= 10;
            // A slice that did host work resets the quiet count, so work that appears late keeps
            // the loop going.
            if (step())
                idle = 0;
            else
                idle++;
        }
    }

    /**
     * The default 200 ms covers short posted delays; longer timers need pump(ms).
     */
    public void pump() {
        pump(200);
    }

    /**
     * Does one round of host work and reports whether anything changed: services start before
     * activities, new activities are pushed before finishing ones are removed, and engine init
     * comes last.
     */
    private boolean step() {
        boolean changed = false;
        ShadowApplication sa = shadowOf(app());
        Intent i;
        // Drains every service start the app asked for; each one reaches startService.
        while ((i = sa.getNextStartedService()) != null) {
            startService(i);
            changed = true;
        }
        // Drains activity starts; those aimed at other packages go to external instead of being
        // built.
        while ((i = sa.getNextStartedActivity()) != null) {
            launch(i);
            changed = true;
        }
        // Walks top down so remove(k) does not shift entries still to visit.
        for (int k = stack.size() - 1; k >= 0; k--) {
            ActivityController<? extends Activity> c = stack.get(k);
            if (c.get().isFinishing()) {
                // Only when the top finishes is the one below brought back with restart and
                // resume; a finishing activity lower down is just removed.
                boolean top = k == stack.size() - 1;
                end(c);
                stack.remove(k);
                if (top && !stack.isEmpty())
                    stack.get(stack.size() - 1).restart().resume();
                changed = true;
            }
        }
        // Only the most recently created engine is checked; it gets the listed locales as
        // available, then a SUCCESS onInit as a device's engine would report.
        TextToSpeech t = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (t != null && !ttsDone.contains(t) && !shadowOf(t).isShutdown()) { // a released engine never reports
            ttsDone.add(t);
            ShadowTextToSpeech st = shadowOf(t);
            for (Locale l : new Locale[] {Locale.US, Locale.UK, Locale.ENGLISH, Locale.FRENCH, Locale.GERMAN,
                    new Locale("es", "ES"), new Locale("in", "ID"), new Locale("id", "ID")})
                ShadowTextToSpeech.addLanguageAvailability(l);
            // An engine created without a listener is still marked done.
            if (st.getOnInitListener() != null)
                st.getOnInitListener().onInit(TextToSpeech.SUCCESS);
            changed = true;
        }
        return changed;
    }

    /**
     * Drives an activity to destroyed whether or not it is still resumed.
     */
    private void end(ActivityController<? extends Activity> c) {
        try {
            c.pause();
        } catch (RuntimeException e) {
            // already paused
        }
        c.stop().destroy();
    }

    /**
     * The intent must name a component; its class is looked up by name.
     */
    private void startService(Intent i) {
        try {
            Class<?> cls = Class.forName(i.getComponent().getClassName());
            ServiceController<? extends Service> c = services.get(cls);
            if (c == null) {
                // create runs once per class, with the first intent that started it.
                c = Robolectric.buildService(cls.asSubclass(Service.class), i).create();
                services.put(cls, c);
            }
            // Each start gets the next startId with flags 0, as onStartCommand would on a device.
            c.withIntent(i).startCommand(0, ++startId);
        } catch (ClassNotFoundException e) {
            // A service class that cannot be found fails the test at once.
            throw new RuntimeException(e);
        }
    }

    private void launch(Intent i) {
        ComponentName cn = i.getComponent();
        // An implicit intent, or one for another package, is recorded for the test to answer
        // rather than run.
        if (cn == null || !cn.getPackageName().equals(PKG)) {
            external.add(i);
            return;
        }
        try {
            Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
            // The old top is paused before the new one is built and stopped only after the new one
            // is set up, the order a device uses for a forward navigation.
            ActivityController<? extends Activity> prev = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (prev != null)
                prev.pause();
            stack.add(Robolectric.buildActivity(cls, i).setup());
            if (prev != null)
                prev.stop();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The module field _name of the current activity (a wrapper); its android object. */
    @SuppressWarnings("unchecked")
    public <T> T view(String name) throws Exception {
        // Reads the public field _name of the current activity, a wrapper whose getObject returns
        // the Android view; for example view("btndonate0") reads _btndonate0.
        Object w = field(current(), "_" + name);
        return (T) w.getClass().getMethod("getObject").invoke(w);
    }

    public static Object field(Object target, String name) throws Exception {
        // getField finds only public fields, declared on the class or inherited.
        Field f = target.getClass().getField(name);
        return f.get(target);
    }

    /** The first column of the first row, with each ? bound to an argument in turn. */
    public static String sql(String q, Object... args) {
        // Every argument is bound as its String.valueOf, so a null binds as the text null.
        String[] a = new String[args.length];
        for (int i = 0; i < args.length; i++)
            a[i] = String.valueOf(args[i]);
        return shin._sql.ExecQuerySingleResult2(q, a);
    }

    public static void exec(String q, Object... args) {
        // Arguments go through as a list without conversion to strings, unlike sql.
        shin._sql.ExecNonQuery2(q, anywheresoftware.b4a.keywords.Common.ArrayToList(args));
    }

    public void click(String view) throws Exception {
        ((View) view(view)).performClick();
        // Lets the click's follow-ups, such as started activities or posted work, finish before
        // returning.
        pump();
    }

    public String text(String view) throws Exception {
        return ((TextView) view(view)).getText().toString();
    }

    /**
     * Sets the text without pumping, so work the change posts runs at the next pump.
     */
    public void text(String view, String value) throws Exception {
        ((TextView) view(view)).setText(value);
    }

    /** Taps cell i of home's grid. */
    public void tap(int i) throws Exception {
        AdapterView<?> g = view("dynamicgrid");
        // i is an adapter position, and the child view is taken relative to the first visible
        // position, so the cell must be on screen; for example with first visible 4, tap(6) clicks
        // child 2.
        g.performItemClick(g.getChildAt(i - g.getFirstVisiblePosition()), i, g.getAdapter().getItemId(i));
        pump();
    }

    /** The items of home's grid. */
    public List<String> items() throws Exception {
        AdapterView<?> g = view("dynamicgrid");
        List<String> r = new ArrayList<>();
        // Reads the adapter rather than the views, so off-screen items are included, each rendered
        // with String.valueOf.
        for (int i = 0; i < g.getAdapter().getCount(); i++)
            r.add(String.valueOf(g.getAdapter().getItem(i)));
        return r;
    }

    /** A finger pressed on grid cell from until the long press, then (to >= 0) moved over cell to and lifted. */
    public void drag(int from, int to) throws Exception {
        AdapterView<?> g = view("dynamicgrid");
        touch(g, MotionEvent.ACTION_DOWN, from);
        // Holding past the long-press timeout plus 200 ms lets the long press fire before any
        // move; with to < 0 the finger stays down.
        pump(ViewConfiguration.getLongPressTimeout() + 200);
        if (to < 0)
            return;
        // Move and lift both target the centre of cell to, then 500 ms of pumping lets the drop
        // settle.
        touch(g, MotionEvent.ACTION_MOVE, to);
        touch(g, MotionEvent.ACTION_UP, to);
        pump(500);
    }

    private static void touch(AdapterView<?> g, int action, int cell) {
        View c = g.getChildAt(cell - g.getFirstVisiblePosition());
        // Down time and event time are both the current uptime, in the centre of the cell's child
        // view.
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, c.getLeft() + c.getWidth() / 2f, c.getTop() + c.getHeight() / 2f, 0);
        g.dispatchTouchEvent(e);
        e.recycle();
    }

    public void back() {
        // Both halves go to whatever activity is current when each is sent, then pump handles any
        // finish or launch the key caused.
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        pump();
    }

    public Toolbar toolbar() {
        // Searches the decor view tree depth first and returns the first Toolbar, or null.
        return find(current().getWindow().getDecorView(), Toolbar.class);
    }

    /** Clicks the item with this title on the toolbar's menu, as a user's tap does. */
    public void menu(String title) throws Exception {
        Menu m = toolbar().getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem it = m.getItem(i);
            // contentEquals compares title text whatever CharSequence type it has; invoke is
            // called reflectively so the activity's selection handler runs as on a tap.
            if (title.contentEquals(it.getTitle())) {
                it.getClass().getMethod("invoke").invoke(it);
                pump();
                return;
            }
        }
        // A missing title fails the test rather than doing nothing.
        throw new IllegalArgumentException("no menu item " + title);
    }

    public List<String> menuTitles() {
        List<String> l = new ArrayList<>();
        Menu m = toolbar().getMenu();
        for (int i = 0; i < m.size(); i++)
            l.add(String.valueOf(m.getItem(i).getTitle()));
        return l;
    }

    /**
     * Depth first and pre-order: the view itself, then each child in order; null when nothing
     * matches.
     */
    static <T> T find(View v, Class<T> c) {
        if (c.isInstance(v))
            return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null)
                return t;
        }
        return null;
    }

    /**
     * Answers the new dialogs the next actions show (call it BEFORE the action), one after another: an Integer
     * button (DialogInterface.BUTTON_...), or a String typed into the dialog's text field, then OK.
     */
    public static void answer(Object... a) {
        // The dialog showing now is taken as before, so only a dialog that appears afterwards is
        // answered.
        next(a, 0, ShadowDialog.getLatestDialog(), 0);
    }

    private static void next(Object[] a, int k, Dialog before, int tries) {
        // Each answer is one posted task that re-posts itself until a matching dialog shows or 50
        // tries pass; since pump idles the looper in slices, these tasks run during the action's
        // pump.
        if (k < a.length)
            new Handler(Looper.getMainLooper()).post(() -> { // lets an action posted before it show its dialog first
                Dialog d = ShadowDialog.getLatestDialog();
                // A String answer presses the positive button after typing; an Integer names the
                // button to press.
                int b = a[k] instanceof String ? DialogInterface.BUTTON_POSITIVE : (Integer) a[k];
                // Waits while the latest dialog is not an AlertDialog, is the one answered last,
                // is hidden, or lacks the asked button.
                if (!(d instanceof AlertDialog) || d == before || !d.isShowing() || ((AlertDialog) d).getButton(b) == null) {
                    if (tries < 50) {
                        next(a, k, before, tries + 1);
                    } else {
                        // After 50 tries this answer is dropped with a null in seen, and the next
                        // answer waits against the same before dialog.
                        seen.add(null);
                        next(a, k + 1, before, 0);
                    }
                    return;
                }
                CharSequence m = shadowOf((AlertDialog) d).getMessage();
                // Records the message, or the title when the message is null or empty, before
                // clicking.
                seen.add(String.valueOf(m == null || m.length() == 0 ? shadowOf((AlertDialog) d).getTitle() : m));
                if (a[k] instanceof String)
                    find(d.getWindow().getDecorView(), EditText.class).setText((String) a[k]);
                ((AlertDialog) d).getButton(b).performClick();
                // The clicked dialog becomes before, so the next answer waits for a newer one.
                next(a, k + 1, d, 0);
            });
    }

    /** What the screen shows: activity, a new toast, title, texts and grid items. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("activity: ").append(a == null ? "none" : a.getClass().getSimpleName()).append('\n');
        // A toast is reported once, when the count grew since the last call; if several came, only
        // the latest one's text shows.
        if (ShadowToast.shownToastCount() > toasts)
            sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        toasts = ShadowToast.shownToastCount();
        if (a != null) {
            // Walks the decor view depth first, so lines follow the view tree order.
            View root = a.getWindow().getDecorView();
            describe(root, sb);
        }
        return sb.toString();
    }

    private static void describe(View v, StringBuilder sb) {
        // Invisible or gone views are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof androidx.appcompat.widget.Toolbar) {
            CharSequence t = ((androidx.appcompat.widget.Toolbar) v).getTitle();
            sb.append("title: ").append(t).append('\n');
        }
        // Empty texts are left out; buttons and edit texts are TextViews too and show here.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append("text: ").append(((TextView) v).getText()).append('\n');
        if (v instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) v;
            // Lists every adapter item, including off-screen ones; a view with no adapter adds
            // none.
            for (int i = 0; av.getAdapter() != null && i < av.getAdapter().getCount(); i++)
                sb.append("item ").append(i).append(": ").append(av.getAdapter().getItem(i)).append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                describe(((ViewGroup) v).getChildAt(i), sb);
    }
}
