/*
 * Turns a list of app events into a Bundle of request parameters holding the event type, the app
 * id and, for custom app events, a JSON array of the events that pass filtering. buildEventParams
 * copies the caller's list and hands it to buildCustomEventsArray. That method runs
 * DeprecatedEventFilter over the list, reads the app's implicit-logging setting through
 * isCustomEventsEnabled, and keeps events by checksum and that setting. Each method first asks
 * CrashGuard whether this class is flagged as crashing and returns a fallback if so; any throwable
 * goes to CrashGuard and the same fallback is returned.
 */
package app.events;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.events.filter.DeprecatedEventFilter;
import crashguard.CrashGuard;

import com.facebook.internal.Utility;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class EventBundleBuilder {

    /**
     * The tag is EventService's simple class name, so debug lines written from here show up under
     * EventService's tag.
     */
    public static final String logTag = EventService.class.getSimpleName();

    /**
     * Returns null when CrashGuard has flagged this class, when anything throws, or when a
     * custom-events request has no event left to send; otherwise the bundle always has "event" and
     * "app_id".
     */
    @Nullable
    public static Bundle buildEventParams(final EventService.EventType eventType, final String applicationId, final List<com.facebook.appevents.AppEvent> events) {
        if (CrashGuard.isObjectCrashing(EventBundleBuilder.class)) {
            return null;
        }

        try {

            // The filter and the loop below work on this copy, not on the caller's list.
            final ArrayList<com.facebook.appevents.AppEvent> eventList = new ArrayList<>(events);

            Bundle eventBundleParams = new Bundle();
            eventBundleParams.putString("event", eventType.toString());
            eventBundleParams.putString("app_id", applicationId);
            // Only CUSTOM_APP_EVENTS gets a body; for any other type the bundle holds just the two
            // strings above.
            if (EventService.EventType.CUSTOM_APP_EVENTS == eventType) {
                JSONArray bodyArray = buildCustomEventsArray(eventList, applicationId);
                // An empty array means there is nothing to send, so no bundle is built: three
                // events that all fail isChecksumValid() give a length of 0 and a null result.
                if (bodyArray.length() == 0) {
                    return null;
                }
                eventBundleParams.putString("custom_events", bodyArray.toString());
            }
            return eventBundleParams;
        } catch (Throwable throwable) {
            CrashGuard.handleThrowable(throwable, EventBundleBuilder.class);

            return null;
        }
    }

    public static JSONArray buildCustomEventsArray(List<com.facebook.appevents.AppEvent> events, String appId) {
        if (CrashGuard.isObjectCrashing(EventBundleBuilder.class)) {
            return null;
        }
        try {
            JSONArray eventArray = new JSONArray();

            // DeprecatedEventFilter is applied to the list before the checksum and implicit checks
            // below.
            DeprecatedEventFilter.filterEvents(events);

            // The setting is read once, before the loop, and the same answer applies to every
            // implicit event in this batch.
            boolean supportsImplicitLogging = isCustomEventsEnabled(appId);

            // Events failing isChecksumValid() are logged and skipped; implicit events are kept
            // only when the app's settings allow it.
            for (com.facebook.appevents.AppEvent event : events) {
                if (event.isChecksumValid()) {
                    if (event.isImplicit() && !supportsImplicitLogging) {
                        continue;
                    }
                    eventArray.put(event.getJsonObject());
                } else {
                    Utility.logd(
                            logTag,
                            "Event with invalid checksum: " + event.toString());
                }
            }
            return eventArray;
        } catch (Throwable throwable) {
            CrashGuard.handleThrowable(throwable, EventBundleBuilder.class);
            return null;
        }
    }

    public static boolean isCustomEventsEnabled(String appId) {
        if (CrashGuard.isObjectCrashing(EventBundleBuilder.class)) {
            return false;
        }
        try {
            FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(appId, false);
            // When no settings come back for the app id, implicit logging counts as off, so
            // implicit events are dropped.
            return settings != null ? settings.supportsImplicitLogging() : false;
        } catch (Throwable throwable) {
            CrashGuard.handleThrowable(throwable, EventBundleBuilder.class);
            return false;
        }
    }
}
