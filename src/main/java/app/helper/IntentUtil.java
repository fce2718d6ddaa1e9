/*
 * Keeps the web session cookies in one shared instance and reads them from CookieManager lazily,
 * under a lock.
 */
package app.helper;

import android.webkit.CookieManager;

/** The login session the WebView left: its cookies, read once and kept until clearCache. */
public class IntentUtil {
    private static final IntentUtil INSTANCE = new IntentUtil();
    private String cookie;

    public static IntentUtil getInstance() {
        return INSTANCE;
    }

    public static InstagramRepository getRepository() {
        return InstagramRepository.getInstance();
    }

    /** The cookies of www.instagram.com (a browser keeps them under the real host, whoever answers for it); "" without any. */
    public synchronized String getCookie() {
        // A null cache means the cookies are read again, including after clearCache.
        if (cookie == null) {
            cookie = CookieManager.getInstance().getCookie("https://www.instagram.com/");
        }
        // When CookieManager has none, the field stays null, so the next call tries again.
        return cookie == null ? "" : cookie;
    }

    public synchronized void clearCache() {
        cookie = null;
    }
}
