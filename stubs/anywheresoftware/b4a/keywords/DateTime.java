/*
 * The format strings are static, so setDateFormat and setTimeFormat change every later
 * DateTimeParse call.
 */
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Stand-in for B4A's DateTime keyword: ticks are milliseconds since 1970. */
public class DateTime {
    private static String dateFormat = "MM/dd/yyyy";
    private static String timeFormat = "HH:mm:ss";

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static int GetYear(long ticks) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c.get(Calendar.YEAR);
    }

    public static void setDateFormat(String format) {
        dateFormat = format;
    }

    public static void setTimeFormat(String format) {
        timeFormat = format;
    }

    public static long DateTimeParse(String date, String time) throws Exception {
        return new SimpleDateFormat(dateFormat + " " + timeFormat).parse(date + " " + time).getTime();
    }
}
