/*
 * Stand-in for part of the Facebook SDK (its minified names as the app calls them; the app cannot
 * have the SDK under these names): written from the callers in app/events, app/integrity and crash.
 */
package com.facebook;

/** A server request; only its completion callback is used. */
public class GraphRequest {
    public interface e_2 {
        void onCompleted(f_2 response);
    }
}
