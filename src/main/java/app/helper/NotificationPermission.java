package app.helper;

import androidx.core.app.NotificationManagerCompat;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;

import analytics.Analytics;
import prefs.FlagStore;

public class NotificationPermission {
    /**
     * Returns the current notification setting. The first call ever also logs a granted or
     * not-granted event, then marks the flag so that later calls only query.
     */
    public static boolean isNotificationEnabled() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(MApp.getAppContext());
        if (!FlagStore.isMarked("notification_permission_enable")) {
            if (manager.areNotificationsEnabled()) {
                Analytics.getInstance(MApp.getAppContext()).logEvent("通知权限检查_已获得_1", "K1", "K1");
            } else {
                Analytics.getInstance(MApp.getAppContext()).logEvent("通知权限检查_未获得_1", "K1", "K1");
            }
            FlagStore.mark("notification_permission_enable");
        }
        return manager.areNotificationsEnabled();

    }
}
