/*
 * Exercises the card editor reached from home: adding and editing cards, taking pictures, gifs and
 * voice files from a content chooser or the camera and recorder screens, and saving rows into item
 * and item_text. Picked files are simulated end to end. choose writes a file to the cache, records
 * its path for a new content URI in PICKED, lets the Media provider answer with that path in
 * _data, and returns the URI as the chooser's result. open must run before any choose, because it
 * registers Media under the authority media that those URIs use.
 */
package com.dorviro.hlpmetlk;

import static com.dorviro.hlpmetlk.AppHost.sql;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetupTest {
    /**
     * Static because Robolectric creates the Media instance itself. The map is never cleared, so
     * its size keeps each new URI unique.
     */
    static final Map<Uri, String> PICKED = new HashMap<>();
    private AppHost app;

    /** The media store as a chooser's answer leaves it: each picked URI has its file's path in _data. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // One row for any query; a URI not in PICKED gives a null path.
            MatrixCursor c = new MatrixCursor(new String[] {"_data"});
            c.addRow(new Object[] {PICKED.get(u)});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Home (voice language as setting stores it) opened on the category Commonly. */
    private void open(String lang) throws Exception {
        // Only en gets a country (US); other languages store an empty country, as SettingTest
        // shows setting does for fr.
        app = AppHost.start("firsttime", "0", "voiceLanguage", lang, "voiceCountry", lang.equals("en") ? "US" : "");
        Robolectric.setupContentProvider(Media.class, "media");
        app.tap(0);
    }

    private int cell(String text) throws Exception {
        // Grid index of the first cell whose pipe-separated fields include text exactly, or -1.
        for (int i = 0; i < app.items().size(); i++)
            if (app.items().get(i).contains("|" + text + "|"))
                return i;
        return -1;
    }

    private void save(String text) throws Exception {
        app.text("ettext", text);
        // The licence is set on every save because an unlicensed Save only offers the upgrade.
        main._fulllicenced = true;
        app.menu("Save");
    }

    private void check(String view, boolean on) throws Exception {
        ((CompoundButton) app.view(view)).setChecked(on);
    }

    private Object tag(String view) throws Exception {
        return ((View) app.view(view)).getTag();
    }

    /** The user picks a file in the content chooser that the button opens. */
    private File choose(String button, String name, byte[] data) throws Exception {
        // The button must open a chooser. The file goes to the cache dir under a URI numbered by
        // the count of picks so far, and opening that URI's stream reads the file.
        app.click(button);
        assertEquals(Intent.ACTION_CHOOSER, last().getAction());
        File f = new File(AppHost.app().getCacheDir(), name);
        Files.write(f.toPath(), data);
        Uri u = Uri.parse("content://media/external/file/" + PICKED.size());
        PICKED.put(u, f.getPath());
        shadowOf(AppHost.app().getContentResolver()).registerInputStreamSupplier(u, () -> {
            try {
                return new FileInputStream(f);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        answer(new Intent().setData(u));
        return f;
    }

    private Intent last() {
        return app.external.get(app.external.size() - 1);
    }

    private void answer(Intent data) {
        // Takes the request off external and returns it with RESULT_OK, so last() afterwards sees
        // only earlier requests.
        shadowOf(app.current()).receiveResult(app.external.remove(app.external.size() - 1), Activity.RESULT_OK, data);
        app.pump();
    }

    private static byte[] picture(Bitmap.CompressFormat f) {
        // A 30×30 solid red image encoded in format f.
        Bitmap b = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        b.compress(f, 100, o);
        return o.toByteArray();
    }

    private boolean showsRed() throws Exception {
        Bitmap b = ((BitmapDrawable) ((View) app.view("ivimage")).getBackground()).getBitmap();
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Thresholds rather than exact red, since JPEG encoding can shift the colour.
        return Color.red(p) > 200 && Color.green(p) < 50 && Color.blue(p) < 50;
    }

    private static byte[] read(File dir, String name) throws IOException {
        return Files.readAllBytes(new File(dir, name).toPath());
    }

    /** Saves the card; its column then names a copy of data in dir: the file's name after a 12-digit stamp. */
    private void saved(String text, String column, String file, String dir, byte[] data) throws Exception {
        // The quoted file name makes a dot in it match only a dot; a copy named like
        // 123456789012_tmpImg.jpg passes.
        save(text);
        String name = sql("SELECT " + column + " FROM item WHERE text=?", text);
        assertTrue(name, name.matches("\\d{12}_" + Pattern.quote(file)));
        assertArrayEquals(data, read(new File(dir), name));
    }

    @Test
    public void newCardNeedsTextAndTheFullVersionThenIsSavedWithItsFilesAndShownOnHome() throws Exception {
        open("en");
        app.menu("Add");
        assertEquals(setup.class, app.current().getClass());
        // The row count and the highest pos are taken before saving, and No to the upgrade
        // question saves nothing.
        String count = sql("SELECT COUNT(*) FROM item"), pos = sql("SELECT MAX(pos) FROM item");
        app.text("ettext", "Water");
        AppHost.answer(DialogInterface.BUTTON_NEGATIVE);
        app.menu("Save");
        assertEquals("This feature only available in Full Version. Proceed to upgrade?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(count, sql("SELECT COUNT(*) FROM item"));
        // An empty text is refused with a toast, even with the licence.
        save("");
        assertEquals("Text is required", ShadowToast.getTextOfLatestToast());
        byte[] png = picture(Bitmap.CompressFormat.PNG);
        choose("btnselimg", "cup.png", png);
        choose("btnselwav", "cup.mp3", new byte[] {1, 2, 3});
        save("Water");
        assertEquals("Save successfully", ShadowToast.getTextOfLatestToast());
        // The new card lands in Commonly (-1) after the last pos; if MAX(pos) was 12 it gets 13.
        // The chosen picture and audio keep their own names. gif_name gets the default
        // def_item.gif, and use_audio is 0 because the voice switch stayed off.
        assertEquals("-1|item|" + (Integer.parseInt(pos) + 1) + "|cup.png|def_item.gif|cup.mp3|0", sql("SELECT parent_id||?1||type||?1||pos"
                + "||?1||photo_name||?1||gif_name||?1||audio_name||?1||use_audio FROM item WHERE text=?2", "|", "Water"));
        assertArrayEquals(png, read(new File(shin._dirimage), "cup.png"));
        assertArrayEquals(new byte[] {1, 2, 3}, read(new File(shin._diraudio), "cup.mp3"));
        assertEquals(home.class, app.current().getClass());
        // Above 0 because cell 0 is the back card.
        assertTrue(cell("Water") > 0);
    }

    @Test
    public void editLoadsTheCardInTheVoiceLanguageAndSavesToItsRowOrItsTranslation() throws Exception {
        // With voice language zh, the editor loads card 1's zh text from item_text. Saving writes
        // that translation with an empty country, leaves item.text as it was, and returns to the
        // preview.
        open("zh");
        app.tap(1);
        app.menu("Edit");
        assertEquals(setup.class, app.current().getClass());
        assertEquals("我要", app.text("ettext"));
        save("我想要");
        assertEquals("我想要", sql("SELECT text FROM item_text WHERE item_id=? AND language=? AND country=?", 1, "zh", ""));
        assertEquals("I want", sql("SELECT text FROM item WHERE id=?", 1));
        assertEquals(preview.class, app.current().getClass());
        // After the switch to en/US, Edit loads and saves item.text itself and creates no en
        // translation.
        app.prefs("voiceLanguage", "en", "voiceCountry", "US");
        app.menu("Edit");
        assertEquals("I want", app.text("ettext"));
        save("I wish");
        assertEquals("I wish", sql("SELECT text FROM item WHERE id=?", 1));
        assertEquals("0", sql("SELECT COUNT(*) FROM item_text WHERE language=?", "en"));
    }

    @Test
    public void aCardSavedAsCategoryOpensAsAFolderAndEditsAsOne() throws Exception {
        open("en");
        app.menu("Add");
        // With the type switch on, the card is saved as a folder in Commonly. Tapping it makes its
        // id the current parent, and Edit shows the switch on again.
        check("swtype", true);
        save("Games");
        String id = sql("SELECT id FROM item WHERE text=? AND type=? AND parent_id=?", "Games", "folder", -1);
        assertNotNull(id);
        app.tap(cell("Games"));
        assertEquals(Integer.parseInt(id), main._parentid);
        app.menu("Edit");
        assertEquals("Games", app.text("ettext"));
        assertTrue(((CompoundButton) app.view("swtype")).isChecked());
    }

    @Test
    public void pictureFromTheChooserOrTheCameraAndClearBackToTheDefault() throws Exception {
        open("en");
        app.menu("Add");
        // A .txt pick is refused and lbimage's tag stays empty. A JPEG shows red, and Clear
        // restores def_image.png and the empty tag.
        choose("btnselimg", "notes.txt", new byte[] {1});
        assertEquals("Invalid File", ShadowToast.getTextOfLatestToast());
        assertEquals("", tag("lbimage"));
        choose("btnselimg", "cup.jpeg", picture(Bitmap.CompressFormat.JPEG));
        assertTrue(showsRed());
        app.click("btnclrimg");
        assertEquals("def_image.png", setup._imgname);
        assertEquals("", tag("lbimage"));
        assertFalse(showsRed());
        // The camera request asks for output at tmpImg.jpg in a shared folder. The test writes the
        // photo there itself and answers with an empty intent, so the editor takes the picture
        // from that file, not from the result data.
        app.click("btncamimg");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, last().getAction());
        assertTrue(((Uri) last().getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toString().endsWith("/tmpImg.jpg"));
        byte[] jpg = picture(Bitmap.CompressFormat.JPEG);
        Files.write(Paths.get(starter._provider._sharedfolder, "tmpImg.jpg"), jpg);
        answer(new Intent());
        assertEquals("tmpImg.jpg", setup._imgname);
        saved("Cup", "photo_name", "tmpImg.jpg", shin._dirimage, jpg);
    }

    @Test
    public void gifFromTheChooserOrRecordedOnTheVideoScreen() throws Exception {
        open("en");
        app.menu("Add");
        // PNG data named .png is refused for the gif slot; a real gif from the assets is kept
        // under its own name.
        choose("btnselgif", "anim.png", picture(Bitmap.CompressFormat.PNG));
        assertEquals("Invalid File", ShadowToast.getTextOfLatestToast());
        choose("btnselgif", "anim.gif", Files.readAllBytes(Paths.get("src/main/assets/def_item.gif")));
        assertEquals("anim.gif", setup._gifname);
        // On the video screen, button1 starts the capture and button2 ends it after 1000 ms have
        // been pumped, returning to setup with camgif.gif in the files dir.
        app.click("btncamgif");
        assertEquals(video.class, app.current().getClass());
        app.click("button1");
        app.pump(1000);
        app.click("button2");
        assertEquals(setup.class, app.current().getClass());
        assertEquals("camgif.gif", setup._gifname);
        byte[] gif = read(AppHost.app().getFilesDir(), "camgif.gif");
        // Checks the GIF89a signature, the little-endian width 160 (bytes 6–7) and height 120
        // (bytes 8–9), and the 0x3b trailer, then decodes the file.
        assertEquals("GIF89a", new String(gif, 0, 6, "US-ASCII"));
        assertEquals(160, gif[6] & 0xff | (gif[7] & 0xff) << 8);
        assertEquals(120, gif[8] & 0xff | (gif[9] & 0xff) << 8);
        assertEquals(0x3b, gif[gif.length - 1]);
        assertEquals(160, android.graphics.BitmapFactory.decodeByteArray(gif, 0, gif.length).getWidth());
        saved("Run", "gif_name", "camgif.gif", shin._dirimage, gif);
    }

    @Test
    public void voiceFromTheChooserOrRecordedPlayedOrSpokenAndRequiredWhenSwitchedOn() throws Exception {
        open("en");
        app.menu("Add");
        // A one-byte song.ogg is accepted while song.txt is not, so the audio check goes by name,
        // not content; the switch label then names the file.
        choose("btnselwav", "song.txt", new byte[] {1});
        assertEquals("Invalid File", ShadowToast.getTextOfLatestToast());
        File ogg = choose("btnselwav", "song.ogg", new byte[] {1});
        assertEquals("Use custom voice: song.ogg", app.text("swwav"));
        // The player shadow needs 1000 ms of media info for the file before it can play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ogg.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        check("swwav", true);
        app.click("btnplaywav");
        assertTrue(ReflectionHelpers.<android.media.MediaPlayer>getField(AppHost.field(app.current(), "_mp"), "mp").isPlaying());
        // After Clear, Play with the switch on shows a toast. The reset means the same text after
        // Save must come from Save, which stores no row.
        app.click("btnclrwav");
        app.click("btnplaywav");
        assertEquals("Custom voice is required", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        save("Hi");
        assertEquals("Custom voice is required", ShadowToast.getTextOfLatestToast());
        assertNull(sql("SELECT id FROM item WHERE text=?", "Hi"));
        // With the switch off, Play speaks the card text, or the hint sentence when the text is
        // empty.
        check("swwav", false);
        app.click("btnplaywav");
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Hi", tts.getLastSpokenText());
        app.text("ettext", "");
        app.click("btnplaywav");
        assertEquals("enter your text here", tts.getLastSpokenText());
        // The voice screen records between button1 and button2. The test sleeps in real time here
        // rather than pumping, so the recording can gather data.
        app.click("btnrecwav");
        assertEquals(voice.class, app.current().getClass());
        app.click("button1");
        Thread.sleep(300);
        app.click("button2");
        assertEquals(setup.class, app.current().getClass());
        // A WAV file with RIFF and WAVEfmt marks and a 44-byte header. Bytes 40–42 hold the data
        // size, little-endian, so a 4844-byte file must read 4800. Byte 43 is not read.
        byte[] wav = read(AppHost.app().getFilesDir(), "recvoice.wav");
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals("WAVEfmt ", new String(wav, 8, 8, "US-ASCII"));
        assertTrue(wav.length > 44);
        assertEquals(wav.length - 44, wav[40] & 0xff | (wav[41] & 0xff) << 8 | (wav[42] & 0xff) << 16);
        // The switch is turned on again so the recording is kept and use_audio is stored as 1.
        check("swwav", true);
        saved("Hi", "audio_name", "recvoice.wav", shin._diraudio, wav);
        assertEquals("1", sql("SELECT use_audio FROM item WHERE text=?", "Hi"));
    }
}
