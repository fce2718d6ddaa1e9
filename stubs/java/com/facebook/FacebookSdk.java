/*
 * Stand-in for part of the Facebook SDK, which the registry does not serve: written from the callers
 * in app/events, app/integrity and crash.
 */
package com.facebook;

/** The SDK's global settings. */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    /** The application id: none is configured. */
    public static String getApplicationId() {
        return null;
    }

    /** Whether saved crash reports are sent: there is no server, so they are not. */
    public static boolean getAutoLogAppEventsEnabled() {
        return false;
    }
}
