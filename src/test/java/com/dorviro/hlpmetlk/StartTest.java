/*
 * Starts the app with the firsttime preference set to 0 and checks three things: what the seeded
 * database puts on home, what a category shows, and that on restart the starter neither rebuilds
 * the schema nor drops user rows. Rows come from AppHost.items as pipe-separated strings; column 3
 * holds the text, and column 4 holds -1 for the back card.
 */
package com.dorviro.hlpmetlk;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static List<String> column(AppHost app, int col) throws Exception {
        // The -1 limit keeps trailing empty fields, so a column index stays valid even when the
        // last fields are empty.
        List<String> r = new ArrayList<>();
        for (String s : app.items())
            r.add(s.split("\\|", -1)[col]);
        return r;
    }

    @Test
    public void laterStartShowsTheSeededCategoriesOnHome() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        assertEquals(home.class, app.current().getClass());
        assertEquals(Arrays.asList("Commonly", "Person", "Places", "Foods", "Drinks"), column(app, 3).subList(0, 5));
        assertEquals(16, app.items().size());
        assertFalse(column(app, 4).contains("-1"));
        assertTrue(app.toolbar().getTitle().toString().endsWith(" v1.0"));
        assertTrue(app.screen().contains("text: Commonly"));
    }

    @Test
    public void categoryListsItsCardsAfterABackCard() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        // Index 3 is Foods, the fourth category; its list starts with a back card that bears the
        // category name, and tapping that card returns to the 16 home items.
        app.tap(3);
        assertEquals(Arrays.asList("Foods", "I want to eat chocolate", "I want to eat ice cream"), column(app, 3));
        assertEquals("-1", column(app, 4).get(0));
        assertTrue(app.screen().contains("title: Foods"));
        app.tap(0);
        assertEquals("Commonly", column(app, 3).get(0));
        assertEquals(16, app.items().size());
    }

    @Test
    public void starterBuildsTheDatabaseOnceAndKeepsUserRows() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        assertEquals("1", AppHost.sql("SELECT group_concat(version) FROM schema_migrations"));
        String items = AppHost.sql("SELECT count(*) FROM item");
        assertTrue(new java.io.File(shin._dirimage, "def_image.png").exists());
        // Adds a user row under parent -4 at position 3; after restart it must still be there and
        // the migration must not have run again; it shows as the fourth Foods row, after the back
        // card and two seeded cards.
        AppHost.exec("INSERT INTO item (parent_id, type, text, pos, use_audio) VALUES (?, ?, ?, ?, ?)", -4, "item", "Soup", 3, 0);
        app = app.restart();
        assertEquals("1", AppHost.sql("SELECT group_concat(version) FROM schema_migrations"));
        assertEquals(Integer.parseInt(items) + 1, Integer.parseInt(AppHost.sql("SELECT count(*) FROM item")));
        app.tap(3);
        assertEquals("Soup", column(app, 3).get(3));
    }
}
