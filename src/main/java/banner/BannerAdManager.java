/*
 * Puts one banner ad view into a caller's container and starts loading it. For a VIP user the
 * container is instead emptied and hidden. A single shared instance serves all callers and holds
 * no state of its own.
 */
package banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;

import iab.AppState;

/** The home banner: a banner view in the given container, with side margins; VIP users get none. */
public class BannerAdManager {
    private static final BannerAdManager INSTANCE = new BannerAdManager();

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    public void loadBanner(Context context, ViewGroup container, String adUnitId, int margin) {
        if (context == null || container == null) return;
        // Cleared first so repeated calls never stack banners, and a VIP user also loses any
        // banner added earlier.
        container.removeAllViews();
        if (AppState.getInstance().isVip()) {
            container.setVisibility(View.GONE);
            return;
        }
        MaxAdView adView = new MaxAdView(adUnitId, context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin applies to left and right only; with margin 16 the banner is inset 16 px on
        // each side.
        params.setMargins(margin, 0, margin, 0);
        container.addView(adView, params);
        container.setVisibility(View.VISIBLE);
        adView.loadAd();
    }
}
