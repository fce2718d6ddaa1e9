/*
 * Singleton entry point that loads the stored or bundled ad config, applies it through AdConfig
 * and passes interstitial and app-open work to their own singleton managers. init must run first:
 * it sets application, which updateConfig needs, and it initializes the AppLovin SDK unless
 * canShowAd already refuses. Unit ids are held here in lists. Interstitial ids are also pushed to
 * InterstitialAdManager, and app-open ids are handed to AppOpenAdManager when loading. Show and
 * readiness calls are plain forwards to InterstitialAdManager.
 */
package app.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.gson.Gson;
import app.R;

import java.util.ArrayList;
import java.util.List;

import c3.AdShowCallback;
import util.Logger2;
import y2.AdConfigData;

/**
 * 管理广告的初始化和加载
 * 处理广告的配置更新
 * 管理广告的生命周期
 */
public class AdManager {

    /**
     * Filled by setInterstitialIds; its order sets the index that getHourInterval maps to an hour
     * label.
     */
    public final List<String> interstitialIds = new ArrayList<>();
    /**
     * Filled by addAppOpenIds, and replaced by updateConfig when a newer config lists app-open
     * ids.
     */
    public final List<String> appOpenIds = new ArrayList<>();

    public final List<String> nativeIds = new ArrayList<>();

    /**
     * Set by init; updateConfig does nothing while it is null.
     */
    public Application application;
    /*
         初始化方法↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
     */
    public void init(Application application, Class<?> activity) {
        this.application = application;
        String json = AdConfig.getAdConfigJson(application.getApplicationContext());
        // A stored config without the text ad_limit is replaced by the bundled resource. The
        // resource is saved, so later starts read it from the store.
        if (TextUtils.isEmpty(json) || !json.contains("ad_limit")) {
            json = application.getString(R.string.ad_config);
            AdConfig.saveAdConfig(application.getApplicationContext(), json);
        }
        AdConfigData config = parseConfig(json);
        AdConfig.applyConfig(config);
        // When ads are refused (VIP, a disabled config, or a count over the limit), the SDK is not
        // initialized and no app-open ads load in this run.
        if (!AdConfig.canShowAd(application.getApplicationContext())) return;
        InterstitialAdManager.getInstance().setApplication(application);
        // Set this before SDK init
        AppLovinSdk.getInstance(this.application.getApplicationContext()).setMediationProvider("max");

        // 初始化AppLovin SDK
        AppLovinSdk.initializeSdk(this.application.getApplicationContext(), configuration -> logSdkInit(configuration));
        // App-open ids must be added before init for them to load here.
        if (appOpenIds.size() > 0) {
            // 加载应用打开广告
            AppOpenAdManager.getInstance().loadAds(application, activity, appOpenIds);
        }

    }

    public boolean isInterstitialReady(Context context) {
        return InterstitialAdManager.getInstance().isAdReady(context);
    }

    // 展示插页广告
    public boolean shouldShowInterstitial(Activity activity, String placement) {
        return InterstitialAdManager.getInstance().shouldShowAd(activity, placement);
    }

    public void preloadAds(Activity activity) {
        // Nothing preloads while the daily limit or VIP state refuses ads.
        if (!AdConfig.canShowAd(activity)) {
            return;
        }
        if (interstitialIds.size() > 0) {
            InterstitialAdManager.getInstance().preloadAds(activity);
        }
        if (appOpenIds.size() > 0) {
            AppOpenAdManager.getInstance().preloadAds(activity);
        }
    }

    public void updateConfig(String json) {
        AdConfigData config = parseConfig(json);
        // Gson returns null for null or empty JSON, so such input is ignored.
        if (config == null) return;
        int version = config.getVersion();
        if (application == null) return;
        // Only a strictly newer version is saved and applied: with a stored version 3, an incoming
        // 3 is ignored and a 4 replaces it. Interstitial ids are not taken from the config here.
        if (version > AdConfig.getVersion(application.getApplicationContext())) {
            AdConfig.saveVersion(application.getApplicationContext(), version);
            AdConfig.saveAdConfig(application.getApplicationContext(), json);
            config = AdConfig.applyConfig(config);
            List<String> newAppOpenIds = config.getAppOpenIds();
            // An empty or missing list keeps the current app-open ids instead of clearing them.
            if (newAppOpenIds != null && newAppOpenIds.size() > 0) {
                Logger2.info("AdManager", "appOpenIds length is:" + newAppOpenIds.size());
                appOpenIds.clear();
                appOpenIds.addAll(newAppOpenIds);
            } else {
                Logger2.info("AdManager", "appOpenIds is null");
            }
        }
    }

