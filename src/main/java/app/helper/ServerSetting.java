/*
 * Rewrites request addresses toward a server named by a system property, both for direct calls and
 * through an OkHttp interceptor.
 */
package app.helper;

import android.text.TextUtils;

import okhttp3.Interceptor;

/**
 * Where the app's requests go. With the system property "inssaver.server" set to a stand-in server
 * (e.g. http://127.0.0.1:8765), every request to a real host goes there instead, the host becoming the
 * first path segment: https://i.instagram.com/api/v1/x becomes http://127.0.0.1:8765/i.instagram.com/api/v1/x.
 * Unset (as on a phone), the real hosts stay.
 */
public final class ServerSetting {
    public static final String KEY = "inssaver.server";

    /** For the OkHttp clients: each request goes to the rewritten address. */
    public static final Interceptor INTERCEPTOR = chain -> chain.proceed(chain.request().newBuilder()
            .url(rewrite(chain.request().url().toString())).build());

    private ServerSetting() {
    }

    public static String rewrite(String url) {
        String server = System.getProperty(KEY);
        // The address stays unchanged when no server is set, when it is null or not http(s), or
        // when it already starts with the server, which stops a second rewrite.
        if (TextUtils.isEmpty(server) || url == null || !url.matches("(?s)https?://.*") || url.startsWith(server)) {
            return url;
        }
        String rest = url.substring(url.indexOf("//") + 2);
        return server + "/" + (rest.contains("/") ? rest : rest + "/");
    }
}
