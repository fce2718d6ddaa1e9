/* Stand-in for SafeDK's Logger (AppLovin's ad monitor; no registry serves it): d() writes to the Android log. */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", String.valueOf(message));
    }
}
