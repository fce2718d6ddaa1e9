/*
 * Stand-in for part of the Facebook SDK, which the registry does not serve: written from the callers
 * in app/events, app/integrity and crash.
 */
package com.facebook.internal;

/** An app's server settings. */
public class FetchedAppSettings {
    private final boolean implicitLogging;
    private final String deprecatedParams;

    public FetchedAppSettings(boolean implicitLogging, String deprecatedParams) {
        this.implicitLogging = implicitLogging;
        this.deprecatedParams = deprecatedParams;
    }

    /** Whether implicitly logged events may be sent. */
    public boolean supportsImplicitLogging() {
        return implicitLogging;
    }

    /** The deprecated events and params as JSON text, "" when none. */
    public String getRestrictiveDataSetting() {
        return deprecatedParams;
    }
}
