/*
 * Builds a mobile-browser User-Agent string from a fixed template filled with the Android release
 * and device model, and keeps the last result in userAgent.
 */
package app.helper;

import android.os.Build;

public class UserAgent {
    public static String userAgent;

    public static String getUserAgent() {
        // Rebuilt on every call; only the release and model vary.
        userAgent = String.format("Mozilla/5.0 (Linux; Android %s; %s Build/KTU84P) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.55 Mobile Safari/537.36",
                Build.VERSION.RELEASE, getDeviceModel());
        return userAgent;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
