/*
 * Stand-in for part of the Facebook SDK (its minified names as the app calls them; the app cannot
 * have the SDK under these names): written from the callers in app/events, app/integrity and crash.
 */
package com.facebook.internal;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Utilities. */
public final class i0_2 {
    private i0_2() {
    }

    /** Debug log. */
    public static void Y(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** The strings of a JSON array, in order. */
    public static List<String> k(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    /** Whether reporting is turned off for this install: it is not. */
    public static boolean Q() {
        return false;
    }
}
