// Stand-in for the B4A Phone library (content chooser, browser intent, speech recognition intent).
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {

    public static class ContentChooser {
        private String event;

        public void Initialize(String prefix) {
            event = (prefix + "_result").toLowerCase(BA.cul);
        }

        public void Show(final BA ba, String mime, String title) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType(mime);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            final String ev = event;
            ba.startActivityForResult(new IOnActivityResult() {
                @Override
                public void ResultArrived(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
                        ba.raiseEvent(ContentChooser.this, ev, true, "ContentDir", data.getData().toString());
                    else
                        ba.raiseEvent(ContentChooser.this, ev, false, "", "");
                }
            }, Intent.createChooser(i, title));
        }
    }

    public static class PhoneIntents {
        public Intent OpenBrowser(String url) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }

    public static class VoiceRecognition {
        private String event, language, prompt;

        public void Initialize(String prefix) {
            event = (prefix + "_result").toLowerCase(BA.cul);
        }

        public boolean IsSupported() {
            return !BA.applicationContext.getPackageManager()
                    .queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
        }

        public void setLanguage(String lang) {
            language = lang;
        }

        public void setPrompt(String text) {
            prompt = text;
        }

        public void Listen(final BA ba) {
            Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            if (language != null) i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
            if (prompt != null) i.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
            final String ev = event;
            ba.startActivityForResult(new IOnActivityResult() {
                @Override
                public void ResultArrived(int resultCode, Intent data) {
                    List texts = new List();
                    texts.Initialize();
                    ArrayList<String> r = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (r != null) for (String s : r) texts.Add(s);
                    ba.raiseEvent(VoiceRecognition.this, ev, resultCode == Activity.RESULT_OK && texts.getSize() > 0, texts);
                }
            }, i);
        }
    }
}
