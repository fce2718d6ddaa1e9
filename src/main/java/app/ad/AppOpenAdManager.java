/*
 * Keeps one MaxAppOpenAd per unit id, created on first load and reused by every later load.
 * loadAds records the application, the splash class and the ids, then loads each one. show stores
 * the caller's callback; the listener's hidden and display-failed events both go through closed,
 * which fires that callback at most once and loads the unit again. The single instance comes from
 * InstanceHolder.
 */
package app.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.Logger2;

/**
 * App-open ads: loaded when AdManager starts, shown by the splash screen. One ad per unit id; a shown
 * or failed ad is loaded again.
 */
public class AppOpenAdManager {
    /** True once an app-open ad has loaded while ads were on: the splash screen then shows one. */
    public static boolean adEnabled = false;

    public final List<String> adUnitIds = new ArrayList<>();
    /**
     * A LinkedHashMap, so show tries ads in the order their units were first loaded.
     */
    public final Map<String, MaxAppOpenAd> ads = new LinkedHashMap<>();
    public Application application;
    /** The splash screen that loadAds was given: a return from the background opens it. */
    public Class<?> splashActivity;
    public WeakReference<Activity> activityRef;
    public Callback callback;

    public static AppOpenAdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void loadAds(Application application, Class<?> splashActivity, List<String> ids) {
        this.application = application;
        this.splashActivity = splashActivity;
        // The id list is replaced, but ads already in the map stay there and are reused when their
        // id comes back.
        adUnitIds.clear();
        adUnitIds.addAll(ids);
        for (String adUnitId : adUnitIds) {
            loadAd(adUnitId);
        }
    }

    public void preloadAds(Activity activity) {
        // The activity is stored first, so any ad created in this pass uses it as its context.
        // Units whose ad is ready are not reloaded.
        setActivity(activity);
        for (String adUnitId : adUnitIds) {
            MaxAppOpenAd ad = ads.get(adUnitId);
            if (ad == null || !ad.isReady()) {
                loadAd(adUnitId);
            }
        }
    }

    /** Back from the background on another screen: the splash screen opens over it for a hot start. */
    public void onForeground(Activity activity) {
        // The isInstance check keeps the splash screen from starting itself again.
        if (splashActivity != null && !splashActivity.isInstance(activity)) {
            activity.startActivity(new Intent(activity, splashActivity).putExtra("is_hot_start", true));
        }
    }

    /** Shows the first ready ad; callback.onAdClosed comes when it closes, or at once when none is ready. */
    public void show(Callback callback) {
        for (MaxAppOpenAd ad : ads.values()) {
            if (ad.isReady()) {
                // The callback is stored only when an ad is actually shown. Otherwise it runs at
                // once below.
                this.callback = callback;
                ad.showAd();
                return;
            }
        }
        callback.onAdClosed();
    }

    public void loadAd(String adUnitId) {
        MaxAppOpenAd ad = ads.get(adUnitId);
        if (ad == null) {
            // A live activity is preferred and the application is the fallback. With neither, for
            // example before loadAds with no activity set, nothing is created or loaded.
            Context context = activityRef != null && activityRef.get() != null ? activityRef.get() : application;
            if (context == null) return;
            ad = new MaxAppOpenAd(adUnitId, context);
            ad.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    // This copies AdConfig.enabled at every load, so a later load can set the flag
                    // back to false.
                    adEnabled = AdConfig.enabled;
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    Logger2.debug("AppOpenAdManager", "onAdDisplayed");
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    closed(maxAd.getAdUnitId());
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    Logger2.debug("AppOpenAdManager", "onAdClicked");
                }

                @Override
                public void onAdLoadFailed(String unitId, MaxError error) {
                    // A failed load is only logged. The next preloadAds loads the unit again,
                    // since its ad is not ready.
                    Logger2.debug("AppOpenAdManager", "onAdLoadFailed:" + error.getMessage());
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
                    closed(maxAd.getAdUnitId());
                }
            });
            ads.put(adUnitId, ad);
        }
        // This runs for new ads and reused ones alike.
        ad.loadAd();
    }

    private void closed(String adUnitId) {
        if (callback != null) {
            // The callback is cleared before it is called, so a repeated event can't fire it
            // twice, and a callback that calls show again keeps its new callback.
            Callback done = callback;
            callback = null;
            done.onAdClosed();
        }
        // Loading again after each close or failure keeps an ad ready for the next show.
        loadAd(adUnitId);
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void clearActivityRef() {
        if (activityRef != null) {
            activityRef.clear();
            // After this, new ads use the application as their context.
            activityRef = null;
        }
    }

    public void clearCallback() {
        // After this, closing a shown ad calls no one.
        callback = null;
    }

    public interface Callback {
        void onAdClosed();
    }

    public static class InstanceHolder {
        /**
         * The holder class loads on the first getInstance, which creates the instance then.
         */
        public static final AppOpenAdManager INSTANCE = new AppOpenAdManager();
    }
}
