/*
 * Stand-in for part of the Facebook SDK (its minified names as the app calls them; the app cannot
 * have the SDK under these names): written from the callers in app/events, app/integrity and crash.
 */
package com.facebook.internal;

import java.util.HashMap;
import java.util.Map;

/** The settings of each app id. There is no server to fetch them from: only what was put here. */
public final class q_2 {
    public static final Map<String, p_2> settings = new HashMap<>();

    private q_2() {
    }

    public static p_2 o(String appId, boolean forceRequery) {
        return settings.get(appId);
    }
}
