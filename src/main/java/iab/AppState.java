/*
 * Answers VIP questions by asking the billing client for subscription purchases on every call and
 * checking their product ids. It also forwards purchase requests to the billing client. One lazy
 * instance is built from the application context, and a listener field is kept for purchase
 * results.
 */
package iab;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;

/** The VIP state, as the billing client reports it: a "subs" purchase of vip_month or vip_year. */
public class AppState {
    private static AppState instance;

    public final BillingClient billingClient;
    /** Told of purchase results; the billing client in this build reports none. */
    public BillingListener billingListener;

    public AppState(Context context) {
        billingClient = new BillingClient(context);
    }

    public static synchronized AppState getInstance() {
        // Built on first use from MApp's context, which MApp.onCreate sets.
        if (instance == null) {
            instance = new AppState(MApp.getAppContext());
        }
        return instance;
    }

    public boolean isVip() {
        // Short-circuits: once a monthly purchase is found, the yearly query is skipped.
        return isMonthlyVip() || isYearlyVip();
    }

    public boolean isMonthlyVip() {
        return owns("vip_month");
    }

    public boolean isYearlyVip() {
        return owns("vip_year");
    }

    private boolean owns(String productId) {
        // Any purchase whose products include the id counts; with no purchases, both checks return
        // false.
        for (Purchase purchase : billingClient.queryPurchases("subs")) {
            if (purchase.getProducts().contains(productId)) {
                return true;
            }
        }
        return false;
    }

    public void setBillingListener(BillingListener listener) {
        billingListener = listener;
    }

    public BillingResult launchPurchase(Activity activity, String productId, String productType) {
        return billingClient.launchBillingFlow(activity, productId, productType);
    }

    public interface BillingListener {
        void onBillingSuccess();

        void onBillingFailed();
    }
}
