/*
 * Stand-in for part of the Facebook SDK, which the registry does not serve: written from the callers
 * in app/events, app/integrity and crash.
 */
package com.facebook.internal;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Utilities. */
public final class Utility {
    private Utility() {
    }

    /** Debug log. */
    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** The strings of a JSON array, in order. */
    public static List<String> convertJSONArrayToList(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    /** Whether reporting is turned off for this install: it is not. */
    public static boolean isDataProcessingRestricted() {
        // The Facebook SDK instead checks whether the app set limited data use options.
        return false;
    }
}
