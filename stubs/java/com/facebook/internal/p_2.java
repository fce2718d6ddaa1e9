/*
 * Stand-in for part of the Facebook SDK (its minified names as the app calls them; the app cannot
 * have the SDK under these names): written from the callers in app/events, app/integrity and crash.
 */
package com.facebook.internal;

/** An app's server settings. */
public class p_2 {
    private final boolean implicitLogging;
    private final String deprecatedParams;

    public p_2(boolean implicitLogging, String deprecatedParams) {
        this.implicitLogging = implicitLogging;
        this.deprecatedParams = deprecatedParams;
    }

    /** Whether implicitly logged events may be sent. */
    public boolean q() {
        return implicitLogging;
    }

    /** The deprecated events and params as JSON text, "" when none. */
    public String l() {
        return deprecatedParams;
    }
}
