// Stand-in for the B4A runtime's DateTime keyword: ticks (ms) and the process-wide date format.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
    private static SimpleDateFormat dateFormat;

    static {
        setDateFormat("MM/dd/yyyy");
    }

    public static void setDateFormat(String pattern) {
        dateFormat = new SimpleDateFormat(pattern);
        dateFormat.setLenient(false);
    }

    public static String getDateFormat() {
        return dateFormat.toPattern();
    }

    public static String Date(long ticks) {
        return dateFormat.format(new Date(ticks));
    }

    public static long DateParse(String date) throws ParseException {
        ParsePosition p = new ParsePosition(0);
        Date d = dateFormat.parse(date, p);
        if (d == null || p.getIndex() != date.length())
            throw new ParseException("Unparseable date: \"" + date + "\" (expected: \"" + getDateFormat() + "\")", p.getErrorIndex());
        return d.getTime();
    }

    public static long getNow() {
        return System.currentTimeMillis();
    }
}
