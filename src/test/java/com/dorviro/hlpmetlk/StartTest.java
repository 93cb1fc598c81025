package com.dorviro.hlpmetlk;

import static org.junit.Assert.*;

import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static List<String> column(AdapterView<?> g, int col) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < g.getAdapter().getCount(); i++)
            r.add(String.valueOf(g.getAdapter().getItem(i)).split("\\|", -1)[col]);
        return r;
    }

    static void tap(AppHost app, int i) throws Exception {
        AdapterView<?> g = app.view("dynamicgrid");
        g.performItemClick(g.getChildAt(i - g.getFirstVisiblePosition()), i, g.getAdapter().getItemId(i));
        app.pump();
    }

    @Test
    public void laterStartShowsTheSeededCategoriesOnHome() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        assertEquals(home.class, app.current().getClass());
        AdapterView<?> g = app.view("dynamicgrid");
        assertEquals(Arrays.asList("Commonly", "Person", "Places", "Foods", "Drinks"), column(g, 3).subList(0, 5));
        assertEquals(16, g.getAdapter().getCount());
        assertFalse(column(g, 4).contains("-1"));
        assertTrue(app.screen().contains("title: Help Me Talk v1.0"));
        assertTrue(app.screen().contains("text: Commonly"));
    }

    @Test
    public void categoryListsItsCardsAfterABackCard() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        tap(app, 3);
        AdapterView<?> g = app.view("dynamicgrid");
        assertEquals(Arrays.asList("Foods", "I want to eat chocolate", "I want to eat ice cream"), column(g, 3));
        assertEquals("-1", column(g, 4).get(0));
        assertTrue(app.screen().contains("title: Foods"));
        tap(app, 0);
        g = app.view("dynamicgrid");
        assertEquals("Commonly", column(g, 3).get(0));
        assertEquals(16, g.getAdapter().getCount());
    }

    @Test
    public void starterBuildsTheDatabaseOnceAndKeepsUserRows() throws Exception {
        AppHost app = AppHost.start("firsttime", "0");
        assertEquals("1", shin._sql.ExecQuerySingleResult("SELECT group_concat(version) FROM schema_migrations"));
        String items = shin._sql.ExecQuerySingleResult("SELECT count(*) FROM item");
        assertTrue(new java.io.File(shin._dirimage, "def_image.png").exists());
        shin._sql.ExecNonQuery("INSERT INTO item (parent_id, type, text, pos, use_audio) VALUES (-4, 'item', 'Soup', 3, 0)");
        app = app.restart();
        assertEquals("1", shin._sql.ExecQuerySingleResult("SELECT group_concat(version) FROM schema_migrations"));
        assertEquals(Integer.parseInt(items) + 1, Integer.parseInt(shin._sql.ExecQuerySingleResult("SELECT count(*) FROM item")));
        tap(app, 3);
        assertEquals("Soup", column(app.view("dynamicgrid"), 3).get(3));
    }
}
