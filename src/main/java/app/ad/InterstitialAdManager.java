/*
 * Loads, keeps and shows AppLovin MAX interstitials for a list of unit ids, with one listener per
 * loaded ad driving the shared state. ads holds a unit only after its ad reports loaded.
 * showWithCallback shows the first ready unit and sets currentAdUnitId; the listener clears it
 * when the ad is displayed, fails or is hidden, and starts a fresh load. shouldShowAd is the gate:
 * it applies the AdConfig limit, the per-placement frequency counter and the time interval, and it
 * undoes the counter increment when the interval or a missing ready ad blocks the show. Loads need
 * a live activity from activityRef. Revenue goes to Adjust.
 */
package app.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import c3.AdResultListener;
import c3.AdShowCallback;
import util.Logger2;

/**
 * 插页广告管理器，这是一个单例类
 *
 * 它支持加载多个插页广告单元。
 * 此外，它提供了广告显示频率的逻辑，以及与Adjust SDK的收入追踪集成。
 * 使用内部静态类实现单例，保证线程安全和延迟加载。
 *
 * 广告事件处理
 * 每个广告单元在加载和显示过程中，会触发特定事件，如加载成功、加载失败、广告被点击等。
 */


public class InterstitialAdManager {

    public Application application;
    /**
     * Unit ids in show order; showWithCallback tries them front to back.
     */
    public final List<String> adUnitIds = new ArrayList<>();
    /**
     * Holds only loaded ads. Entries are added in onAdLoaded and removed when shown, when display
     * fails, or when preloadAds finds them not ready.
     */
    public final Map<String, MaxInterstitialAd> ads = new ConcurrentHashMap<>();
    /**
     * Callback from the latest showWithCallback; listener events from any unit report to it.
     */
    public AdShowCallback showCallback;
    public WeakReference<Activity> activityRef;
    /**
     * Unit whose ad is being shown. It is non-null from showAdUnit until the listener reports
     * display, display failure or hide.
     */
    public String currentAdUnitId = null;
    /**
     * Placement from the latest showWithCallback, used in listener analytics and callbacks.
     */
    public String placement;

    public AdResultListener adListener;

    //单例模式
    public InterstitialAdManager() {
    }

