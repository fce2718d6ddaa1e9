/* Stand-in for Google Mobile Ads' NativeAd (no ad SDK here): nothing loads one; destroy() frees nothing. */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public void destroy() {
    }
}
