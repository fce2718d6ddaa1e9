/*
 * Stand-in for the Once library (not served by a registry): a small working replacement on
 * SharedPreferences, written from this app's callers. A tag once marked done stays done for this
 * install of the app.
 */
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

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
        return prefs.contains(tag);
    }

    public static void markDone(String tag) {
        prefs.edit().putLong(tag, System.currentTimeMillis()).apply();
    }
}
