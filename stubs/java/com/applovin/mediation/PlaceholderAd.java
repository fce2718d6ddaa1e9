/* Part of the AppLovin MAX stand-in (not an SDK class): the blank placeholder every stand-in load delivers; it earns nothing. */
package com.applovin.mediation;

public class PlaceholderAd implements MaxAd {
    private final String adUnitId;

    public PlaceholderAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "placeholder";
    }

    @Override
    public double getRevenue() {
        return 0;
    }

    @Override
    public String getPlacement() {
        // Always null; the SDK returns the placement an ad was shown with.
        return null;
    }
}
