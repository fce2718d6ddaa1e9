/*
 * Device stand-in, the browser's part (our own code, written from the app's WebView users): Robolectric's
 * WebView loads nothing, so this shadow fetches what the app loads or posts through the app's host setting
 * (app.helper.ServerSetting, i.e. from the stand-in server), keeps the answers' cookies in CookieManager under
 * the real host and sends them back, follows redirects (asking shouldOverrideUrlLoading), then calls the
 * WebViewClient's onPageStarted/onPageFinished and the WebChromeClient's onReceivedTitle/onProgressChanged(100).
 * Of scripts it runs only what the app injects: javascript:window.<interface>.<method>(args) on an object added
 * with addJavascriptInterface, an argument being a JSON string literal or the page's HTML (....innerHTML or
 * ....outerHTML). Loads and scripts run on the main looper, as posted tasks. For the device's user it also
 * fills in a page's form fields and sends a form when its submit button is tapped.
 */
package device;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.helper.ServerSetting;

@Implements(WebView.class)
public class BrowserShadow extends ShadowWebView {
    private static final Pattern CALL = Pattern.compile("(?s)\\s*window\\.(\\w+)\\.(\\w+)\\((.*)\\)\\s*;?\\s*");
    private static final Pattern TITLE = Pattern.compile("(?is)<title>(.*?)</title>");
    private static final Pattern FORM = Pattern.compile("(?is)<form([^>]*)>(.*?)</form>");
    private static final Pattern INPUT = Pattern.compile("(?is)<input([^>]*)>");

    @RealObject
    private WebView view;
    /** The page on show. */
    private String html = "";
    /** Its address on the stand-in server, and whether the app named it by the real host. */
    private String page;
    private boolean realPage;
    /** What the user typed into the page's fields, by name. */
    private final Map<String, String> typed = new HashMap<>();

