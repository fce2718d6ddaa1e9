/*
 * Stand-in for part of the Facebook SDK (its minified names as the app calls them; the app cannot
 * have the SDK under these names): written from the callers in app/events, app/integrity and crash.
 */
package com.facebook;

/** The SDK's global settings. */
public final class c_2 {
    private c_2() {
    }

    /** The application id: none is configured. */
    public static String f() {
        return null;
    }

    /** Whether saved crash reports are sent: there is no server, so they are not. */
    public static boolean j() {
        return false;
    }
}
