/*
 * Stand-in for the Once library (not served by a registry): a small working replacement on
 * SharedPreferences, written from this app's callers. A tag once marked done stays done for this
 * install of the app; the time of its last marking is kept for checks within a time span.
 */
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public final class Once {
    public static final int THIS_APP_INSTALL = 0;

    private static SharedPreferences prefs;

    private Once() {
    }

    public static void initialise(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("once_done", Context.MODE_PRIVATE);
    }

    public static boolean beenDone(String tag) {
        return beenDone(THIS_APP_INSTALL, tag);
    }

    public static boolean beenDone(int scope, String tag) {
        // Ignores the scope, so any tag ever marked counts; Once itself also honours its version
        // and session scopes.
        return prefs.contains(tag);
    }

    /** Whether the tag was last marked done within the given span before now. */
    public static boolean beenDone(TimeUnit unit, long amount, String tag) {
        return prefs.getLong(tag, Long.MIN_VALUE) >= System.currentTimeMillis() - unit.toMillis(amount);
    }

    public static void markDone(String tag) {
        prefs.edit().putLong(tag, System.currentTimeMillis()).apply();
    }
}
