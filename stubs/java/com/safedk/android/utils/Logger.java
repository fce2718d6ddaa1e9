/*
 * Stand-in for SafeDK's Logger (SafeDK instruments apps at build time; no artifact is served): the one
 * member the app calls, writing to the Android log.
 */
package com.safedk.android.utils;

public class Logger {
    public static void d(String message) {
        android.util.Log.d("SafeDK", String.valueOf(message));
    }
}
