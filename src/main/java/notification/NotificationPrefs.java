/*
 * Writes two values to the app's default preferences through PrefHelper, each applied in the
 * background.
 */
package notification;

import app.helper.PrefHelper;

/**
 * Notification settings in the app's default preferences: whether reminders are switched on, and
 * the install time that the first start records.
 */
public final class NotificationPrefs {
    private NotificationPrefs() {
    }

    public static void setEnabled(boolean enabled) {
        PrefHelper.getDefaultPreferences().edit().putBoolean("notification_enabled", enabled).apply();
    }

    /**
     * Stores the current time on every call, so a second call replaces the earlier value.
     */
    public static void init() {
        PrefHelper.getDefaultPreferences().edit().putLong("install_time", System.currentTimeMillis()).apply();
    }
}
