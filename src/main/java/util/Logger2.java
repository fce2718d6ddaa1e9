/*
 * Static wrappers over android.util.Log. Several names map to each of three levels, and each name
 * gives the same output as the others at its level.
 */
package util;

import android.util.Log;

/** The app's log: every call goes to android.util.Log under the caller's tag. */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null tag or message into the text null, so Log never receives a
        // null.
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void error(String tag, Throwable throwable) {
        // The message is the throwable's toString, and passing the throwable as well makes Log
        // append its stack trace.
        Log.e(String.valueOf(tag), String.valueOf(throwable), throwable);
    }
}
