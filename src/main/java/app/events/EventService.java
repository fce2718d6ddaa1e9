package app.events;

/**
 * Written from EventBundleBuilder, its only user: the kinds of event bundle it builds. The type's
 * name goes into the bundle's "event" value.
 */
public class EventService {
    public enum EventType {
        CUSTOM_APP_EVENTS
    }
}
