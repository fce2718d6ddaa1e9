/*
 * Runs the ad layer on Robolectric: interstitials shown through ClickCounter and AdManager,
 * AdConfig's daily show count, minimum interval and per-placement frequency rules, the app-open
 * ad, and the native-ad cache. AdConfig and the managers keep static or singleton state that lives
 * across tests, so setUp drops loaded interstitials, the current unit id and the last show time
 * before each test. Loads and ad callbacks run as tasks posted to the main looper. Each test
 * therefore calls idle() between steps, and an assertion made before an idle sees the state before
 * that stage runs.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingClient;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.download.ClickCounter;
import iab.AppState;
import kotlin.Unit;
import l3.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    /**
     * The application context, read once per test instance; AdConfig keeps its counts and dates in
     * preferences reached through it.
     */
    private final Context context = MApp.getAppContext();
    private Activity activity;

    @Before
    public void setUp() {
        // the managers are process-wide singletons: forget ads loaded for earlier tests
        InterstitialAdManager.getInstance().ads.clear();
        // Clearing the unit id as well as the loaded ads means the first show in a test never
        // finds a unit left over from an earlier one.
        InterstitialAdManager.getInstance().currentAdUnitId = null;
        // Zero puts the last show far in the past, so the 5000 ms minimum interval (see the
        // interval test) never holds back the first show.
        AdConfig.lastShowTime = 0;
        // A fresh, fully set-up activity gives every show in this test a host that is resumed and
        // not finishing.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper and does not move its clock, so
        // anything posted with a delay stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showThroughClickCounter(List<Boolean> results) {
        // The callback records whether an ad was shown before the action went on; the Kotlin
        // lambda must return Unit.INSTANCE to satisfy the function type.
        ClickCounter.INSTANCE.showAd(activity, "download_help", shown -> {
            results.add(shown);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void clickCounterShowsInterstitialsThenTurnsAdsOffAfterThree() {
        List<String> calls = new ArrayList<>();
        AdManager.getInstance().showInterstitialWithCallback(activity, "p", new c3.AdShowCallback() {
            @Override
            public void onDone(String placement) {
                calls.add(placement);
            }
        });
        // onDone gets back the placement it was called with, so a caller can tell which request
        // finished.
        assertEquals(List.of("p"), calls); // no unit ready: the caller is told at once, not left waiting
        List<Boolean> results = new ArrayList<>();
        showThroughClickCounter(results);
        assertEquals(List.of(false), results); // nothing loaded yet: goes on at once, loading starts
        // Each round: idle lets the load started by the previous call finish, the next call finds
        // a loaded ad and holds the action back, and the second idle shows and closes the ad,
        // which appends true.
        for (int i = 0; i < 3; i++) {
            idle();
            // Every show stores a new last-show time, and without this reset the 5 s interval
            // would make the next call go on at once with false.
            AdConfig.lastShowTime = 0;
            showThroughClickCounter(results);
            assertEquals(i + 1, results.size()); // the action waits for the ad to close
            idle(); // the ad is displayed and closed, then the action goes on
        }
        assertEquals(List.of(false, true, true, true), results);
        assertEquals(3, AdConfig.getShowCount(context));
        // After the third counted show ads are switched off for the process, even though the
        // bundled daily limit checked in the next test is 7.
        assertFalse(AdConfig.enabled);
        AdConfig.lastShowTime = 0;
        showThroughClickCounter(results);
        // The fifth result is false: with ads off the action goes on at once and shows nothing.
        assertFalse(results.get(4));
    }

    @Test
    public void unpaidUserStaysNonVipWithTheBundledConfigApplied() {
        AppState state = AppState.getInstance();
        // Robolectric provides no billing service, so the purchase flow returns
        // BILLING_UNAVAILABLE without changing the VIP state.
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                state.launchPurchase(activity, "vip_year", "subs").getResponseCode());
        assertFalse(state.isVip());
        assertFalse(state.isMonthlyVip() || state.isYearlyVip());
        assertFalse(MApp.getInstance().isPremium());
        assertTrue(AdConfig.enabled);
        assertEquals(7, AdConfig.maxShowCount);
        assertEquals(5000, AdConfig.intervalMillis);
    }

    @Test
    public void dailyCountResetsOnANewDayAndCapsShowsWithAMinimumInterval() {
        // A stored date in the past with a count of 5 makes the next reset check see a different
        // day.
        AdConfig.prefs.putString(context, "current_date", "2000-01-01");
        AdConfig.prefs.putInt(context, "ad_show_count", 5);
        // The day changed, so the count is zeroed, and the install date is found to be set
        // (greater than 0).
        AdConfig.checkDailyReset(context);
        assertEquals(0, AdConfig.getShowCount(context));
        assertTrue(AdConfig.getInstallDate(context) > 0);
        AdConfig.incrementShowCount(context);
        AdConfig.checkDailyReset(context); // same day: the count stays
        assertEquals(1, AdConfig.getShowCount(context));

        // Setting the count to 7 straight in preferences tests the cap: at 7 a show is still
        // allowed, and after one more increment (8) it is refused, so the limit of 7 is inclusive.
        AdConfig.prefs.putInt(context, "ad_show_count", 7);
        assertTrue(AdConfig.canShowAd(context));
        AdConfig.incrementShowCount(context);
        assertFalse(AdConfig.canShowAd(context));

        // isInInterval stays true while fewer than 5000 ms have passed since the last show: 1000
        // ms is inside the interval and 6000 ms is outside it.
        AdConfig.lastShowTime = System.currentTimeMillis() - 1000;
        assertTrue(AdConfig.isInInterval()); // 1 s after the last show, 5 s apart at least
        AdConfig.lastShowTime = System.currentTimeMillis() - 6000;
        assertFalse(AdConfig.isInInterval());
    }

    @Test
    public void frequencyRuleFollowsDaysSinceInstall() {
        // The parsed config gives placement "p" two rules, every attempt from day 0 and every
        // third attempt from day 3, and turns placement "off" off. applyConfig makes this the live
        // config for the checks below.
        AdConfig.applyConfig(AdManager.getInstance().parseConfig("{\"ad_enabled\":true,\"interval\":5000,\"ad_limit\":7,"
                + "\"frequency\":[{\"placement\":\"p\",\"enabled\":true,\"days\":[0,3],\"frequencies\":[1,3]},"
                + "{\"placement\":\"off\",\"enabled\":false}]}"));
        // An install date five days back falls under the day-3 rule, so attempt 3 passes and
        // attempt 4 does not.
        AdConfig.prefs.putLong(context, "install_data", System.currentTimeMillis() - 5 * DateUtils.DAY_MILLIS);
        assertTrue(AdConfig.checkFrequency(context, "p", 3)); // from day 3 on: every third attempt
        assertFalse(AdConfig.checkFrequency(context, "p", 4));
        AdConfig.prefs.putLong(context, "install_data", System.currentTimeMillis());
        assertTrue(AdConfig.checkFrequency(context, "p", 4)); // day 0: every attempt
        // A placement whose rule is disabled is refused on every attempt, while a placement with
        // no rule at all is always allowed.
        assertFalse(AdConfig.checkFrequency(context, "off", 0));
        assertTrue(AdConfig.checkFrequency(context, "no_rule", 1));
        // The first call returns 0 and leaves 1 in the count, which the second call, passing
        // false, reports.
        assertEquals(0, AdConfig.changeShowCount(context, true, "p")); // the count before the attempt
        assertEquals(1, AdConfig.changeShowCount(context, false, "p"));
    }

    @Test
    public void appOpenAdClosesBeforeTheSplashGoesOn() {
        // The app-open load that started with the application finishes here, so one ad is ready
        // before show is called.
        idle(); // MApp started loading the app-open unit
        assertTrue(AppOpenAdManager.adEnabled);
        List<String> closed = new ArrayList<>();
        // The first show takes the ready ad and holds its callback until the ad closes. The second
        // call then finds nothing ready and calls back at once, which is why "none ready" is
        // recorded first.
        AppOpenAdManager.getInstance().show(() -> closed.add("shown"));
        AppOpenAdManager.getInstance().show(() -> closed.add("none ready"));
        assertEquals(List.of("none ready"), closed);
        // Idling closes the displayed ad, and only then does the first callback run.
        idle();
        assertEquals(List.of("none ready", "shown"), closed);
    }

    @Test
    public void nativeAdFillsTheBinderLayoutAndLeavesItsOldSlot() {
        List<View> loaded = new ArrayList<>();
        NativeAdManager.NativeAdCallback callback = new NativeAdManager.NativeAdCallback() {
            @Override
            public void onAdLoadFailed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded(View adView) {
                loaded.add(adView);
            }
        };
        NativeAdManager manager = NativeAdManager.getInstance();
        // The ad is inflated into the given binder layout and cached under the "test_native"
        // placement.
        manager.loadNativeAd(activity, "NATIVE_AD_UNIT_ID_1", "test_native", R.layout.admob_native_ads, callback);
        idle();
        View ad = loaded.get(0);
        assertNotNull(ad.findViewById(R.id.cta_button));
        // A view can have only one parent in Android. The ad is placed in a container to check
        // that a reload of the same placement hands back the cached view already detached.
        new FrameLayout(activity).addView(ad);
        manager.loadNativeAd(activity, "NATIVE_AD_UNIT_ID_1", "test_native", R.layout.admob_native_ads, callback);
        idle();
        // The reload delivers the same view object instead of inflating a new one, and has taken
        // it out of the FrameLayout.
        assertSame(ad, loaded.get(1));
        assertNull(ad.getParent());
        manager.destroyAds("test_native");
        assertFalse(manager.nativeAdCache.containsKey("test_native"));
        manager.loadNativeAd(activity, "NATIVE_AD_UNIT_ID_1", "test_native", R.layout.admob_native_ads, callback);
        // A destroy right after a load, before idle delivers anything, also leaves no cache entry
        // for the placement.
        manager.destroyAds("test_native"); // before any ad was delivered
        assertFalse(manager.nativeAdCache.containsKey("test_native"));
    }
}
