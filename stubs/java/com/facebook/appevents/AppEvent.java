/*
 * Stand-in for part of the Facebook SDK, which the registry does not serve: written from the callers
 * in app/events, app/integrity and crash.
 */
package com.facebook.appevents;

import org.json.JSONObject;

/** A logged event: its name, its JSON and whether the SDK logged it on its own. */
public class AppEvent {
    private final String name;
    private final JSONObject json;
    private final boolean implicit;
    private final String checksum;

    public AppEvent(String name, JSONObject json, boolean implicit) {
        this.name = name;
        this.json = json;
        this.implicit = implicit;
        // The whole JSON text serves as the checksum, where the SDK stores a hash of it.
        this.checksum = json.toString();
    }

    public String getName() {
        return name;
    }

    /** Whether the JSON is unchanged since the event was made. */
    public boolean isChecksumValid() {
        return checksum.equals(json.toString());
    }

    /** Whether the SDK logged the event on its own. */
    public boolean isImplicit() {
        return implicit;
    }

    public JSONObject getJsonObject() {
        return json;
    }

    @Override
    public String toString() {
        return name + " " + json;
    }
}
