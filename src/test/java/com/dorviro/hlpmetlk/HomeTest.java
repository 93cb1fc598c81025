package com.dorviro.hlpmetlk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static final int YES = DialogInterface.BUTTON_POSITIVE, NO = DialogInterface.BUTTON_NEGATIVE;
    /** Message (or title, when it has none) of each dialog answered; null where none was showing. */
    final List<String> seen = new ArrayList<>();

    /** Queues answers for the dialogs shown next, one after another: a button, or text typed in the dialog's field and Ok. */
    void answer(Object... a) {
        next(a, 0);
    }

    private void next(Object[] a, int k) {
        if (k < a.length)
            new Handler(Looper.getMainLooper()).post(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                if (!(d instanceof AlertDialog) || !d.isShowing()) {
                    seen.add(null);
                } else {
                    CharSequence m = shadowOf((AlertDialog) d).getMessage();
                    seen.add(String.valueOf(m == null || m.length() == 0 ? shadowOf((AlertDialog) d).getTitle() : m));
                    if (a[k] instanceof String)
                        edit(d.getWindow().getDecorView()).setText((String) a[k]);
                    ((AlertDialog) d).getButton(a[k] instanceof String ? YES : (Integer) a[k]).performClick();
                }
                next(a, k + 1);
            });
    }

    static EditText edit(View v) {
        if (v instanceof EditText)
            return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null)
                return e;
        }
        return null;
    }

    static void menu(AppHost app, String title) throws Exception {
        StartApp.menu(app.current(), title);
        app.pump();
    }

    static List<String> titles(AppHost app) {
        List<String> l = new ArrayList<>();
        android.view.Menu m = StartApp.find(app.current().getWindow().getDecorView()).getMenu();
        for (int i = 0; i < m.size(); i++)
            l.add(String.valueOf(m.getItem(i).getTitle()));
        return l;
    }

    static void grid(AppHost app, int i) throws Exception {
        AdapterView<?> g = app.view("dynamicgrid");
        g.performItemClick(g.getChildAt(i - g.getFirstVisiblePosition()), i, g.getAdapter().getItemId(i));
        app.pump();
    }

    static String item(AppHost app, int i) throws Exception {
        return (String) ((AdapterView<?>) app.view("dynamicgrid")).getItemAtPosition(i);
    }

    static void back(AppHost app) {
        app.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A finger pressed on cell `from` until the long press, then (to >= 0) moved over cell `to` and lifted. */
    static void drag(AppHost app, int from, int to) throws Exception {
        AdapterView<?> g = app.view("dynamicgrid");
        touch(g, MotionEvent.ACTION_DOWN, from);
        app.pump(ViewConfiguration.getLongPressTimeout() + 200);
        if (to < 0)
            return;
        touch(g, MotionEvent.ACTION_MOVE, to);
        touch(g, MotionEvent.ACTION_UP, to);
        app.pump(500);
    }

    static void touch(AdapterView<?> g, int action, int cell) {
        View c = g.getChildAt(cell - g.getFirstVisiblePosition());
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, c.getLeft() + c.getWidth() / 2f, c.getTop() + c.getHeight() / 2f, 0);
        g.dispatchTouchEvent(e);
        e.recycle();
    }

    static String sql(String q) {
        return shin._sql.ExecQuerySingleResult(q);
    }

    @Test
    public void addOpensSetupBehindThePassword() throws Exception {
        AppHost app = AppHost.start("firsttime", "0", "datapwd", "secret");
        answer("wrong", YES);
        menu(app, "Add");
        assertEquals(List.of("Password Protection", "Invalid password"), seen);
        assertEquals(home.class, app.current().getClass());
        setup._pkid = "x";
        answer("secret");
        menu(app, "Add");
        assertEquals(setup.class, app.current().getClass());
        assertEquals("", setup._pkid);

        app.current().finish();
        app.pump();
        app.prefs("datapwd", "");
        setup._pkid = "x";
        answer(YES);
        menu(app, "Add");
        assertNull("no prompt without a password", seen.get(3));
        assertEquals(setup.class, app.current().getClass());
        assertEquals("", setup._pkid);
    }

    @Test
    public void editOpensSetupWithTheCategory() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        assertFalse(titles(app).contains("Edit") || titles(app).contains("Delete"));
        grid(app, 0);
        assertTrue(titles(app).containsAll(List.of("Add", "Edit", "Delete", "Setting", "Storage cleanup", "Free Version")));
        menu(app, "Edit");
        assertEquals(setup.class, app.current().getClass());
        assertEquals("-1", setup._pkid);
    }

    @Test
    public void deleteNeedsFullVersionAndAnEmptyCategory() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        grid(app, 0);
        answer(YES);
        menu(app, "Delete");
        assertTrue(seen.get(0), seen.get(0).contains("Full Version"));
        assertEquals(donation.class, app.current().getClass());

        app = app.restart();
        main._fulllicenced = true;
        grid(app, 0);
        seen.clear();
        answer(YES);
        menu(app, "Delete");
        assertEquals(List.of("This category is not empty"), seen);
        assertEquals("1", sql("SELECT count(*) FROM item WHERE id=-1"));
        grid(app, 0);
        grid(app, 1); // Person, empty
        answer(YES);
        menu(app, "Delete");
        assertEquals("Do you want to proceed?", seen.get(1));
        assertEquals("Delete successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("0", sql("SELECT count(*) FROM item WHERE id=-2"));
        assertTrue(item(app, 0).startsWith("-1|null|folder|Commonly|"));
        assertTrue(item(app, 1).startsWith("-3|null|folder|Places|"));
    }

    @Test
    public void settingVoicesAndUpgradeEntries() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        menu(app, "Download additional voices");
        assertEquals("com.android.settings.TTS_SETTINGS", app.external.get(app.external.size() - 1).getAction());
        menu(app, "Upgrade to Full Version");
        assertEquals(donation.class, app.current().getClass());
        app.current().finish();
        app.pump();
        Activity h = app.current();
        menu(app, "Setting");
        assertEquals(setting.class, app.current().getClass());
        assertTrue(h.isFinishing() || h.isDestroyed());
    }

    @Test
    public void reorderByDragAndDropSavesPositions() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        shin._sql.ExecNonQuery("UPDATE item SET parent_id=-2 WHERE id=-1"); // Commonly inside Person: its back card is a real row
        grid(app, 1);
        grid(app, 1);
        drag(app, 1, 3);
        assertEquals("Position saved", ShadowToast.getTextOfLatestToast());
        assertEquals("2:2,3:3,1:4,4:5", sql("SELECT group_concat(id||':'||pos) FROM (SELECT id, pos FROM item WHERE parent_id=-1 AND pos<=5 ORDER BY pos)"));
        assertEquals("back card keeps its row", "2", sql("SELECT pos FROM item WHERE id=-2"));
        grid(app, 0);
        grid(app, 1);
        assertTrue(item(app, 0), item(app, 0).startsWith("-2|-2|folder|Commonly|-1|back.png"));
        assertTrue(item(app, 1).startsWith("2|-1|item|I don't want|2|"));
        assertTrue(item(app, 3).startsWith("1|-1|item|I want|4|"));
    }

    @Test
    public void cleanupDeletesUnreferencedFiles() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        for (String f : new String[] {"a.png", "b.png", "c.gif"})
            new File(shin._dirimage, f).createNewFile();
        for (String f : new String[] {"x.wav", "y.wav"})
            new File(shin._diraudio, f).createNewFile();
        // only card 1 references files; no card names the built-in pictures
        shin._sql.ExecNonQuery("UPDATE item SET photo_name=CASE id WHEN 1 THEN 'b.png' END, gif_name=CASE id WHEN 1 THEN 'c.gif' END, audio_name=CASE id WHEN 1 THEN 'y.wav' END");
        answer(YES);
        menu(app, "Storage cleanup");
        app.pump(500);
        assertEquals("Proceed to cleanup?", seen.get(0));
        for (String f : new String[] {"b.png", "c.gif", "def_image.png", "def_item.gif", "back.png"})
            assertTrue(f, new File(shin._dirimage, f).exists());
        assertFalse(new File(shin._dirimage, "a.png").exists());
        assertTrue(new File(shin._diraudio, "y.wav").exists());
        assertFalse(new File(shin._diraudio, "x.wav").exists());
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        Activity h = app.current();
        drag(app, 1, -1);
        assertTrue(((org.askerov.dynamicgrid.DynamicGridView) app.view("dynamicgrid")).isEditMode());
        back(app);
        answer(NO);
        app.pump();
        assertNull("edit mode: no question", seen.get(0));
        assertFalse(((org.askerov.dynamicgrid.DynamicGridView) app.view("dynamicgrid")).isEditMode());

        back(app);
        answer(NO);
        app.pump();
        assertEquals("Do you want to close the app?", seen.get(1));
        assertSame(h, app.current());
        assertFalse(h.isFinishing());

        back(app);
        answer(YES);
        app.pump();
        assertTrue(h.isFinishing() || h.isDestroyed());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
