/*
 * Stand-in for part of the Facebook SDK, which the registry does not serve: written from the callers
 * in app/events, app/integrity and crash.
 */
package com.facebook;

/** A server request; only its completion callback is used. */
public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
