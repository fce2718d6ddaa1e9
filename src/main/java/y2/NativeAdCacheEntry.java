/*
 * A mutable holder with no logic. Each field starts null and changes only through its setter, so a
 * caller must check for null before using the loader, the ad or the view.
 */
package y2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/** One cached native ad slot: its loader, the ad last loaded and the view it shows in. */
public class NativeAdCacheEntry {
    private MaxNativeAdLoader loader;
    private MaxAd ad;
    private MaxNativeAdView adView;

    public MaxNativeAdLoader getLoader() {
        return loader;
    }

    public void setLoader(MaxNativeAdLoader loader) {
        this.loader = loader;
    }

    public MaxAd getAd() {
        return ad;
    }

    public void setAd(MaxAd ad) {
        this.ad = ad;
    }

    public MaxNativeAdView getAdView() {
        return adView;
    }

    public void setAdView(MaxNativeAdView adView) {
        this.adView = adView;
    }
}
