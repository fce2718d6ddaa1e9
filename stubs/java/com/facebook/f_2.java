/*
 * Stand-in for part of the Facebook SDK (its minified names as the app calls them; the app cannot
 * have the SDK under these names): written from the callers in app/events, app/integrity and crash.
 */
package com.facebook;

import org.json.JSONObject;

/** A server response: its error (null when none) and its JSON body. */
public class f_2 {
    private final Object error;
    private final JSONObject json;

    public f_2(Object error, JSONObject json) {
        this.error = error;
        this.json = json;
    }

    public Object g() {
        return error;
    }

    public JSONObject h() {
        return json;
    }
}
