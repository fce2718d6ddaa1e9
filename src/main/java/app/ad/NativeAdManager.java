/*
 * Caches one MAX native loader, its last ad and one ad view per caller-chosen key, so a screen can
 * reload into the same view. loadNativeAd creates the entry, loader and view the first time a key
 * is used and reuses them afterwards, attaching a new listener on every call so that the latest
 * callback gets the events. destroyAds releases the ad and loader for each key and drops the
 * entry, so the next loadNativeAd for that key starts fresh.
 */
package app.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import app.R;

import java.util.HashMap;
import java.util.Map;

import util.Logger2;
import y2.NativeAdCacheEntry;

/**
 * 原生广告管理 ，这是一个单例类
 * <p>
 * 它支持加载多个原生广告，并通过自定义的回调机制提供广告加载成功、加载失败和点击事件的通知。
 * 此外，它提供了广告的销毁和资源释放功能，以防止内存泄漏。
 * <p>
 * 如需主动加载原生广告，请在调用 loadNativeAd 前，先检查广告是否已经存在，如果不存在再执行加载。
 */

public class NativeAdManager {
    /**
     * Keyed by cacheKey, not by unit id, so two keys may share a unit id and still keep separate
     * loaders.
     */
    public Map<String, NativeAdCacheEntry> nativeAdCache = new HashMap<>();

    public NativeAdManager() {

    }

    public static class InstanceHolder {
        public static final NativeAdManager INSTANCE = new NativeAdManager();

        public static NativeAdManager getInstance() {
            return INSTANCE;
        }
    }

    public static NativeAdManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void destroyAds(String... keys) {
        // Destroy ad
        for (String k : keys) {
            NativeAdCacheEntry entry = nativeAdCache.get(k);
            // Unknown keys are skipped.
            if (entry == null) continue;
            // The entry goes in every case, its loader too, also when no ad was delivered. The ad is
            // destroyed before its loader.
            if (entry.getLoader() != null) {
                if (entry.getAd() != null) entry.getLoader().destroy(entry.getAd());
                entry.getLoader().destroy();
            }
            nativeAdCache.remove(k);
        }
        Logger2.debug("AdNativeManager", "mCacheNative:" + nativeAdCache);
    }


    public synchronized void loadNativeAd(Activity activity, String adUnitId, String cacheKey, int layout, NativeAdCallback callback) {
        NativeAdCacheEntry adCache = null;
        // For a cached key, adUnitId and layout are ignored, and the stored loader and view are
        // reused.
        if (nativeAdCache.containsKey(cacheKey)) {
            adCache = nativeAdCache.get(cacheKey);
        }
        MaxNativeAdLoader nativeAdLoader;
        if (adCache == null) {
            adCache = new NativeAdCacheEntry();
            // 创建原生广告加载器
            nativeAdLoader = new MaxNativeAdLoader(adUnitId, activity);
            adCache.setLoader(nativeAdLoader);
            // 缓存广告单元ID和对应的原生广告加载器，以便后续使用
            nativeAdCache.put(cacheKey, adCache);
        } else {
            // 直接使用缓存中的原生广告加载器
            nativeAdLoader = adCache.getLoader();
        }
        // Local copies for the listener to capture; the listener keeps working on this entry even
        // if the map later holds a different one.
        NativeAdCacheEntry cacheEntry = adCache;
        MaxNativeAdLoader cacheLoader = nativeAdLoader;
        // 设置广告加载监听器
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);
                Logger2.debug("AdNativeManager", "onNativeAdClicked");
                callback.onAdClicked();
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                Logger2.debug("AdNativeManager", "onNativeAdLoadFailed:" + adUnitId);
                callback.onAdLoadFailed();
            }

            @Override
            public void onNativeAdLoaded(@Nullable @org.jetbrains.annotations.Nullable MaxNativeAdView nativeAdView, MaxAd ad) {
                Logger2.debug("AdNativeManager", "onNativeAdLoaded");
                if (nativeAdView == null) {
                    callback.onAdLoadFailed();
                    return;
                }
                // Clean up any pre-existing native ad to prevent memory leaks.
                if (cacheEntry.getAd() != null) {
                    cacheLoader.destroy(cacheEntry.getAd());
                }
                // Save ad for cleanup.
                cacheEntry.setAd(ad);
                // Add ad view to view.
                cacheEntry.setAdView(nativeAdView);
                // The cached view may still sit in a container of an earlier screen.
                if (nativeAdView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                }
                callback.onAdLoaded(nativeAdView);

            }
        });

        MaxNativeAdView nativeAdView;
        // The view is built once per key from the given layout, binding the fixed view ids below
        // within it.
        if (adCache.getAdView() == null) {
            // 设置广告视图绑定器
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(layout)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_textView)
                    .setIconImageViewId(R.id.iv_icon)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build();
            nativeAdView = new MaxNativeAdView(binder, activity);
            adCache.setAdView(nativeAdView);
        } else {
            nativeAdView = adCache.getAdView();
        }
        // 加载广告
        nativeAdLoader.loadAd(nativeAdView);
    }


    public interface NativeAdCallback {
        void onAdLoadFailed();

        void onAdClicked();

        void onAdLoaded(View adView);
    }

}
