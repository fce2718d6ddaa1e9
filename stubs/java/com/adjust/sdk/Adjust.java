/* Stand-in for Adjust (attribution; the SDK is not used here): ad revenue is accepted and dropped. */
package com.adjust.sdk;

public class Adjust {
    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
    }
}
