/*
 * Drives LoginActivity's WebView under Robolectric with BrowserShadow, which loads pages from the
 * class rule's server and can fill in and submit forms. open builds the activity and idles the
 * looper so the first page loads. submit types into the named fields and presses the Log in
 * button. await polls every 20 ms until a condition holds, failing after ten seconds on
 * SystemClock. The tests cover header capture, good and bad logins, back handling and the
 * page-load log.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebResourceRequest;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.LoginActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.StandInServerRule;
import app.helper.HttpHelper;
import app.helper.IntentUtil;
import app.helper.PrefHelper;
import app.server.PostsTest;
import device.BrowserShadow;
import prefs.FlagStore;

/** Logging in on the login screen's web page, against the stand-in server through the device stand-in's browser. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowserShadow.class)
public class LoginTest {
    private static final String LOGIN = "https://www.instagram.com/accounts/login/";

    @ClassRule
    public static final StandInServerRule SERVER = new StandInServerRule();

    private static LoginActivity open(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static void submit(LoginActivity login, String user, String password) throws Exception {
        // Gets the BrowserShadow behind this WebView so the test can type and submit as a user.
        BrowserShadow browser = Shadow.extract(login.webView);
        browser.type("username", user);
        browser.type("password", password);
        browser.submit("Log in");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is checked again on every round, so a condition that never becomes true
        // fails with timed out.
        for (long end = SystemClock.uptimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", SystemClock.uptimeMillis() < end);
        }
    }

    /**
     * The page's own requests carry X-IG-App-ID; the browser stand-in runs no page scripts, so the test hands
     * one such request to the screen's WebViewClient. Then the user logs in with the form.
     */
    @Test
    public void knownUserLogsInAndLaterApiCallsCarryTheSession() throws Exception {
        LoginActivity login = open(new Intent());
        assertEquals("utf-8", login.webView.getSettings().getDefaultTextEncodingName());
        assertEquals(LOGIN, login.binding.ampHtml.getText().toString());

        // The proxy answers getUrl with the login page and every other call with this map, so
        // getRequestHeaders returns both headers.
        Map<String, String> headers = new HashMap<>(Map.of("X-IG-App-ID", "1234", "Referer", LOGIN));
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse(LOGIN) : headers);
        // The client returns null and lets the WebView load the request itself, but keeps
        // X-IG-App-ID in preferences and in HttpHelper's headers.
        assertNull(shadowOf(login.webView).getWebViewClient().shouldInterceptRequest(login.webView, request));
        await(() -> PrefHelper.getDefaultPreferences().getString("request_headers", "").contains("X-IG-App-ID")
                && "1234".equals(HttpHelper.getInstance().headers.get("X-IG-App-ID")));
        // Only X-IG-App-ID is kept; Referer is not stored.
        assertFalse(PrefHelper.getDefaultPreferences().getString("request_headers", "").contains("Referer"));

        submit(login, "bob", "short-clips");
        // After a good login the page moves on to the site's home URL.
        assertEquals("https://www.instagram.com/", login.binding.ampHtml.getText().toString());
        assertTrue(FlagStore.isSet("is_login"));
        assertEquals("bob", PrefHelper.getDefaultPreferences().getString("sp_username", ""));
        assertTrue(login.isFinishing()); // JsBridge's type-16 event

        // The saved-posts call for bob returns two items, so the client now sends the session that
        // login set.
        assertEquals(2, ((List<?>) PostsTest.load(cb -> IntentUtil.getRepository().getSavedInfos("bob", cb))).size());
    }

    @Test
    public void wrongPasswordStaysOnTheLoginPage() throws Exception {
        LoginActivity login = open(new Intent());
        submit(login, "bob", "wrong");
        // A wrong password leaves the browser on the login page, with no login flag and no cookie.
        assertEquals(LOGIN, login.webView.getUrl());
        assertFalse(login.isFinishing());
        assertFalse(FlagStore.isSet("is_login"));
        assertEquals("", IntentUtil.getInstance().getCookie());
    }

    /** Opened from the login reminder as the only screen, back opens the main page (TempServiceTest); else it just closes. */
    @Test
    public void backClosesThePageUnlessTheReminderOpenedItAlone() {
        LoginActivity plain = open(new Intent());
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
        LoginActivity fromReminder = open(new Intent().putExtra("Notification_type", 10002)); // the first is not destroyed yet
        fromReminder.onBackPressed();
        assertTrue(fromReminder.isFinishing());
        // The plain screen is still alive, so the reminder screen is not the only one, and back
        // starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginPageStillLoadingFiveSecondsAfterAProgressReportIsLogged() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Reports 40% progress and then lets five seconds pass without the page finishing, which
        // makes the screen log PageLoadError under the Analytics tag.
        shadowOf(login.webView).getWebChromeClient().onProgressChanged(login.webView, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains("PageLoadError")));
    }
}