    /**
     * Both managers hold the activity weakly; this clears both references.
     */
    public void clearActivityRefs() {
        InterstitialAdManager.getInstance().clearActivityRef();
        AppOpenAdManager.getInstance().clearActivityRef();
    }

    /**
     * Only the show callbacks are dropped; loaded ads and unit ids stay.
     */
    public void release() {
        InterstitialAdManager.getInstance().clearCallback();
        AppOpenAdManager.getInstance().clearCallback();
    }

    public AdManager setInterstitialIds(List<String> ids) {
        // Only this list is cleared; InterstitialAdManager.setAdUnitIds appends to the ids it
        // already holds.
        this.interstitialIds.clear();
        this.interstitialIds.addAll(ids);
        InterstitialAdManager.getInstance().setAdUnitIds(ids);
        return this;
    }


    /**
     * 为插页广告添加回调函数
     *
     * @param activity  广告展示的Activity
     * @param placement 广告位标识
     * @param callback  广告展示成功的回调函数
     */
    public void showInterstitialWithCallback(Activity activity, String placement, AdShowCallback callback) {
        InterstitialAdManager.getInstance().showWithCallback(activity, placement, callback);
    }


    /**
     * 为应用启动广告添加广告单元ID
     *
     * @param ids 广告单元ID列表
     */
    public AdManager addAppOpenIds(List<String> ids) {
        // Appends without removing earlier or duplicate ids.
        appOpenIds.addAll(ids);
        return this;
    }

    /**
     * 绑定当前活动到广告单元
     *
     * @param activity 需要绑定的当前活动
     */
    public void bindActivity(Activity activity) {
        InterstitialAdManager.getInstance().setActivity(activity);
        AppOpenAdManager.getInstance().setActivity(activity);
    }


    public static void logSdkInit(AppLovinSdkConfiguration configuration) {
        Logger2.debug("AdManager", "AppLovinSdk init:" + configuration.toString());
    }

    /**
     * The argument is matched against interstitial unit ids. An unknown id falls
     * back to index 0 and gets "12". With eight ids, the fifth (index 4) gives "6", and index 8 or
     * higher gives "".
     */
    public String getHourInterval(String adUnitId) {
        // 查找adUnitId对应在广告单元ID列表中的索引位置
        int adUnitIndex = 0;
        // 遍历interstitialIds列表，寻找与adUnitId相等的元素索引
        for (int i = 0; i < interstitialIds.size(); i++) {
            // The first equal id wins, so a duplicated id maps to its lowest index.
            if (adUnitId.equals(interstitialIds.get(i))) {
                adUnitIndex = i;
                break; // 找到匹配项后立即跳出循环
            }
        }
        // 根据不同的索引位置返回相应的小时间隔
        String hour = "";
        switch (adUnitIndex) {
            case 0:// 索引为0和1时，返回12小时间隔
            case 1:
                hour = "12";
                break;
            case 2: // 索引为2和3时，返回9小时间隔
            case 3:
                hour = "9";
                break;
            case 4: // 索引为4和5时，返回6小时间隔
            case 5:
                hour = "6";
                break;
            case 6:
                hour = "3"; // 索引为6时，返回3小时间隔
                break;
            case 7:
                hour = "1"; // 索引为7时，返回1小时间隔
                break;
            default:
                break;
        }
        return hour;
    }

    public final AdConfigData parseConfig(String json) {
        // A new Gson is made on each call. Malformed JSON throws Gson's JsonSyntaxException to the
        // caller, init included.
        return new Gson().fromJson(json, AdConfigData.class);
    }

    public static class InstanceHolder {
        public static final AdManager INSTANCE = new AdManager();

        public static AdManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取AdManager的单例实例。
     * 这是一个线程安全的实现方式，仅在第一次调用时初始化实例，
     * 并在之后的调用中返回相同的实例。这种方法也被称为初始化持有者(InitializingOnDemand Holder)模式。
     *
     * @return AdManager的单例实例。
     */
    public static AdManager getInstance() {
        return InstanceHolder.getInstance();
    }

}
