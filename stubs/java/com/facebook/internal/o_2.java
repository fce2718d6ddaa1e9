/*
 * Stand-in for part of the Facebook SDK (its minified names as the app calls them; the app cannot
 * have the SDK under these names): written from the callers in app/events, app/integrity and crash.
 */
package com.facebook.internal;

/** Server feature switches: with no server each switch keeps its default. */
public final class o_2 {
    private o_2() {
    }

    public static boolean f(String feature, String appId, boolean defaultValue) {
        return defaultValue;
    }
}
