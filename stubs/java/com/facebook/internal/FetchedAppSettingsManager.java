/*
 * Stand-in for part of the Facebook SDK, which the registry does not serve: written from the callers
 * in app/events, app/integrity and crash.
 */
package com.facebook.internal;

import java.util.HashMap;
import java.util.Map;

/** The settings of each app id. There is no server to fetch them from: only what was put here. */
public final class FetchedAppSettingsManager {
    public static final Map<String, FetchedAppSettings> settings = new HashMap<>();

    private FetchedAppSettingsManager() {
    }

    /**
     * Ignores forceRequery, on which the SDK fetches again.
     */
    public static FetchedAppSettings queryAppSettings(String appId, boolean forceRequery) {
        return settings.get(appId);
    }
}
