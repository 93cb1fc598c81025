/*
 * Checks the staggered and dynamic grid adapters of gridviews against a BA whose module is this
 * test class, so the two static subs below receive the events raised under the "Grid" name. module
 * builds that BA plus a shared adapter holding six items, A to F. show measures and lays out a
 * grid at 300x600 by hand, because these views are never attached to a window. The static fields
 * record what the subs saw, and setUp resets them before each test.
 */
package com.talnorix.gridviews;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import com.dorviro.hlpmetlk.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's staggered grid example: this class is its module (the two subs below). */
@RunWith(RobolectricTestRunner.class)
public class GridViewsTest {
    /**
     * Static because the static subs reach it from the adapter's callback; module sets it again
     * before each grid is built.
     */
    static MSStaggeredAdapter adapter;
    static final List<String> cells = new ArrayList<>();
    static int clicked = -1;

    /**
     * Records the position followed by the item, then writes the item into the cell's lbltext
     * label; the panel returned is what the grid shows.
     */
    public static PanelWrapper _grid_getcontent(int position, long id, String item, PanelWrapper cell) {
        cells.add(position + item);
        adapter.GetLabel("lbltext", cell.getObject()).setText(item);
        return cell;
    }

    public static void _grid_itemclick(int position) {
        clicked = position;
    }

    private Activity activity;

    private BA module(Class<?> c) {
        // loadHtSubs registers the subs of c; passing Object.class gives a module with no subs,
        // which the last two tests use to see the adapters' behaviour without getcontent.
        BA ba = new BA(activity, null, null, "com.dorviro.hlpmetlk", c.getName());
        ba.loadHtSubs(c);
        adapter = new MSStaggeredAdapter();
        adapter.Initialize(ba, "Grid", 3, "staggered_cell");
        for (String s : "ABCDEF".split(""))
            adapter.Add(s);
        return ba;
    }

    private static ViewGroup show(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 300, 600);
        return (ViewGroup) v;
    }

    private static String text(View cell) {
        return ((TextView) cell.findViewById(R.id.lbltext)).getText().toString();
    }

    @Before
    public void setUp() {
        cells.clear();
        clicked = -1;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void staggeredGridShowsGetContentCellsInColumns() {
        BA ba = module(GridViewsTest.class);
        MSStaggeredGridView grid = new MSStaggeredGridView();
        grid.Initialize(ba, "Grid");
        grid.setAdapter(adapter.GetAdapter());
        show(grid.AsView());
        // the etsy grid places its columns only when the count changes after it has its width
        grid.setNumColumns(3);
        ViewGroup g = show(grid.AsView());
        assertEquals(6, g.getChildCount());
        for (int i = 0; i < 6; i++) {
            View c = g.getChildAt(i);
            assertTrue(c instanceof LinearLayout);
            assertEquals("ABCDEF".substring(i, i + 1), text(c));
            // Three columns share 300 px, so each cell is 100 wide and item i sits in column i %
            // 3; for example, item 4 (E) starts at 100.
            assertEquals(i % 3 * 100, c.getLeft());
            assertEquals(100, c.getWidth());
        }
        assertTrue(cells.containsAll(List.of("0A", "1B", "2C", "3D", "4E", "5F")));
    }

    @Test
    public void grid2RaisesItemClickWithPosition() {
        BA ba = module(GridViewsTest.class);
        MSStaggeredGridView2 grid = new MSStaggeredGridView2();
        grid.Initialize(ba, "Grid");
        grid.setNumColumns(2);
        grid.setAdapter(adapter.GetAdapter());
        ViewGroup g = show(grid.getObject());
        assertEquals(6, g.getChildCount());
        // Two columns of 150 px each: item 3 falls in column 1, so its left edge is at 150.
        assertEquals(150, g.getChildAt(3).getLeft());
        assertEquals("D", text(g.getChildAt(3)));
        g.getChildAt(4).performClick();
        assertEquals(4, clicked);
    }

    @Test
    public void withoutGetContentTheNamedLayoutIsShownAsIs() {
        module(Object.class);
        View cell = adapter.GetAdapter().getView(2, null, new LinearLayout(activity));
        assertEquals("", text(cell));
        // The tag holds the position, and a convertView that is passed in is reused, with its tag
        // updated to the new position.
        assertEquals(2, cell.getTag());
        assertSame(cell, adapter.GetAdapter().getView(5, cell, null));
        assertEquals(5, cell.getTag());
        assertTrue(cells.isEmpty());
    }

    @Test
    public void dynamicCellWithoutSubsIsAnEmptyCellOfTheItemSize() {
        MSDynamicAdapter d = new MSDynamicAdapter();
        d.Initialize(module(Object.class), "Grid", 3, 100, 80);
        d.Add("A");
        ViewGroup cell = (ViewGroup) d.GetAdapter().getView(0, null, new LinearLayout(activity));
        assertEquals(0, cell.getChildCount());
        // 80 is the last argument to Initialize; with no subs, the cell is an empty group of that
        // height.
        assertEquals(80, cell.getLayoutParams().height);
    }
}
