/*
 * Receives the events of one interstitial show, each tagged with the placement string it was shown
 * for. Every method does nothing by default, and onAdClicked alone carries no placement.
 */
package c3;

/**
 * What happens to one interstitial show. On close onAdDismissed comes first, then onDone; a failed show
 * gets onAdShowFailed, then onDone. Override only what is needed.
 */
public abstract class AdShowCallback {
    public void onAdShowed(String placement) {
    }

    public void onAdShowFailed(String placement, String message) {
    }

    public void onAdDismissed(String placement) {
    }

    public void onDone(String placement) {
    }

    public void onAdClicked() {
    }
}
