/*
 * Drives the home grid through AppHost, which starts the app with the given preference pairs, taps
 * grid cells, picks menu items and holds answers for the dialogs that follow. Each test calls
 * answer before the action that opens a dialog. seen then holds the dialog texts in the order they
 * appeared, and sql and exec read and change the database behind the grid. At the root, cell 0 is
 * the category Commonly (id -1) and cell 1 is Person (-2); inside a category, cell 0 is the back
 * card.
 */
package com.dorviro.hlpmetlk;

import static com.dorviro.hlpmetlk.AppHost.answer;
import static com.dorviro.hlpmetlk.AppHost.exec;
import static com.dorviro.hlpmetlk.AppHost.seen;
import static com.dorviro.hlpmetlk.AppHost.sql;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Button codes passed to answer to pick the button that closes the next dialog.
     */
    static final int YES = DialogInterface.BUTTON_POSITIVE, NO = DialogInterface.BUTTON_NEGATIVE;

    static String item(AppHost app, int i) throws Exception {
        return app.items().get(i);
    }

    @Test
    public void addOpensSetupBehindThePassword() throws Exception {
        AppHost app = AppHost.start("firsttime", "0", "datapwd", "secret");
        // A wrong password with Yes leaves home in place: seen records the prompt title and then
        // the rejection, and no setup screen opens.
        answer("wrong", YES);
        app.menu("Add");
        assertEquals(List.of("Password Protection", "Invalid password"), seen);
        assertEquals(home.class, app.current().getClass());
        // _pkid is set to a marker first, so the empty value read later proves that Add cleared it
        // for a new card instead of keeping an old id.
        setup._pkid = "x";
        answer("secret");
        app.menu("Add");
        assertEquals(setup.class, app.current().getClass());
        assertEquals("", setup._pkid);

        app.current().finish();
        app.pump();
        // With datapwd empty the prompt is skipped. The earlier Adds filled slots 0 to 2 of seen,
        // so a null in slot 3 shows that this Add asked nothing.
        app.prefs("datapwd", "");
        setup._pkid = "x";
        answer(YES);
        app.menu("Add");
        assertNull("no prompt without a password", seen.get(3));
        assertEquals(setup.class, app.current().getClass());
        assertEquals("", setup._pkid);
    }

    @Test
    public void editOpensSetupWithTheCategory() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        // Edit and Delete act on the open category, so the root menu lacks them until cell 0 opens
        // Commonly; Edit then hands setup its id, -1.
        assertFalse(app.menuTitles().contains("Edit") || app.menuTitles().contains("Delete"));
        app.tap(0);
        assertTrue(app.menuTitles().containsAll(List.of("Add", "Edit", "Delete", "Setting", "Storage cleanup", "Free Version")));
        app.menu("Edit");
        assertEquals(setup.class, app.current().getClass());
        assertEquals("-1", setup._pkid);
    }

    @Test
    public void deleteNeedsFullVersionAndAnEmptyCategory() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        app.tap(0);
        // Without the full licence, Yes to the upgrade question raised by Delete opens the
        // donation screen.
        answer(YES);
        app.menu("Delete");
        assertTrue(seen.get(0), seen.get(0).contains("Full Version"));
        assertEquals(donation.class, app.current().getClass());

        app = app.restart(); // clears seen
        // With the licence, deleting Commonly is refused while it still holds cards, and its row
        // stays.
        main._fulllicenced = true;
        app.tap(0);
        answer(YES);
        app.menu("Delete");
        assertEquals(List.of("This category is not empty"), seen);
        assertEquals("1", sql("SELECT count(*) FROM item WHERE id=?", -1));
        // Cell 0 inside a category is the back card, so this tap returns to the root.
        app.tap(0);
        app.tap(1); // Person, empty
        answer(YES);
        app.menu("Delete");
        // seen[0] is the earlier refusal, so the confirmation lands in slot 1. After Yes, Person's
        // row is gone and Places (-3) moves up to cell 1.
        assertEquals("Do you want to proceed?", seen.get(1));
        assertEquals("Delete successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("0", sql("SELECT count(*) FROM item WHERE id=?", -2));
        assertTrue(item(app, 0).startsWith("-1|null|folder|Commonly|"));
        assertTrue(item(app, 1).startsWith("-3|null|folder|Places|"));
    }

    @Test
    public void settingAndVoicesEntries() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        app.menu("Download additional voices");
        assertEquals("com.android.settings.TTS_SETTINGS", app.external.get(app.external.size() - 1).getAction());
        Activity h = app.current();
        app.menu("Setting");
        assertEquals(setting.class, app.current().getClass());
        assertTrue(h.isFinishing() || h.isDestroyed());
    }

    @Test
    public void reorderByDragAndDropSavesPositions() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        exec("UPDATE item SET parent_id=? WHERE id=?", -2, -1); // Commonly inside Person: its back card is a real row
        // Opens Person, then its cell 1, which is now Commonly, so the grid shows Commonly's cards
        // after the back card in cell 0.
        app.tap(1);
        app.tap(1);
        // Moves cell 1 (card 1) to cell 3. The expected id:pos list puts cards 2 and 3 ahead of
        // it, with each pos equal to its cell index plus one; card 1 in cell 3 gets pos 4. Only
        // rows with pos up to 5 are compared, and row -2 must keep pos 2 through the renumbering.
        app.drag(1, 3);
        assertEquals("Position saved", ShadowToast.getTextOfLatestToast());
        assertEquals("2:2,3:3,1:4,4:5", sql("SELECT group_concat(id||?||pos) FROM (SELECT id, pos FROM item WHERE parent_id=? AND pos<=? ORDER BY pos)", ":", -1, 5));
        assertEquals("back card keeps its row", "2", sql("SELECT pos FROM item WHERE id=?", -2));
        // Leaving and reopening Commonly reloads the grid from the database, so the order checked
        // next is the saved one.
        app.tap(0);
        app.tap(1);
        assertTrue(item(app, 0), item(app, 0).startsWith("-2|-2|folder|Commonly|-1|back.png"));
        assertTrue(item(app, 1).startsWith("2|-1|item|I don't want|2|"));
        assertTrue(item(app, 3).startsWith("1|-1|item|I want|4|"));
    }

    @Test
    public void scrolledCellsShowTheirOwnPicture() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        // The first three root cards get back.png and the rest get an empty photo name; the
        // restart makes home read these rows. After scrolling past the first three, every visible
        // cell must carry def_image.png, so a reused cell view must not keep the picture of an
        // earlier cell.
        exec("UPDATE item SET photo_name=CASE WHEN pos<=? THEN ? ELSE ? END WHERE parent_id IS NULL", 3, "back.png", "");
        app = app.restart();
        android.widget.AbsListView g = app.view("dynamicgrid");
        g.scrollListBy(g.getHeight());
        app.pump();
        assertTrue(g.getFirstVisiblePosition() > 2);
        for (int i = 0; i < g.getChildCount(); i++)
            assertEquals(item(app, g.getFirstVisiblePosition() + i), "def_image.png",
                    ((android.view.ViewGroup) g.getChildAt(i)).getChildAt(0).getTag());
    }

    @Test
    public void cleanupDeletesUnreferencedFiles() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        for (String f : new String[] {"a.png", "b.png", "c.gif"})
            new File(shin._dirimage, f).createNewFile();
        for (String f : new String[] {"x.wav", "y.wav"})
            new File(shin._diraudio, f).createNewFile();
        // only card 1 references files; no card names the built-in pictures
        exec("UPDATE item SET photo_name=CASE id WHEN ?1 THEN ?2 END, gif_name=CASE id WHEN ?1 THEN ?3 END, audio_name=CASE id WHEN ?1 THEN ?4 END", 1, "b.png", "c.gif", "y.wav");
        // Yes confirms the cleanup, and pump(500) lets the deletion run before the files are
        // checked. The files card 1 names stay, and so do the built-in pictures that no card
        // names; a.png and x.wav are removed.
        answer(YES);
        app.menu("Storage cleanup");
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
        // Dragging to -1 leaves the grid in edit mode. The first back only ends edit mode and
        // opens no dialog, even though an answer is waiting.
        app.drag(1, -1);
        assertTrue(((org.askerov.dynamicgrid.DynamicGridView) app.view("dynamicgrid")).isEditMode());
        answer(NO);
        app.back();
        assertNull("edit mode: no question", seen.get(0));
        assertFalse(((org.askerov.dynamicgrid.DynamicGridView) app.view("dynamicgrid")).isEditMode());

        // Outside edit mode, back asks first. No keeps the same home activity alive; Yes finishes
        // it and kills the process.
        answer(NO);
        app.back();
        assertEquals("Do you want to close the app?", seen.get(1));
        assertSame(h, app.current());
        assertFalse(h.isFinishing());

        answer(YES);
        app.back();
        assertTrue(h.isFinishing() || h.isDestroyed());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
