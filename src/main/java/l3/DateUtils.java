/*
 * Formats millisecond timestamps as calendar dates and counts whole days between them.
 */
package l3;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** The local calendar date of a time, as yyyy-MM-dd. */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
    }

    /** Whole days (24 h) from a time until now. */
    public static int daysSince(long time) {
        // Integer division truncates. A time 36 hours ago gives 1, and a time less than a day
        // ahead gives 0.
        return (int) ((System.currentTimeMillis() - time) / DAY_MILLIS);
    }
}
