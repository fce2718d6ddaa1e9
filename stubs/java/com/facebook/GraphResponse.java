/*
 * Stand-in for part of the Facebook SDK, which the registry does not serve: written from the callers
 * in app/events, app/integrity and crash.
 */
package com.facebook;

import org.json.JSONObject;

/** A server response: its error (null when none) and its JSON body. */
public class GraphResponse {
    private final Object error;
    private final JSONObject json;

    public GraphResponse(Object error, JSONObject json) {
        this.error = error;
        this.json = json;
    }

    /**
     * Typed Object here; the SDK returns a FacebookRequestError.
     */
    public Object getError() {
        return error;
    }

    public JSONObject getJsonObject() {
        return json;
    }
}
