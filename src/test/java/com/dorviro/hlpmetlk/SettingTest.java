/*
 * Checks the settings screen through the stored default shared preferences and the views AppHost
 * finds by name. It covers first start, app and voice language choices, the pitch and rate bars
 * and the password field. With no preferences the app opens on settings; otherwise tests reach it
 * from home's Setting menu item. Leaving by Next or the toolbar up button takes the user home, and
 * that is the moment the password rule is checked.
 */
package com.dorviro.hlpmetlk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    static String pref(String k) {
        // A missing key reads as empty, so an unset preference and a stored empty string compare
        // the same.
        return PreferenceManager.getDefaultSharedPreferences(AppHost.app()).getString(k, "");
    }

    /** The toolbar's up (navigation) button, or null when it is not shown. */
    static ImageButton up(AppHost app) {
        Toolbar t = app.toolbar();
        for (int i = 0; i < t.getChildCount(); i++)
            if (t.getChildAt(i) instanceof ImageButton && t.getChildAt(i).getVisibility() == View.VISIBLE)
                return (ImageButton) t.getChildAt(i);
        return null;
    }

    static void choose(AppHost app, String spinner, String item) throws Exception {
        Spinner s = app.view(spinner);
        // Selects every entry whose text equals item, so the last match wins and no match leaves
        // the spinner as it was. The pump delivers the selection before anything is checked.
        for (int i = 0; i < s.getAdapter().getCount(); i++)
            if (item.equals(s.getAdapter().getItem(i)))
                s.setSelection(i);
        app.pump();
    }

    static AppHost settingFromHome(String... prefs) throws Exception {
        AppHost app = AppHost.start(prefs);
        assertEquals(home.class, app.current().getClass());
        app.menu("Setting");
        assertEquals(setting.class, app.current().getClass());
        return app;
    }

    @Test
    public void firstStartGoesThroughSettingWithNext() throws Exception {
        // With no stored preferences the app opens on settings, offering only Next and no up
        // button. Next stores firsttime 0 and an empty password.
        AppHost app = AppHost.start();
        assertEquals(setting.class, app.current().getClass());
        assertEquals(List.of("Next"), app.menuTitles());
        assertNull(up(app));
        app.menu("Next");
        assertEquals(home.class, app.current().getClass());
        assertEquals("0", pref("firsttime"));
        assertEquals("", pref("datapwd"));

        // Once firsttime is 0, a restart lands on home, and settings opened from there has an up
        // button instead of Next.
        app = app.restart();
        assertEquals(home.class, app.current().getClass());
        app.menu("Setting");
        assertEquals(setting.class, app.current().getClass());
        assertFalse(app.menuTitles().contains("Next"));
        up(app).performClick();
        app.pump();
        assertEquals(home.class, app.current().getClass());
    }

    @Test
    public void appLanguageSwitchesLabelsAndIsKept() throws Exception {
        AppHost app = settingFromHome("firsttime", "0");
        assertEquals("APP LANGUAGE", app.text("lblang"));
        // Choosing French stores fr under three keys and relabels the screen and the toolbar at
        // once. After a restart, home's menu item has the French title and the spinner shows the
        // stored choice.
        choose(app, "spapplang", "Fran\u00e7ais");
        assertEquals("fr", pref("appIndex"));
        assertEquals("fr", pref("appLanguage"));
        assertEquals("fr", pref("lang"));
        assertEquals("LANGUE DE L'APPLI", app.text("lblang"));
        assertEquals("Param\u00e8tres", app.toolbar().getTitle());

        app = app.restart();
        app.menu("Param\u00e8tres");
        assertEquals(setting.class, app.current().getClass());
        assertEquals("LANGUE DE L'APPLI", app.text("lblang"));
        assertEquals("Fran\u00e7ais", ((Spinner) app.view("spapplang")).getSelectedItem());
    }

    @Test
    public void voiceLanguageIsStoredAndCheckedWithTheEngine() throws Exception {
        AppHost app = AppHost.start();
        // The entry's index yue-Hant_HK is split at the underscore into language yue-Hant and
        // country HK. The engine has no data for it, so a toast follows.
        choose(app, "spvoicelang", "\u5ee3\u6771\u8a71 (\u9999\u6e2f)");
        assertEquals("yue-Hant_HK", pref("voiceIndex"));
        assertEquals("yue-Hant", pref("voiceLanguage"));
        assertEquals("HK", pref("voiceCountry"));
        assertEquals("Language data not found.", ShadowToast.getTextOfLatestToast());

        int toasts = ShadowToast.shownToastCount();
        // The index fr has no underscore, so the stored country is empty. The unchanged toast
        // count shows no warning for French, and the engine's language becomes fr.
        choose(app, "spvoicelang", "Fran\u00e7ais");
        assertEquals("fr", pref("voiceLanguage"));
        assertEquals("", pref("voiceCountry"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("fr", shadowOf(tts).getCurrentLanguage().getLanguage());
    }

    @Test
    public void pitchAndRateBarsDriveTheEngineAndSpeakSpeaksTheExample() throws Exception {
        AppHost app = AppHost.start();
        SeekBar pitch = app.view("barpitch"), rate = app.view("barspeechrate");
        // Each DPAD_RIGHT press moves a bar one step. 15 presses store 15 and give an engine pitch
        // of 150; 10 presses store 10 and give a rate of 100, so the engine receives ten times the
        // bar value.
        for (int i = 0; i < 15; i++)
            pitch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        for (int i = 0; i < 10; i++)
            rate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        app.pump();
        assertEquals("15", pref("voicePitch"));
        assertEquals("10", pref("voiceRate"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        Bundle p = ReflectionHelpers.getField(tts, "mParams");
        assertEquals(150, p.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));
        assertEquals(100, p.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));

        // Speak says the fixed example sentence, not any card text.
        app.click("btnspeak");
        assertEquals("this is an example of speech", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void passwordNeedsFourCharactersAndClearsAtOnce() throws Exception {
        AppHost app = settingFromHome("firsttime", "0", "datapwd", "wxyz");
        assertEquals("wxyz", app.text("etpwd"));
        ((View) app.view("btnclr")).performClick();
        assertEquals("", app.text("etpwd"));
        assertEquals("", pref("datapwd"));

        // A three-character password makes up show the warning and stay on settings. Back, with
        // that dialog answered, also stays and stores nothing. Four characters pass and are stored
        // when the screen is left.
        app.text("etpwd", "abc");
        AppHost.answer(DialogInterface.BUTTON_POSITIVE);
        up(app).performClick();
        app.pump();
        assertEquals("Password must be at least 4 characters long",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(setting.class, app.current().getClass());
        AppHost.answer(DialogInterface.BUTTON_POSITIVE);
        app.back();
        assertFalse(app.current().isFinishing());
        assertEquals(setting.class, app.current().getClass());
        assertEquals("", pref("datapwd"));

        app.text("etpwd", "abcd");
        up(app).performClick();
        app.pump();
        assertEquals(home.class, app.current().getClass());
        assertEquals("abcd", pref("datapwd"));
    }
}
