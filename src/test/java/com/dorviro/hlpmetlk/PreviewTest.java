/*
 * Covers the card preview, reached from home by opening Commonly (cell 0) and then a card cell.
 * The tests cover speech through the text-to-speech engine or a recorded file, the animated
 * picture, speech recognition, stepping between cards, and the Edit and Delete menu items. start
 * always stores voice language en and country US, so spoken text and the recognizer's locale
 * follow en_US. GraphicsMode NATIVE gives real bitmap encoding and pixel values for the picture
 * checks, and Robolectric shadows stand in for the speech engine, the media player and the
 * recognizer app.
 */
package com.dorviro.hlpmetlk;

import static com.dorviro.hlpmetlk.AppHost.answer;
import static com.dorviro.hlpmetlk.AppHost.exec;
import static com.dorviro.hlpmetlk.AppHost.sql;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {
    private AppHost app;

    /** Starts the app on home (voice set as setting stores it). */
    private void start(String... prefs) throws Exception {
        // The caller's pairs are appended after the voice defaults.
        ArrayList<String> p = new ArrayList<>(Arrays.asList("firsttime", "0", "voiceLanguage", "en", "voiceCountry", "US"));
        p.addAll(Arrays.asList(prefs));
        app = AppHost.start(p.toArray(new String[0]));
    }

    private String label(String name) throws Exception {
        // Reads the text shown by one of the activity's autotextsizelabel fields, found by
        // reflection under the name with a leading underscore, through the TextView held in its
        // _mlbl.
        return ((TextView) ((autotextsizelabel) AppHost.field(app.current(), "_" + name))._mlbl.getObject()).getText().toString();
    }

    private static ShadowTextToSpeech tts() {
        // The shadow of the engine created last, so its spoken list covers only what that engine
        // said.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void speaksTheCardOnceAgainOnSpeakOrPlaysItsRecording() throws Exception {
        start();
        // Card 2 gets an en/US text, so its preview speaks that instead of its own text. Card 3 is
        // set to play v.wav instead of speaking.
        exec("INSERT INTO item_text (item_id, language, country, text) VALUES (?, ?, ?, ?)", 2, "en", "US", "I do not want");
        exec("UPDATE item SET use_audio=?, audio_name=? WHERE id=?", 1, "v.wav", 3);
        app.tap(0);
        app.tap(1);
        assertEquals(preview.class, app.current().getClass());
        // Opening card 1 speaks it once, and Speak says it again. After Right moves to card 2, the
        // list holds only card 2's en/US text.
        assertEquals(Arrays.asList("I want"), tts().getSpokenTextList());
        app.click("btnspeak");
        assertEquals(Arrays.asList("I want", "I want"), tts().getSpokenTextList());
        app.click("btnright");
        assertEquals(Arrays.asList("I do not want"), tts().getSpokenTextList());
        File wav = new File(shin._diraudio, "v.wav");
        wav.createNewFile();
        // The player shadow needs media info for the file's data source, here 2000 ms long, before
        // it can prepare and start. The create listener collects each player's shadow so that the
        // last one can be checked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ArrayList<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((m, sm) -> players.add(sm));
        app.click("btnright");
        // On card 3 the label still shows its text, but nothing goes to the engine and the player
        // is started on v.wav.
        assertEquals("I do not know", label("autotextsizelabel1"));
        assertTrue(tts().getSpokenTextList().isEmpty());
        ShadowMediaPlayer smp = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, smp.getState());
        assertEquals(DataSource.toDataSource(wav.getPath()), smp.getDataSource());
    }

    @Test
    public void drawsAndAnimatesTheGifOrShowsThePhoto() throws Exception {
        start();
        // Card 2 gets a photo and no gif, so it shows the red 40×20 PNG written below; card 1
        // keeps its gif.
        exec("UPDATE item SET gif_name=NULL, photo_name=? WHERE id=?", "p.png", 2);
        Bitmap red = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(shin._dirimage, "p.png"))) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Opening card 1 writes its first gif frame as frame0.png and frame0.jpg into the database
        // folder. Both are decoded here and must be 64 wide.
        String db = dbutils._getdbfolder(null);
        app.tap(0);
        app.tap(1);
        for (String f : new String[] {"frame0.png", "frame0.jpg"}) {
            byte[] b = Files.readAllBytes(new File(db, f).toPath());
            assertEquals(64, BitmapFactory.decodeByteArray(b, 0, b.length).getWidth());
        }
        ImageView iv = app.view("imageview1");
        Bitmap first = background(iv);
        // Pumps 50 ms at a time, at most ten times, until the animation leaves frame 0. It must
        // then be on frame 1 with a changed background.
        for (int i = 0; i < 10 && preview._frame == 0; i++)
            app.pump(50);
        assertEquals(1, preview._frame);
        assertFalse(first.sameAs(background(iv)));
        app.click("btnright");
        // The photo fills the background, so its centre pixel is the red of p.png.
        Bitmap photo = background(app.view("imageview1"));
        assertEquals(Color.RED, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
    }

    @Test
    public void talkComparesWhatWasSaidWithTheCard() throws Exception {
        start();
        app.tap(0);
        app.tap(1);
        app.click("btntalk");
        // With no recognizer activity installed, Talk only shows a toast. Adding a resolvable
        // ACTION_RECOGNIZE_SPEECH activity makes the next Talk send the request.
        assertEquals("Voice recognition is not supported.", ShadowToast.getTextOfLatestToast());
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.example.speech";
        ri.activityInfo.name = "com.example.speech.Recognizer";
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), ri);
        say("i WANT");
        Intent asked = app.external.get(0);
        assertEquals("en_US", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals("I want", asked.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        assertEquals("i WANT", label("autotextsizelabel2"));
        assertTrue(((View) app.view("imageview2")).getVisibility() == View.VISIBLE && ((View) app.view("imageview3")).getVisibility() != View.VISIBLE);
        // A match shows imageview2, hides imageview3 and starts the gifviewer animation, which has
        // stopped by 3100 ms.
        gifviewer gv = (gifviewer) AppHost.field(app.current(), "_gifviewer1");
        assertTrue(gv._running && gv._gif.getFrameCount() > 1 && ((ImageView) gv._iv.getObject()).getDrawable() != null);
        app.pump(3100);
        assertFalse(gv._running);
        // A near miss shows imageview3 instead and leaves the animation stopped.
        say("I wand");
        assertEquals("I wand", label("autotextsizelabel2"));
        assertTrue(((View) app.view("imageview3")).getVisibility() == View.VISIBLE && ((View) app.view("imageview2")).getVisibility() != View.VISIBLE);
        assertFalse(gv._running);
    }

    /** Taps Talk and answers the recognizer's request with this text, as the recognizer app would. */
    private void say(String text) throws Exception {
        // Each Talk adds a new request at the end of external. The reply lists two results, and
        // only the first one reaches the label.
        app.click("btntalk");
        Intent asked = app.external.get(app.external.size() - 1);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        shadowOf(app.current()).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(text, "other"))));
        app.pump();
    }

    @Test
    public void previousAndNextFollowPosWithinTheCategory() throws Exception {
        start();
        // Card 12 is moved to pos 0, so it sorts first and cell 1 opens it. Left and Right follow
        // pos. Right from the last card, cell 12, leaves the preview on that same card.
        exec("UPDATE item SET pos=? WHERE id=?", 0, 12);
        app.tap(0);
        app.tap(1);
        assertEquals("12", preview._pkid);
        app.click("btnleft");
        assertEquals("OK", label("autotextsizelabel1"));
        app.click("btnright");
        assertEquals("I want", label("autotextsizelabel1"));
        app.current().finish();
        app.pump();
        app.tap(12);
        assertEquals("You are welcome", label("autotextsizelabel1"));
        app.click("btnright");
        assertEquals("You are welcome", label("autotextsizelabel1"));
        assertEquals(preview.class, app.current().getClass());
    }

    @Test
    public void editAsksThePasswordOpensSetupAndReloadsTheCard() throws Exception {
        start("datapwd", "1234");
        // Setup's Save needs the full licence, so it is granted first. The wrong password 0000
        // keeps the preview open and 1234 opens setup on card 1. Saving returns to the preview,
        // which reloads the label from the edited row.
        main._fulllicenced = true;
        app.tap(0);
        app.tap(1);
        answer("0000", DialogInterface.BUTTON_POSITIVE);
        app.menu("Edit");
        assertEquals("Invalid password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(preview.class, app.current().getClass());
        answer("1234");
        app.menu("Edit");
        assertEquals(setup.class, app.current().getClass());
        assertEquals("1", setup._pkid);
        app.text("ettext", "I want more");
        app.menu("Save");
        assertEquals(preview.class, app.current().getClass());
        assertEquals("I want more", label("autotextsizelabel1"));
    }

    @Test
    public void deleteNeedsTheFullVersionThenRemovesTheCardAndItsTexts() throws Exception {
        start();
        app.tap(0);
        app.tap(1);
        // Without the licence, Delete shows the upgrade dialog, and No keeps the card. With the
        // licence, No to the confirmation keeps both the card and its item_text rows; Yes removes
        // both and returns home.
        answer(DialogInterface.BUTTON_NEGATIVE);
        app.menu("Delete");
        assertEquals("Upgrade to Full Version", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(preview.class, app.current().getClass());
        assertEquals("1", sql("SELECT COUNT(*) FROM item WHERE id=?", 1));
        main._fulllicenced = true;
        answer(DialogInterface.BUTTON_NEGATIVE);
        app.menu("Delete");
        assertEquals("1", sql("SELECT COUNT(*) FROM item WHERE id=?", 1));
        assertNotEquals("0", sql("SELECT COUNT(*) FROM item_text WHERE item_id=?", 1));
        answer(DialogInterface.BUTTON_POSITIVE);
        app.menu("Delete");
        assertEquals("0", sql("SELECT COUNT(*) FROM item WHERE id=?", 1));
        assertEquals("0", sql("SELECT COUNT(*) FROM item_text WHERE item_id=?", 1));
        assertEquals(home.class, app.current().getClass());
    }

    @Test
    public void stepOntoACategoryClosesPreview() throws Exception {
        start();
        // A folder at pos 0 in Commonly takes cell 1, so cell 2 holds card 1, and Left from card 1
        // steps onto the folder and closes the preview.
        exec("INSERT INTO item (parent_id, type, text, pos) VALUES (?, ?, ?, ?)", -1, "folder", "More", 0);
        app.tap(0);
        app.tap(2);
        assertEquals("I want", label("autotextsizelabel1"));
        app.click("btnleft");
        assertEquals(home.class, app.current().getClass());
    }

    private static Bitmap background(ImageView v) {
        // The bitmap shown as the view's background, where the preview's frames and photos appear
        // in these tests.
        return ((BitmapDrawable) v.getBackground()).getBitmap();
    }
}
