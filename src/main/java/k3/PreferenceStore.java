/*
 * Reads and writes typed values in one private SharedPreferences file, chosen by name at
 * construction. Every call reopens the file through the Context it is given, so the store keeps no
 * Context of its own.
 */
package k3;

import android.content.Context;
import android.content.SharedPreferences;

/** A named preferences file, opened through the Context each call is given. */
public class PreferenceStore {
    public final String name;

    public PreferenceStore(String name) {
        this.name = name;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * A key must be read with the same type it was written with, or SharedPreferences throws
     * ClassCastException.
     */
    public long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