    /** The page takes the place that its layout gives it, as a browser's view does (the real one asks its engine). */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return Shadow.directlyOn(view, View.class, "setFrame", ClassParameter.from(int.class, left),
                ClassParameter.from(int.class, top), ClassParameter.from(int.class, right), ClassParameter.from(int.class, bottom));
    }

    @Implementation
    protected void loadUrl(String url) {
        if (url.startsWith("javascript:")) {
            // Only a script that matches window.name.method(args) and names an added interface
            // does anything; any other javascript: URL is dropped, while a real WebView evaluates
            // it.
            new Handler(Looper.getMainLooper()).post(() -> run(Uri.decode(url.substring(11))));
            return;
        }
        super.loadUrl(url);
        if (url.matches("(?s)https?://.*")) {
            new Handler(Looper.getMainLooper()).post(() -> open(url, null));
        }
    }

    @Implementation
    protected void postUrl(String url, byte[] body) {
        super.loadUrl(url);
        new Handler(Looper.getMainLooper()).post(() -> open(url, body));
    }

    /** The page's form fields: the input names, a submit button as [its label]. */
    public List<String> fields() {
        List<String> fields = new ArrayList<>();
        for (Matcher input = INPUT.matcher(html); input.find(); ) {
            String name = attr(input.group(1), "name");
            if ("submit".equals(attr(input.group(1), "type")) || name != null) {
                fields.add(name == null ? "[" + attr(input.group(1), "value") + "]" : name);
            }
        }
        return fields;
    }

    public void type(String name, String text) {
        typed.put(name, text);
    }

    /** Sends the form whose submit button is labelled label, with what was typed into its fields. */
    public void submit(String label) throws IOException {
        for (Matcher form = FORM.matcher(html); form.find(); ) {
            StringBuilder body = new StringBuilder();
            boolean tapped = false;
            for (Matcher input = INPUT.matcher(form.group(2)); input.find(); ) {
                String name = attr(input.group(1), "name");
                if ("submit".equals(attr(input.group(1), "type"))) {
                    tapped |= label.equals(attr(input.group(1), "value"));
                } else if (name != null) {
                    String value = typed.getOrDefault(name, attr(input.group(1), "value"));
                    body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8")).append('=')
                            .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
                }
            }
            String action = attr(form.group(1), "action");
            action = new URL(new URL(page), action == null ? "" : action).toString();
            action = realPage ? realUrl(action) : action;
            if (tapped && "post".equalsIgnoreCase(attr(form.group(1), "method"))) {
                view.postUrl(action, body.toString().getBytes(StandardCharsets.UTF_8));
            } else if (tapped) {
                view.loadUrl(action + "?" + body);
            }
        }
    }

    private static String attr(String tag, String name) {
        Matcher m = Pattern.compile("(?i)\\b" + name + "=\"([^\"]*)\"").matcher(tag);
        return m.find() ? m.group(1) : null;
    }

    /** The real host's address of a stand-in server address (cookies belong to the real host). */
    private static String realUrl(String url) {
        String server = System.getProperty(ServerSetting.KEY);
        return server != null && url.startsWith(server + "/") ? "https://" + url.substring(server.length() + 1) : url;
    }

    private void open(String url, byte[] body) {
        // redirects are shown in the form the app asked for: with the real host when it gave one
        boolean real = !url.equals(ServerSetting.rewrite(url));
        String fetch = ServerSetting.rewrite(url);
        try {
            for (int hops = 0; ; hops++) {
                HttpURLConnection c = (HttpURLConnection) new URL(fetch).openConnection();
                c.setInstanceFollowRedirects(false);
                String cookies = CookieManager.getInstance().getCookie(realUrl(fetch));
                if (cookies != null) {
                    c.setRequestProperty("Cookie", cookies);
                }
                if (body != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = c.getResponseCode();
                for (Map.Entry<String, List<String>> header : c.getHeaderFields().entrySet()) {
                    for (int i = 0; "Set-Cookie".equalsIgnoreCase(header.getKey()) && i < header.getValue().size(); i++) {
                        CookieManager.getInstance().setCookie(realUrl(fetch), header.getValue().get(i));
                    }
                }
                String location = c.getHeaderField("Location");
                if (code / 100 == 3 && location != null && hops < 20) {
                    fetch = new URL(new URL(fetch), location).toString();
                    body = null;
                    if (getWebViewClient() != null && getWebViewClient().shouldOverrideUrlLoading(view, real ? realUrl(fetch) : fetch)) {
                        return;
                    }
                    continue;
                }
                // An answer of 400 or above is shown as the page and ends in onPageFinished
                // without an onReceivedHttpError call, whereas a real WebView reports such status
                // codes to onReceivedHttpError.
                try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
                    html = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                page = fetch;
                realPage = real;
                typed.clear();
                show(real ? realUrl(fetch) : fetch);
                return;
            }
        } catch (IOException e) {
            if (getWebViewClient() != null) {
                // Only the older onReceivedError with an int code is called, so a client that
                // overrides just the WebResourceRequest form hears nothing here, while a real
                // WebView calls that form.
                getWebViewClient().onReceivedError(view, WebViewClient.ERROR_CONNECT, String.valueOf(e), url);
            }
        }
    }

    private void show(String url) {
        pushEntryToHistory(url);
        WebViewClient client = getWebViewClient();
        WebChromeClient chrome = getWebChromeClient();
        if (client != null) {
            client.onPageStarted(view, url, null);
        }
        if (chrome != null) {
            Matcher title = TITLE.matcher(html);
            chrome.onReceivedTitle(view, title.find() ? title.group(1) : url);
            chrome.onProgressChanged(view, 100);
        }
        if (client != null) {
            client.onPageFinished(view, url);
        }
    }

    /** window.name.method(args): calls that @JavascriptInterface method of the object added under name. */
    private void run(String script) {
        Matcher m = CALL.matcher(script);
        Object target = m.matches() ? getJavascriptInterface(m.group(1)) : null;
        if (target == null) {
            return;
        }
        List<Object> args = new ArrayList<>();
        String list = m.group(3);
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i <= list.length() && !list.isBlank(); i++) {
            if (i == list.length() || list.charAt(i) == ',' && !quoted) {
                args.add(value(list.substring(start, i).trim()));
                start = i + 1;
            } else if (list.charAt(i) == '\\') {
                i++;
            } else if (list.charAt(i) == '"') {
                quoted = !quoted;
            }
        }
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(m.group(2)) && method.getParameterCount() == args.size()
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                try {
                    // The interface method runs on the main thread as a looper task, whereas a
                    // real WebView calls JavascriptInterface methods on a background thread of its
                    // own.
                    method.invoke(target, args.toArray());
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }

    private Object value(String expression) {
        if (expression.startsWith("\"")) {
            try {
                return new JSONArray("[" + expression + "]").getString(0);
            } catch (JSONException e) {
                throw new IllegalArgumentException(expression, e);
            }
        }
        if (expression.endsWith(".innerHTML")) {
            return html.replaceFirst("(?is)^\\s*(<!doctype[^>]*>)?\\s*<html[^>]*>", "").replaceFirst("(?is)</html>\\s*$", "");
        }
        return expression.endsWith(".outerHTML") ? html : null;
    }
}