    public void clearActivityRef() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    public static InterstitialAdManager getInstance() {
        return InterstitialAdManager.InstanceHolder.getInstance();
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setActivity(Activity activity) {
        // The old reference is cleared before it is replaced. The activity is held weakly, so this
        // manager does not keep it alive.
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        activityRef = new WeakReference<>(activity);
    }

    public InterstitialAdManager setAdUnitIds(List<String> list) {
        // Appends, so an id added twice is tried twice.
        adUnitIds.addAll(list);
        return this;
    }

    public boolean isAdReady(Context context) {
        // Counts loaded entries without checking isReady, and also requires that AdConfig allows
        // ads.
        return this.ads.size() > 0 && AdConfig.canShowAd(context.getApplicationContext());
    }


    public void showWithCallback(Activity activity, String placement, AdShowCallback callback) {
        this.placement = placement;
        this.showCallback = callback;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        activityRef = new WeakReference<>(activity);
        // 遍历广告单元，尝试显示
        for (String adUnitId : adUnitIds) {
            // Checked before each unit, so once one unit starts showing, the rest are skipped.
            if (currentAdUnitId != null) return;
            showAdUnit(adUnitId);
        }
        // No unit started showing: the caller hears a failed show and goes on.
        if (currentAdUnitId == null && callback != null) {
            callback.onAdShowFailed(placement, "no ad ready");
            callback.onDone(placement);
        }
    }

    /**
     * 显示指定广告单元的广告
     *
     * @param adUnitId 广告单元ID
     */
    public final void showAdUnit(String adUnitId) {
        // A loaded but not-ready unit is skipped without reloading. An unknown unit starts a load,
        // which cannot serve this call.
        if (ads.containsKey(adUnitId)) {
            MaxInterstitialAd ad = ads.get(adUnitId);
            if (ad != null && ad.isReady()) {
                currentAdUnitId = adUnitId;
                ad.showAd();
            }
        } else {
            loadAd(adUnitId);
        }
    }

    //主动检查插页广告是否可以播放
    public boolean shouldShowAd(Activity activity, String placement) {
        Logger2.debug("AdInterstitialAdManager", "isInterAdLoadedAndNeedToShow");
        //展示插页广告的activity  -- 补广告机会
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        activityRef = new WeakReference<>(activity);


        // Logged on every call, before any check.
        analytics.Analytics.getInstance(activity).logEvent("inter_adaction", placement, "K1");
        // With nothing loaded yet, the call only starts loading and refuses.
        if (ads.isEmpty()) {
            Logger2.debug("AdInterstitialAdManager", "mInterMaps isEmpty");
            if (activityRef.get() != null) {
                preloadAds(activityRef.get());
            }
            return false;
        }
        // 强控检测
        if (!AdConfig.canShowAd(activityRef.get())) {
            // enabled is false both for VIP users and for a config that disables ads; both cases
            // are logged as vipuser.
            if (!AdConfig.enabled) {
                analytics.Analytics.getInstance(activityRef.get()).logEvent("inter_notshow", placement, "vipuser");
            } else {
                analytics.Analytics.getInstance(activityRef.get()).logEvent("inter_notshow", placement, "limits");
            }
            return false;
        }
        analytics.Analytics.getInstance(activityRef.get()).logEvent("inter_adshow", placement, "K2");
        //用于检查每次点击是否需要展示插页 -- 频控
        int currentCount = AdConfig.changeShowCount(activityRef.get(), true, placement);
        boolean frequencyAllowed =
                AdConfig.checkFrequency(activityRef.get(), placement, currentCount);
        if (!frequencyAllowed) {
            return false;
        }
        // 检查最小间隔时间 -- 节流
        if (AdConfig.isInInterval()) {
            // Undoing the increment keeps a throttled tap from using up a frequency slot.
            AdConfig.changeShowCount(activityRef.get(), false, placement);
            analytics.Analytics.getInstance(activityRef.get()).logEvent("inter_notshow", placement, "intervals");
            return false;
        }
        analytics.Analytics.getInstance(activityRef.get()).logEvent("inter_needshow", placement, "K3");
        // 检查是否有已就绪的插页
        boolean hasReadyAd = false;
        // Any ready unit is enough here; showWithCallback decides later which one shows.
        for (MaxInterstitialAd ad : ads.values()) {
            if (ad.isReady()) {
                hasReadyAd = true;
                break;
            }
        }
        if (!hasReadyAd) {
            // The increment is undone here too. isInInterval above has already moved lastShowTime,
            // though, so the next attempt within the interval is throttled.
            AdConfig.changeShowCount(activityRef.get(), false, placement);
            analytics.Analytics.getInstance(activityRef.get()).logEvent("inter_showfailed", placement, "no_resource");
        }
        return hasReadyAd;

    }

    public void preloadAds(Activity activity) {
        if (activity == null) return;
        if (!AdConfig.canShowAd(activity)) {
            return;
        }
        // An existing reference is kept, so loads may use an earlier activity than the one passed
        // in.
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }
        // 遍历广告单元，加载预设的广告
        for (String adUnitId : adUnitIds) {
            if (!ads.containsKey(adUnitId)) {
                // 如果没有广告，加载一个新广告
                loadAd(adUnitId);
            } else {
                //预加载
                MaxInterstitialAd ad = ads.get(adUnitId);
                // A loaded ad that is no longer ready is taken out and reloaded in place; its own
                // listener puts it back when onAdLoaded fires.
                if (ad != null && !ad.isReady()) {
                    ads.remove(adUnitId);
                    ad.loadAd();
                }

            }
        }
    }


