/*
 * Wraps one OkHttpClient for asynchronous GET and form-POST requests that carry login cookies and
 * extra headers and report through a ResultCallback<String>. The singleton comes from
 * InstanceHolder. Its constructor sets 60-second connect, write and read timeouts, adds
 * ServerSetting.INTERCEPTOR and loads the shared headers map from the request_headers preference
 * stored as JSON. request sets Cookie and User-Agent, then the shared headers, then the per-call
 * headers, and a later value of a name replaces an earlier one. Results arrive on OkHttp's worker
 * threads, not on the caller's thread.
 */
package app.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import listener.ResultCallback;
import util.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHelper {
    public static String TAG = HttpHelper.class.getSimpleName();
    public static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
    /**
     * Headers added to every request. loadHeaders replaces the whole map when the preference holds
     * JSON, and each request reads it while being built.
     */
    public Map<String, String> headers = new HashMap<>();
    public final OkHttpClient client;

    /**
     * Holder-class idiom: INSTANCE is created when the holder class is first initialized, and the
     * JVM's class initialization guarantees a single instance without explicit locking.
     */
    public static class InstanceHolder {
        public static final HttpHelper INSTANCE = new HttpHelper();

        public static HttpHelper getInstance() {
            return INSTANCE;
        }
    }

    public final void log(String info) {
        Logger2.debug(TAG, info);
    }

    public static HttpHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public HttpHelper() {
        client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(ServerSetting.INTERCEPTOR)
                .build();
        loadHeaders();
    }

    /**
     * Sends a GET with the given Cookie plus the shared headers. Unlike request, it neither sets a
     * User-Agent nor checks for empty cookies. OkHttp's header() rejects a null value, so a null
     * cookies argument throws here before anything is queued.
     */
    public void getAsync(String url, String cookies, ResultCallback<String> callback) {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .header("Cookie", cookies);
        for (String key : headers.keySet()) {
            builder.header(key, headers.get(key));
        }
        final Request request = builder.build();
        final Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // An HTTP error status or a missing body becomes onFailure(null). The response is
                // closed here because its body is never read.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    callback.onFailure(null);
                    return;
                }

                // string() reads the whole body into memory and closes the response.
                callback.onSuccess(Objects.requireNonNull(response.body()).string());
            }
        });
    }

    /**
     * Both GET helpers route through request with no body and the device user agent. This one
     * layers the caller's headers on top of the shared ones.
     */
    public void getAsyncWithHeaders(String url, String cookies, Map<String, String> headers, ResultCallback<String> callback) {
        request(url, null, cookies, UserAgent.getUserAgent(), headers, callback);
    }

    /**
     * Passes the shared map as the per-call map as well, so each shared header is set twice with
     * the same value.
     */
    public void getWithDefaultHeaders(String url, String cookies, ResultCallback<String> callback) {
        request(url, null, cookies, UserAgent.getUserAgent(), headers, callback);
    }

    /**
     * With empty cookies nothing is sent and the callback hears "need_login".
     */
    public void request(String url, @Nullable String body, String cookies, String userAgent, final Map<String, String> headers, ResultCallback<String> callback) {
        if (TextUtils.isEmpty(cookies)) {
            callback.onFailure("need_login");
            return;
        }


        final Request.Builder requestBuilder = new Request.Builder()
                .url(url);

        requestBuilder
                .header("Cookie", cookies)
                .header("User-Agent", userAgent);

        // Shared headers are applied after Cookie and User-Agent, so a stored Cookie or User-Agent
        // entry replaces them. The per-call headers below override both.
        for (String key : this.headers.keySet()) {
            requestBuilder.header(key, this.headers.get(key));
        }

        for (String key : headers.keySet()) {
            requestBuilder.header(key, headers.get(key));
        }

        // A body turns the request into a form POST
        if (body != null) {
            // The body string is sent exactly as given under the form content type, so it must
            // already be form-encoded.
            RequestBody requestBody = RequestBody.create(
                    body,
                    FORM_MEDIA_TYPE);
            requestBuilder.post(requestBody);
        }
        final Request request = requestBuilder.build();
        final Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Logs the request body object, only the header names (not their values), and the
                // response summary.
                log("body:" + call.request().body());
                log("header:" + call.request().headers().names());
                log("response:" + response);
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    callback.onFailure(null);
                    return;
                }

                callback.onSuccess(Objects.requireNonNull(response.body()).string());
            }
        });
    }

    /**
     * Parses the request_headers preference as a JSON object and replaces the whole shared map
     * with it. An empty or missing preference keeps the current entries. Within the shown code it
     * runs only from the constructor.
     */
    public void loadHeaders() {
        Gson gson = new Gson();
        String jsonInfo = PrefHelper.getDefaultPreferences().getString("request_headers", "");
        if (!TextUtils.isEmpty(jsonInfo)) {
            headers.clear();
            headers.putAll((Map<String, String>) gson.fromJson(jsonInfo, Map.class));
        }
    }
}
