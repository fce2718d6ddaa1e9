package app.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        // Clears sticky events, so a ListUpdateEvent left by an earlier test cannot satisfy the
        // check.
        EventBus.getDefault().removeAllStickyEvents();
        DownloadGramClient.INSTANCE.download(link);
        // Runs the page load and the bridge call posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        ListUpdateEvent event = EventBus.getDefault().getStickyEvent(ListUpdateEvent.class);
        assertEquals(10, event.getType());
        assertEquals(3, event.getList().size());
        // The first item's URL equals the link exactly, with its %2F not decoded.
        assertEquals(link, event.getList().get(0).getUrl());
    }
}