    /**
     * 加载指定广告单元的广告
     *
     * @param adUnitId 广告单元ID
     */
    public final void loadAd(String adUnitId) {
        // Without a live activity, the load is dropped silently.
        if (activityRef == null || activityRef.get() == null) return;

        // Each load creates a new ad object with its own listener, and the listener captures that
        // object for onAdLoaded.
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adUnitId, activityRef.get());
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Logger2.debug("AdInterstitialAdManager", "onAdLoaded");
                // An existing entry for the unit is kept, so a second load for the same unit does
                // not replace it.
                if (!ads.containsKey(ad.getAdUnitId())) {
                    ads.put(ad.getAdUnitId(), interstitialAd);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Logger2.debug("AdInterstitialAdManager", "onAdDisplayed");
                // Analytics and the global show count run only when setApplication was called and
                // a placement is set.
                if (application != null && !TextUtils.isEmpty(placement)) {
                    // getHourInterval reads currentAdUnitId, which is cleared further down, so
                    // these events must stay before that step.
                    analytics.Analytics.getInstance(application.getApplicationContext()).logEvent("inter_showsuccess", placement, "show_" + AdManager.getInstance().getHourInterval(currentAdUnitId));
                    analytics.Analytics.getInstance(application.getApplicationContext()).logEvent("AdShow_" + AdManager.getInstance().getHourInterval(currentAdUnitId), placement, ad.getNetworkName());
                    analytics.Analytics.getInstance(application.getApplicationContext()).logEvent("AdShow_All", placement, ad.getNetworkName());
                    // This is the daily count that canShowAd checks.
                    AdConfig.incrementShowCount(application.getApplicationContext());
                }
                if (currentAdUnitId != null) {
                    // The shown ad is dropped and a fresh one is loaded for the same unit, then
                    // onAdShowed fires; onDone waits for onAdHidden.
                    ads.remove(currentAdUnitId);
                    loadAd(currentAdUnitId);
                    currentAdUnitId = null;
                    if (showCallback != null) showCallback.onAdShowed(placement);
                }

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (application != null && !TextUtils.isEmpty(placement)) {
                    analytics.Analytics.getInstance(application.getApplicationContext()).logEventWithCode("inter_showfailed", placement, error.getCode());
                }
                // The failed unit is dropped and reloaded the same way as after a display.
                if (currentAdUnitId != null) {
                    ads.remove(currentAdUnitId);
                    loadAd(currentAdUnitId);
                    currentAdUnitId = null;
                }
                if (showCallback != null) {
                    showCallback.onAdShowFailed(placement, error.getMessage());
                    // onDone follows a display failure just as it follows a dismissal in
                    // onAdHidden.
                    showCallback.onDone(placement);
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Logger2.debug("AdInterstitialAdManager", "onAdHidden");
                if (showCallback != null) {
                    showCallback.onAdDismissed(placement);
                    showCallback.onDone(placement);
                }
                // 如果 activityRef 存在且不为空，则对广告单元进行加载. A unit that onAdDisplayed
                // already reloaded (it clears currentAdUnitId) is not loaded a second time.
                if (currentAdUnitId != null && activityRef != null && activityRef.get() != null) {
                    loadAd(ad.getAdUnitId());
                }
                currentAdUnitId = null;
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Logger2.debug("AdInterstitialAdManager", "onAdClicked");
                if (showCallback != null)
                    showCallback.onAdClicked();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // A failed load only logs; the unit stays out of ads until another loadAd or
                // preloadAds.
                Logger2.debug("AdInterstitialAdManager", "onAdLoadFailed:" + error.getMessage());
            }
        });

        interstitialAd.setRevenueListener(ad -> trackAdRevenue(ad));
        interstitialAd.loadAd();
    }

    /**
     * 追踪广告收入
     *
     * @param ad 最大广告对象
     */
    public static void trackAdRevenue(MaxAd ad) {
        // 创建AdjustAdRevenue对象，指定数据源为"applovin_max_sdk"
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
        // 设置广告收入、货币类型、广告网络、广告单元、广告位置
        adjustAdRevenue.setRevenue(ad.getRevenue(), "USD");
        adjustAdRevenue.setAdRevenueNetwork(ad.getNetworkName());
        adjustAdRevenue.setAdRevenueUnit(ad.getAdUnitId());
        // The placement comes from the MAX ad itself, not from this manager's placement field.
        adjustAdRevenue.setAdRevenuePlacement(ad.getPlacement());
        // 追踪广告收入
        Adjust.trackAdRevenue(adjustAdRevenue);
    }

    /**
     * 清除插页展示回调
     */
    public void clearCallback() {
        if (showCallback != null) {
            showCallback = null;
        }
    }

    public static class InstanceHolder {
        public static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

        public static InterstitialAdManager getInstance() {
            return INSTANCE;
        }
    }
}
