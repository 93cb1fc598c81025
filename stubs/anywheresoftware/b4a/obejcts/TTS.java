// Stand-in for the B4A TTS library object (text-to-speech over android.speech.tts.TextToSpeech).
package anywheresoftware.b4a.obejcts;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import anywheresoftware.b4a.BA;

public class TTS {
    private TextToSpeech tts;

    public void Initialize(final BA ba, String prefix) {
        final String event = (prefix + "_ready").toLowerCase(BA.cul);
        tts = new TextToSpeech(ba.context, status -> {
            Runnable r = () -> ba.raiseEvent(TTS.this, event, status == TextToSpeech.SUCCESS);
            if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else BA.handler.post(r);
        });
    }

    public boolean IsInitialized() {
        return tts != null;
    }

    public void Release() {
        if (tts != null) tts.shutdown();
        tts = null;
    }

    public boolean SetLanguage(String lang, String country) {
        return tts.setLanguage(new Locale(lang, country)) >= TextToSpeech.LANG_AVAILABLE;
    }

    public void Speak(String text, boolean clearQueue) {
        tts.speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, String.valueOf(System.nanoTime()));
    }

    public void setPitch(float pitch) {
        tts.setPitch(pitch);
    }

    public void setSpeechRate(float rate) {
        tts.setSpeechRate(rate);
    }
}
