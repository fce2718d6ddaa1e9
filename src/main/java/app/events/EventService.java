/*
 * Declares one event type, CUSTOM_APP_EVENTS, inside an otherwise empty class.
 */
package app.events;

/**
 * The kinds of event bundle EventBundleBuilder builds. The type's name goes into the bundle's
 * "event" value.
 */
public class EventService {
    public enum EventType {
        CUSTOM_APP_EVENTS
    }
}
