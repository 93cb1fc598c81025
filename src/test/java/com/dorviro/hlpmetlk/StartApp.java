/*
 * Drives the app from a step list given in the steps system property. Preference steps are
 * gathered first and passed to AppHost.start; every other step then acts on the running app, pumps
 * it and prints the screen. Dialog answers are queued and handed to AppHost.answer just before the
 * next acting step, so they answer the dialogs that step opens.
 */
package com.dorviro.hlpmetlk;

import android.content.DialogInterface;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the app from its launcher activity under Robolectric
 * and prints what the screen shows after each user step. Steps (-Dsteps="a;b;..."): prefs:key=value
 * (stored before the start), click:view, text:view=value, select:view=index, menu:title, grid:index,
 * drag:from=to (long-press grid cell from, move over cell to, release), back, answer:yes|no and
 * type:text (answer the dialogs the next step shows, in turn: a button, or the text typed and OK), restart.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        // An empty property must give no steps, because splitting "" would give one empty step,
        // which the switch rejects.
        String[] steps = System.getProperty("steps", "").isEmpty() ? new String[0] : System.getProperty("steps").split(";");
        java.util.List<String> prefs = new java.util.ArrayList<>();
        // Each value is split at the first = only, so it may itself contain =; keys and values go
        // to AppHost.start as alternating entries.
        for (String s : steps)
            if (s.startsWith("prefs:"))
                prefs.addAll(java.util.Arrays.asList(s.substring(6).split("=", 2)));
        AppHost app = AppHost.start(prefs.toArray(new String[0]));
        System.out.println("== start\n" + app.screen());
        java.util.List<Object> answers = new java.util.ArrayList<>();
        for (String s : steps) {
            if (s.startsWith("prefs:"))
                continue;
            if (!s.startsWith("answer:") && !s.startsWith("type:")) {
                // Runs before every acting step, with an empty array when nothing was queued;
                // answers given after the last acting step are never handed on.
                AppHost.answer(answers.toArray());
                answers.clear();
            }
            String[] p = s.split(":", 2);
            String arg = p.length > 1 ? p[1] : "";
            String[] kv = arg.split("=", 2);
            switch (p[0]) {
                case "click": app.click(arg); break;
                case "text": app.text(kv[0], kv[1]); break;
                case "select": ((AdapterView<?>) app.view(kv[0])).setSelection(Integer.parseInt(kv[1])); break;
                case "menu": app.menu(arg); break;
                case "grid": app.tap(Integer.parseInt(arg)); break;
                case "drag": app.drag(Integer.parseInt(kv[0]), Integer.parseInt(kv[1])); break;
                case "back": app.back(); break;
                // continue skips the pump and the printout, because this step only queues an
                // answer.
                case "answer": answers.add(arg.equals("yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE); continue;
                case "type": answers.add(arg); continue;
                // restart returns a new AppHost, and all later steps act on it.
                case "restart": app = app.restart(); break;
                default: throw new IllegalArgumentException(s);
            }
            // The pump lets the app's posted work finish before the screen is printed.
            app.pump();
            System.out.println("== " + s + "\n" + app.screen());
        }
    }
}
