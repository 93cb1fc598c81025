// Stands in for the translation add-on: reads "<folder>/<lang>.txt" (lines "English text=Translated text") and looks texts up.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class LangTranslator {
    private final HashMap<String, String> texts = new HashMap<String, String>();

    public void Initialize2(String dir, String folder, String lang) {
        texts.clear();
        String name = folder + "/" + lang + ".txt";
        try (InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(name)
                : new FileInputStream(new java.io.File(dir, name))) {
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith("\ufeff"))
                    line = line.substring(1);
                int i = line.indexOf('=');
                if (i > 0)
                    texts.put(line.substring(0, i), line.substring(i + 1));
            }
        } catch (Exception e) {
            // No file for this language: texts stay untranslated.
        }
    }

    public String GetText(String s) {
        String t = texts.get(s);
        return t == null ? s : t;
    }

    public String GetText2(String s, List values) {
        String t = GetText(s);
        for (int i = 0; i < values.getSize(); i++)
            t = t.replace("{" + (i + 1) + "}", String.valueOf(values.Get(i)));
        return t;
    }
}
