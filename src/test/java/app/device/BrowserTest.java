package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import app.StandInServerRule;
import app.download.DownloadGramClient;
import app.model.ListUpdateEvent;
import device.BrowserShadow;

/** The app's WebViews on the device stand-in's browser, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowserShadow.class)
public class BrowserTest {
    @ClassRule
    public static final StandInServerRule SERVER = new StandInServerRule();

    /** The link is posted to downloadgram.org; the page and the link (its '%' kept) reach JsBridge.doPost. */
    @Test
    public void downloadGramPageEndsInTheBridgesList() {
        String link = "https://www.instagram.com/p/CAliceAlbum1/?igsh=a%2Fb";
        EventBus.getDefault().removeAllStickyEvents();
        DownloadGramClient.INSTANCE.download(link);
        shadowOf(Looper.getMainLooper()).idle();
        ListUpdateEvent event = EventBus.getDefault().getStickyEvent(ListUpdateEvent.class);
        assertEquals(10, event.getType());
        assertEquals(3, event.getList().size());
        assertEquals(link, event.getList().get(0).getUrl());
    }

    /** The login answer's Set-Cookie is kept for the real host and sent on the redirect: the root page stays. */
    @Test
    public void sessionCookieIsKeptAndSentBack() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        webView.setWebViewClient(new WebViewClient());
        webView.postUrl("https://www.instagram.com/accounts/login/ajax/", "username=bob&password=short-clips".getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CookieManager.getInstance().getCookie("https://www.instagram.com/").contains("sessionid="));
        assertEquals("https://www.instagram.com/", webView.getUrl());
    }
}
