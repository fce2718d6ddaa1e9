/*
 * Hosts the Instagram login page in a WebView and records the session once the user signs in.
 * setupWebView configures cookies and JavaScript, then watches navigation. Reaching the one-tap
 * URL or the home URL counts as logged in: it sets the is_login flag and posts ListUpdateEvent 14.
 * Intercepted requests that carry X-IG-App-ID have their headers saved to preferences for
 * HttpHelper. On the home page, injected JavaScript hands the page HTML to the JsBridge registered
 * as java_obj, and an event of type 16 received in onUserNameSaved finishes the activity.
 * onDestroy reports success or failure from the is_login flag and unregisters from EventBus.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity;

import app.model.ListUpdateEvent;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.base.BaseActivity;

import prefs.FlagStore;

import app.helper.HttpHelper;
import app.helper.IntentUtil;
import app.helper.Navigator;
import app.helper.JsBridge;
import app.helper.PrefHelper;

import java.util.Map;

import util.TaskRunner;
import util.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.ui.binding.ActivityLoginBinding;

import analytics.Analytics;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    public String logTag = getActivityName();
    public WebView webView;

    public int notificationType = -1; // 推送进入会传递通知类型，这里默认是-1；如果是别的方式进入不传递值

    @Override
    public ActivityLoginBinding inflateBinding(@NonNull @NotNull LayoutInflater inflater) {
        return ActivityLoginBinding.inflate(inflater);
    }

    /**
     * Acts only on type 16. It re-posts type 14, marks is_login and closes, the same steps taken
     * when a login URL is seen, so either path ends with the flag set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserNameSaved(ListUpdateEvent listUpdateEvent) {
        if (listUpdateEvent.getType() == 16) {
            EventBus.getDefault().post(new ListUpdateEvent(14, null));
            FlagStore.markSet("is_login");
            finish();
        }
    }

    @Override
    public void initViews() {
        // The address label starts at the login URL; the WebView client overwrites it with each
        // page URL as that page starts and finishes.
        binding.ampHtml.setText("https://www.instagram.com/accounts/login/");
        webView = binding.webview;
        Analytics.getInstance(this).logEvent("开始跳转到ins 登录页面-3", "");
        setupWebView();
    }

    @Override
    public void onBackPressed() {
        // Same rule as the help screen, but for Notification_type 10002. Back opens the main
        // screen when MApp counts at most one activity; otherwise normal back handling applies.
        if (notificationType == 10002 && MApp.getInstance().getActivityCount() <= 1) {

            Navigator.openMain(this, null);
            finish();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any event can arrive and unregistered in onDestroy. onUserNameSaved
        // only receives events while registered.
        EventBus.getDefault().register(this);

        String key = "in_login_page";
        // One-time flag; later visits find it already set and skip marking it.
        if (!FlagStore.isSet(key)) {
            FlagStore.markSet(key);
        }

        notificationType = this.getIntent().getIntExtra("Notification_type", -1);
        if (notificationType == 10002) {
            Analytics.getInstance(MApp.getAppContext()).logEventWithParam("Push_time", "exit_log_in", "click");
        }

        Analytics.getInstance(MApp.getAppContext()).logEvent("download_usage", "login_page");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String key = "is_login";
        // is_login is set by the URL checks or by onUserNameSaved. If the flag still reads unset
        // when the page closes, the visit is logged as a failed login.
        if (!FlagStore.isSet(key)) {

            Analytics.getInstance(this).logEvent("登录结果-3", "失败");
            Analytics.getInstance(MApp.getAppContext()).logEventWithCode(
                    "first_loginfail",
                    "first_loginfail",
                    "K17");
            Analytics.getInstance(MApp.getAppContext()).logEvent("download_usage", "InsLoginfail");
        } else {

            Analytics.getInstance(MApp.getAppContext()).logEventWithCode(
                    "first_login_success",
                    "first_login_success",
                    "K16");
            Analytics.getInstance(MApp.getAppContext()).logEvent("download_usage", "InsLoginSuccess");
        }
        Analytics.getInstance(this).logEvent("返回首页-3", "");
        // Pairs with the register call in onCreate; without it, EventBus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);

    }

    public final void setupWebView() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // setAcceptThirdPartyCookies exists only from API 21 onward, hence the version check;
        // older devices rely on setAcceptCookie alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            cookieManager.setAcceptThirdPartyCookies(webView, true);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must stay enabled, because onPageFinished runs javascript: code that calls
        // java_obj.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.ampHtml.setText(url);
                if (url.equals("https://www.instagram.com/accounts/login/")) {

                    Analytics.getInstance(LoginActivity.this).logEvent("跳转加载中-3", "");

                }
                logMessage("start url:" + url);
                // IntentUtil's cache is cleared on every page start, before any login check runs.
                IntentUtil.getInstance().clearCache();

                // Only these two URLs count as a completed login. Any other URL just updates the
                // label and the log.
                if (url.equals("https://www.instagram.com/accounts/onetap/?next=%2F") ||
                        url.equals("https://www.instagram.com/")
                ) {
                    Analytics.getInstance(LoginActivity.this).logEvent("登录", "成功");
                    Analytics.getInstance(LoginActivity.this).logEvent("登录结果-3", "成功");
                    Analytics.getInstance(MApp.getAppContext()).logEvent("Download_usage", "InsLoginSuccess");

                    // The header reload runs through TaskRunner instead of inside the WebView
                    // callback, and it uses whatever shouldInterceptRequest has saved so far.
                    TaskRunner.getInstance().when(
                            () -> HttpHelper.getInstance().loadHeaders()
                    );

                    EventBus.getDefault().post(new ListUpdateEvent(14, null));
                    FlagStore.markSet("is_login");
                    // Only the one-tap URL closes the page here. The home URL stays open so that
                    // onPageFinished can inject the username script.
                    if (url.equals("https://www.instagram.com/accounts/onetap/?next=%2F")) {
                        finish();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.ampHtml.setText(url);
                // The cookie for the login URL is read only to log whether one exists.
                String cookie = cookieManager.getCookie("https://www.instagram.com/accounts/login/");
                logMessage("finish url:" + url);
                // session cookies are not written to the log
                Logger2.log(logTag, "cookie:" + (cookie == null ? "none" : "[redacted]"));
                if (url.equals("https://www.instagram.com/accounts/login/")) {
                    Analytics.getInstance(MApp.getAppContext()).logEvent("Download_usage", "PageLoadSuccess");
                }
                if (url.equals("https://www.instagram.com/accounts/onetap/?next=%2F") ||
                        url.equals("https://www.instagram.com/")) {

                    EventBus.getDefault().post(new ListUpdateEvent(14, null));
                    FlagStore.markSet("is_login");

                    // The script's java_obj name must match the interface added at the end of
                    // setupWebView. The whole HTML of the page is passed to getUserName as one
                    // string.
                    webView.loadUrl("javascript:window.java_obj.getUserName" +
                            "(document.getElementsByTagName('html')[0].innerHTML);");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger2.log(logTag, "error url:" + webView.getUrl());
                Logger2.log(logTag, "errorCode:" + errorCode + ",description:" + description + ":failingUrl:" + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this WebView, and returning true marks the load as
                // handled, so navigation never leaves for another app.
                view.loadUrl(url);
                return true;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // WebView calls this on a background thread, not the main thread. Only requests
                // carrying X-IG-App-ID are captured; the rest pass through untouched.
                Map<String, String> requestHeaders = request.getRequestHeaders();
                if (requestHeaders.containsKey("X-IG-App-ID")) {
                    Gson gson = new Gson();
                    // Referer is removed from the map before serializing, so the headers saved
                    // under request_headers never contain it.
                    requestHeaders.remove("Referer");

                    TaskRunner.getInstance().when(
                            () -> {
                                SharedPreferences defaultPreferences = PrefHelper.getDefaultPreferences();
                                String json = gson.toJson(requestHeaders);
                                defaultPreferences.edit().putString("request_headers", json).apply();
                                HttpHelper.getInstance().loadHeaders();
                            }
                    );
                }


                // Returning the default response leaves the request itself unchanged; saving the
                // headers is only a side effect.
                return super.shouldInterceptRequest(view, request);
            }
        });

        // logging for load error
        webView.setWebChromeClient(new WebChromeClient() {
            // Logs PageLoadError when it is given the login URL with a progress value below 100.
            private void reportLoadError(String url, int progress) {
                if ("https://www.instagram.com/accounts/login/".equals(url) && progress < 100) {
                    logMessage("PageLoadError");
                    Analytics.getInstance(MApp.getAppContext()).logEvent("Download_usage", "PageLoadError");
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                String url = view.getUrl();
                logMessage("url:" + url + " progress:" + newProgress);
                // Each progress report below 100 on the login URL posts its own check 5000 ms
                // later. That check receives the url and progress captured at this moment, not the
                // page state after the delay.
                if ("https://www.instagram.com/accounts/login/".equals(url) && newProgress < 100) {
                    TaskRunner.postDelayed(
                            5000L,
                            () -> reportLoadError(url, newProgress)
                    );
                }
            }
        });

        // The first load starts here. The java_obj interface added on the next line is what the
        // script injected in onPageFinished calls.
        webView.loadUrl("https://www.instagram.com/accounts/login/");
        webView.addJavascriptInterface(new JsBridge(), "java_obj");
    }

    public final void logMessage(String message) {
        Logger2.debug(logTag, message);
    }

}
