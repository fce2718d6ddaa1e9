/* Stand-in for AppLovin MAX's paid-impression listener. */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
