/*
 * A MAX native ad listener whose callback, cache entry and loader are public fields that must be
 * set before the loader reports events. It forwards clicks and load failures to the callback. On a
 * successful load it destroys the entry's previous ad through the loader, stores the new ad and
 * view in the entry, and hands the view to the callback. It does the same work as the anonymous
 * listener in NativeAdManager.loadNativeAd, except that it does not detach the view from an old
 * parent.
 */
package app.ad;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import util.Logger2;
import y2.NativeAdCacheEntry;

public class NativeAdListener extends MaxNativeAdListener {
    public NativeAdManager.NativeAdCallback callback;
    public NativeAdCacheEntry adCache;
    public MaxNativeAdLoader loader;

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
        // A load that delivers no view is reported as a failure, and the entry keeps its previous
        // ad.
        if (nativeAdView == null) {
            callback.onAdLoadFailed();
            return;
        }
        // Clean up any pre-existing native ad to prevent memory leaks.
        if (adCache.getAd() != null) {
            loader.destroy(adCache.getAd());
        }
        // Save ad for cleanup.
        adCache.setAd(ad);
        // Add ad view to view.
        adCache.setAdView(nativeAdView);

        callback.onAdLoaded(nativeAdView);
    }
}
