/*
 * Runs the shin module's helper subs under Robolectric with native graphics, each with the
 * processBA of the home activity that AppHost starts, so the helpers get the same BA they get in
 * the app. Each test calls the subs directly and checks either their result or the Android objects
 * they change: strings, dates, bitmaps read back pixel by pixel, files in the activity's files
 * folder, views, and a decoded server response. The bmp and painted helpers work as a pair: bmp
 * makes a fully opaque red bitmap, and painted finds where its non-transparent pixels ended up
 * after scaling.
 */
package com.dorviro.hlpmetlk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.StaticLayout;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.io.*;
import java.nio.file.Files;
import java.util.GregorianCalendar;
import java.util.zip.GZIPOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** shin's helper subs on real input, with the BA the app gives them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShinTest {
    private Activity a;
    private BA ba;
    private File dir;

    @Before
    public void setUp() throws Exception {
        // The pair "firsttime","0" goes to AppHost.start as a preference key and value, so the app
        // opens on home; its activity supplies the files folder and the context for views.
        a = AppHost.start("firsttime", "0").current();
        ba = home.processBA;
        dir = a.getFilesDir();
    }

    /**
     * Filled with opaque red so that every pixel that came from the source bitmap has alpha above
     * zero for painted to find.
     */
    private static BitmapWrapper bmp(int w, int h) {
        BitmapWrapper b = new BitmapWrapper();
        b.setObject(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        b.getObject().eraseColor(Color.RED);
        return b;
    }

    /** The bounds of the painted pixels. */
    private static Rect painted(Object bitmap) {
        Bitmap b = (Bitmap) bitmap;
        // Starts inverted, so it is empty, and Rect.union replaces an empty rect with the first
        // painted pixel and then grows it; with no painted pixel at all the result stays (width,
        // height, 0, 0).
        Rect r = new Rect(b.getWidth(), b.getHeight(), 0, 0);
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (Color.alpha(b.getPixel(x, y)) > 0)
                    r.union(x, y, x + 1, y + 1);
        return r;
    }

    @Test
    public void xpadAndErrMsgFilter() throws Exception {
        // "r" pads on the left and "l" on the right; for "c" the 5 fillers that width 7 leaves are
        // split 2 on each side, so the expected result is 6 characters long.
        assertEquals("***ab", shin._xpad(ba, "ab", "*", 5, "r"));
        assertEquals("ab***", shin._xpad(ba, "ab", "*", 5, "l"));
        assertEquals("**ab**", shin._xpad(ba, "ab", "*", 7, "c"));
        assertEquals("Name must be set", shin._geterrmsgfilter(ba, "[Name] id must be set"));
    }

    @Test
    public void encryptionRoundTripsWithThePassword() throws Exception {
        // The non-ASCII text checks that characters outside ASCII survive the round trip, and the
        // empty string must map to the empty string in both directions.
        String c = shin._encrypttext(ba, "Grüße 123", "pw1234");
        assertFalse(c.contains("Grüße"));
        assertEquals("Grüße 123", shin._decrypttext(ba, c, "pw1234"));
        assertEquals("", shin._encrypttext(ba, "", "pw1234"));
        assertEquals("", shin._decrypttext(ba, "", "pw1234"));
    }

    @Test
    public void datesFormatAndValidate() throws Exception {
        // GregorianCalendar months start at 0, so 1 is February, and the time reaches the subs as
        // a string of milliseconds in the default time zone; 2024 is a leap year and 2023 is not,
        // which is what the two validity checks rely on.
        String t = "" + new GregorianCalendar(2024, 1, 29, 13, 5, 9).getTimeInMillis();
        assertEquals("2024-02-29", shin._getdateformat(ba, t));
        assertEquals("2024-02-29 13:05:09", shin._getdatetimeformat(ba, t));
        assertTrue(shin._isvaliddate(ba, "2024-02-29"));
        assertFalse(shin._isvaliddate(ba, "2023-02-29"));
    }

    @Test
    public void bitmapsResizeAndLetterbox() throws Exception {
        // Letterboxing keeps the ratio: 200x100 scaled into 100x100 becomes 100x50, centred with
        // 25 transparent rows above and below; 100x200 becomes 50x100 with 25 columns on each
        // side; the align-top variant puts the 100x50 image at row 0.
        assertEquals(new Rect(0, 25, 100, 75), painted(shin._resizebitmap(ba, bmp(200, 100), 100, 100).getObject()));
        assertEquals(new Rect(25, 0, 75, 100), painted(shin._resizebitmap(ba, bmp(100, 200), 100, 100).getObject()));
        assertEquals(new Rect(0, 0, 100, 50), painted(shin._resizebitmapaligntop(ba, bmp(200, 100), 100, 100).getObject()));
        // _fitcenterbitmap reads from a folder and file name, so the tall bitmap is first written
        // as PNG to the files folder; the ImageView gets its 100x100 size through layout params,
        // and the centred result is expected as its background.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "tall.png"))) {
            bmp(100, 200).getObject().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageViewWrapper iv = new ImageViewWrapper();
        iv.setObject(new ImageView(a));
        iv.getObject().setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        shin._fitcenterbitmap(ba, iv, dir.getPath(), "tall.png");
        assertEquals(new Rect(25, 0, 75, 100), painted(((BitmapDrawable) iv.getObject().getBackground()).getBitmap()));
    }

    @Test
    public void copyFolderCopiesTreeAndDeleteFolderEmptiesIt() throws Exception {
        File src = new File(dir, "src"), dst = new File(dir, "dst");
        new File(src, "sub").mkdirs();
        Files.writeString(new File(src, "a.txt").toPath(), "1");
        Files.writeString(new File(src, "sub/b.txt").toPath(), "2");
        // The second copy, made after a.txt changes, checks that files already in the target are
        // overwritten, and sub/b.txt checks that subfolders are copied too.
        shin._copyfolder(ba, src.getPath(), dst.getPath());
        Files.writeString(new File(src, "a.txt").toPath(), "3");
        shin._copyfolder(ba, src.getPath(), dst.getPath());
        assertEquals("3", Files.readString(new File(dst, "a.txt").toPath()));
        assertEquals("2", Files.readString(new File(dst, "sub/b.txt").toPath()));
        shin._deletefolder(ba, dst.getPath());
        // _deletefolder removes the contents but the folder itself is expected to stay, since
        // list() must return an empty array and not null; deleting a folder that does not exist
        // must not throw.
        assertEquals(0, dst.list().length);
        shin._deletefolder(ba, new File(dir, "none").getPath());
    }

    @Test
    public void textSizeFitsTheLabel() throws Exception {
        LabelWrapper lbl = new LabelWrapper();
        TextView tv = new TextView(a);
        lbl.setObject(tv);
        tv.setLayoutParams(new ViewGroup.LayoutParams(200, 60));
        String s = "Hello there, my good friend";
        // The chosen size must be the largest whole size at which the text, wrapped at the 200 px
        // width, fits in the 60 px height: one point less fits and one point more does not.
        shin._settextsize(ba, lbl, s);
        float size = lbl.getTextSize();
        lbl.setTextSize(size - 1);
        assertTrue(StaticLayout.Builder.obtain(s, 0, s.length(), tv.getPaint(), 200).build().getHeight() <= 60);
        lbl.setTextSize(size + 1);
        assertTrue(StaticLayout.Builder.obtain(s, 0, s.length(), tv.getPaint(), 200).build().getHeight() > 60);
    }

    @Test
    public void uuidIsTheSerialOrAKeptRandomNumber() throws Exception {
        String id = shin._getuuid(ba); // this release gives Build.SERIAL as "unknown"
        // With no usable serial, a random number of 9 or 10 digits is kept in the __id file and
        // returned again on the next call; once a real serial is set, that serial is returned
        // instead, even though the file exists.
        assertTrue(id, id.matches("\\d{9,10}"));
        assertEquals(id, shin._getuuid(ba));
        assertEquals(id, Files.readString(new File(dir, "__id").toPath()));
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "R58M1234");
        assertEquals("R58M1234", shin._getuuid(ba));
    }

    @Test
    public void tintListAndTiledBackgrounds() throws Exception {
        CheckBox cb = new CheckBox(a);
        JavaObject jo = new JavaObject();
        jo.setObject(cb);
        // The arguments go checked, enabled, default: a state set with state_checked gets the
        // first colour, one with only state_enabled gets the second, and an empty state set falls
        // through to the third.
        shin._setcolortintlist(ba, jo, Color.RED, Color.GREEN, Color.BLUE);
        ColorStateList l = cb.getButtonTintList();
        assertEquals(Color.RED, l.getColorForState(new int[] {android.R.attr.state_checked}, 0));
        assertEquals(Color.GREEN, l.getColorForState(new int[] {android.R.attr.state_enabled}, 0));
        assertEquals(Color.BLUE, l.getColorForState(new int[0], 0));
        ConcreteViewWrapper v = new ConcreteViewWrapper();
        v.setObject(new View(a));
        shin._settiledbackground(ba, v, bmp(8, 8));
        BitmapDrawable d = (BitmapDrawable) v.getObject().getBackground();
        assertEquals(Shader.TileMode.REPEAT, d.getTileModeX());
        assertEquals(Shader.TileMode.REPEAT, d.getTileModeY());
        // The x variant repeats horizontally only, so the vertical tile mode stays unset (null).
        shin._settiledbackgroundx(ba, v, bmp(8, 8));
        d = (BitmapDrawable) v.getObject().getBackground();
        assertEquals(Shader.TileMode.REPEAT, d.getTileModeX());
        assertNull(d.getTileModeY());
    }

    @Test
    public void animationNeedsKnownNames() throws Exception {
        int before = shadowOf(a).getPendingTransitionEnterAnimationResourceId();
        // An unknown name throws NoSuchFieldException before any transition is set, so the pending
        // enter animation stays as it was; known names resolve to their R.anim ids.
        assertThrows(NoSuchFieldException.class, () -> shin._setanimation(ba, "no_such_anim", "abc_fade_out"));
        assertEquals(before, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
        shin._setanimation(ba, "abc_fade_in", "abc_fade_out");
        assertEquals(R.anim.abc_fade_in, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.abc_fade_out, shadowOf(a).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void handleResponseDecodesTheServerFormat() throws Exception {
        // the format _handlerespone undoes: base64 with its first/last 10 swapped and reversed, "skip n" marks
        // (first char + n fillers ... n + 2 fillers), then some characters substituted, then gzip
        String plain = "Grüße vom Server, 2024!", b = Base64.encodeToString(plain.getBytes(UTF_8), Base64.NO_WRAP);
        int n = b.length();
        // Swaps the first and last 10 base64 characters and reverses each end; the Base64 of this
        // text is well over 20 characters long, so the two ends do not overlap.
        String p = rev(b.substring(n - 10)) + b.substring(10, n - 10) + rev(b.substring(0, 10));
        // Here n is 3: three z fillers go after the first character, and "3zz" goes at the end.
        String s = p.charAt(0) + "zzz" + p.substring(1) + "3zz", orig = "S6IA1gowXWCiGfF0YcyDQKMRENe";
        StringBuilder sent = new StringBuilder();
        // Each character found in orig is replaced by the character at the same index of the
        // second string; every other character passes through unchanged.
        for (char c : s.toCharArray())
            sent.append(orig.indexOf(c) < 0 ? c : "\ufffd\u0428^%$~!@#*()-|_<>,.[]{};:&?".charAt(orig.indexOf(c)));
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream z = new GZIPOutputStream(gz)) {
            z.write(sent.toString().getBytes(UTF_8));
        }
        // Only _response is set on the job, so that field is all _handlerespone needs here.
        httpjob job = new httpjob();
        job._response = gz.toByteArray();
        assertEquals(plain, shin._handlerespone(ba, job));
    }

    private static String rev(String s) {
        return new StringBuilder(s).reverse().toString();
    }
}
