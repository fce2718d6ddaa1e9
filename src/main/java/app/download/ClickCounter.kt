/*
 * Counts interstitial ads dismissed each day and turns ads off once three have been dismissed.
 * showAd asks the ad manager whether to show an ad. If it does, each dismissal raises the stored
 * count, and the callback's onDone resumes the caller with true. Otherwise the caller resumes at
 * once with false. The count is stored under a key built from today's formatted date, so each new
 * date value starts again from zero.
 */
package app.download

import android.app.Activity
import app.ad.AdConfig
import app.ad.AdManager
import app.helper.FormatUtils
import app.helper.PrefHelper
import c3.AdShowCallback
import util.Logger2

object ClickCounter {
    private val TAG = ClickCounter::class.java.simpleName

    private val prefs by lazy {
        PrefHelper("ad_prefer")
    }

    fun getCountKey(): String {
        return "click_count_${FormatUtils.formatToday()}"
    }

    fun getClickCount(): Int {
        return prefs.getInt(getCountKey(), 0)
    }

    fun saveClickCount(count: Int) {
        prefs.putInt(getCountKey(), count)
    }

    /**
     * Applies the same threshold of three as the dismissal handler, but to the count already
     * stored.
     */
    fun disableAdsIfLimit() {
        if (ClickCounter.getClickCount() >= 3) {
            AdConfig.enabled = false
        }
    }

    fun showAd(activity: Activity, location: String, next: (Boolean) -> Unit) {
        Logger2.log(ClickCounter.TAG, location)

        if (AdManager.getInstance().shouldShowInterstitial(activity, location)) {
            AdManager.getInstance().showInterstitialWithCallback(
                activity, location,
                object : AdShowCallback() {
                    override fun onAdDismissed(placement: String?) {
                        super.onAdDismissed(placement)
                        // For example, a stored 2 becomes 3, which reaches the limit and disables
                        // ads.
                        val newCount: Int = getClickCount() + 1
                        saveClickCount(newCount)
                        //show ads 3 times
                        if (newCount >= 3) {
                            AdConfig.enabled = false
                        }
                        Logger2.log(ClickCounter.TAG, "click count:$newCount")
                    }

                    override fun onDone(placement: String?) {
                        next(true)
                    }
                })
            return
        }
        next(false)

    }
}
