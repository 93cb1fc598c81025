// Stand-in for the B4A runtime's Regex keyword: Split keeps empty fields, trailing ones included.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
    public static String[] Split(String pattern, String text) {
        if (text.length() == 0) return new String[0];
        // The limit of -1 keeps trailing empty strings, which B4A's Split removes, and empty text
        // gives an empty array before the pattern is compiled.
        return Pattern.compile(pattern).split(text, -1);
    }
}
