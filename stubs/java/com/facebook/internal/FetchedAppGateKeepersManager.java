/*
 * Stand-in for part of the Facebook SDK, which the registry does not serve: written from the callers
 * in app/events, app/integrity and crash.
 */
package com.facebook.internal;

/** Server feature switches: with no server each switch keeps its default. */
public final class FetchedAppGateKeepersManager {
    private FetchedAppGateKeepersManager() {
    }

    public static boolean getGateKeeperForKey(String feature, String appId, boolean defaultValue) {
        return defaultValue;
    }
}
