package com.dorviro.hlpmetlk;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the app from its launcher activity under Robolectric
 * and prints what the screen shows after each user step. Steps (-Dsteps="a;b;..."): prefs:key=value
 * (stored before the start), click:view, text:view=value, select:view=index, menu:title, grid:index,
 * back, answer:yes|no (for the dialog the next step shows), restart.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        String[] steps = System.getProperty("steps", "").isEmpty() ? new String[0] : System.getProperty("steps").split(";");
        java.util.List<String> prefs = new java.util.ArrayList<>();
        for (String s : steps)
            if (s.startsWith("prefs:"))
                prefs.addAll(java.util.Arrays.asList(s.substring(6).split("=", 2)));
        AppHost app = AppHost.start(prefs.toArray(new String[0]));
        System.out.println("== start\n" + app.screen());
        for (String s : steps) {
            if (s.startsWith("prefs:"))
                continue;
            String[] p = s.split(":", 2);
            String arg = p.length > 1 ? p[1] : "";
            String[] kv = arg.split("=", 2);
            Activity a = app.current();
            switch (p[0]) {
                case "click": ((View) app.view(arg)).performClick(); break;
                case "text": ((TextView) app.view(kv[0])).setText(kv[1]); break;
                case "select": {
                    AdapterView<?> v = app.view(kv[0]);
                    v.setSelection(Integer.parseInt(kv[1]));
                    break;
                }
                case "menu": menu(a, arg); break;
                case "grid": {
                    AdapterView<?> g = app.view("dynamicgrid");
                    int i = Integer.parseInt(arg);
                    g.performItemClick(g.getChildAt(i - g.getFirstVisiblePosition()), i, g.getAdapter().getItemId(i));
                    break;
                }
                case "back":
                    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "answer": AppHost.answer(arg.equals("yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE); continue;
                case "restart": app = app.restart(); break;
                default: throw new IllegalArgumentException(s);
            }
            app.pump();
            System.out.println("== " + s + "\n" + app.screen());
        }
    }

    /** Clicks the menu item with this title on the screen's toolbar, as a user's tap does. */
    static void menu(Activity a, String title) throws Exception {
        Toolbar t = find(a.getWindow().getDecorView());
        Menu m = t.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem it = m.getItem(i);
            if (title.contentEquals(it.getTitle())) {
                it.getClass().getMethod("invoke").invoke(it);
                return;
            }
        }
        throw new IllegalArgumentException("no menu item " + title);
    }

    static Toolbar find(View v) {
        if (v instanceof Toolbar)
            return (Toolbar) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Toolbar t = find(((ViewGroup) v).getChildAt(i));
                if (t != null)
                    return t;
            }
        return null;
    }
}
