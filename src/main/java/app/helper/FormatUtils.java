package app.helper;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class FormatUtils {

    /**
     * These formatters are shared statically. SimpleDateFormat keeps state while formatting, so
     * calls belong on one thread.
     */
    public static SimpleDateFormat durationFormat = new SimpleDateFormat("mm:ss");
    /**
     * hh is the 12-hour clock with no AM/PM marker: 14:05 gives "02:05".
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
    public static SimpleDateFormat stampFormat = new SimpleDateFormat("MMddhhmm");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    static {
        // A duration is no time of day: the zone's offset (e.g. +5:30) must not shift it.
        durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static String formatNowTime() {
        return timeFormat.format(System.currentTimeMillis());
    }

    public static String formatNowStamp() {
        return stampFormat.format(System.currentTimeMillis());
    }

    /**
     * mm:ss wraps every hour: 3,725,000 ms gives "02:05".
     */
    public static String formatDuration(Long milliseconds) {
        return durationFormat.format(milliseconds);
    }

    public static String formatToday() {
        return dateFormat.format(System.currentTimeMillis());
    }

    /**
     * 是否为空
     */
    public static boolean isBlank(String str) {
        // Null, empty and whitespace-only strings all count as blank.
        return str == null || str.length() == 0
                || str.trim().length() == 0;
    }

    /**
     * 判断给定字符串是否为url地址
     */
    public static boolean isUrl(String urlStr) {
        // The scheme is optional, but a dotted host is required. "example.com/a?b=1" matches and
        // "localhost" does not. Pattern.matches tests the whole string.
        String regex = "^(https?://)?([a-zA-Z0-9_-]+\\.[a-zA-Z0-9_-]+)+(/*[A-Za-z0-9/\\-_&:?\\+=//.%]*)*";
        if (null == urlStr) {
            return false;
        }
        return Pattern.matches(regex, urlStr);
    }
}
