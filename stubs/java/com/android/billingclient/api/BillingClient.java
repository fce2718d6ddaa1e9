/*
 * Stand-in for the Play Billing client (no store here): nothing was ever bought, so purchase queries come
 * back empty, and a purchase flow never starts (billing unavailable).
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BillingClient {
    /**
     * Holds only three of Play Billing's response codes; others, such as USER_CANCELED, are
     * absent.
     */
    public interface BillingResponseCode {
        int OK = 0;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
    }

    public BillingClient(Context context) {
    }

    public List<Purchase> queryPurchases(String productType) {
        return Collections.emptyList();
    }

    public BillingResult launchBillingFlow(Activity activity, String productId, String productType) {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
    }
}
