/*
 * A privacy consent screen that stores the choice as the "agree_privacy" boolean in the default
 * preferences. OK saves true, logs the event, opens DownloadHelpActivity with "from_policy" set
 * and finishes, while cancel saves false and finishes. A single HelpDialogFragment is created
 * lazily by showPolicyDialog, kept in policyFragment and dropped in onDestroy. If initViews finds
 * consent already given, it opens the dialog at once. The dialog's close listener then finishes
 * the activity when consent is stored and otherwise only dismisses the dialog.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.R
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.base.BaseActivity
import com.safedk.android.utils.Logger
import app.dialog.HelpDialogFragment
import app.helper.PrefHelper
import app.ui.binding.ActivityPolicyBinding

class PolicyActivity : BaseActivity<ActivityPolicyBinding>() {

    /**
     * Kept between calls so that repeated showPolicyDialog calls reuse the same dialog instance.
     */
    internal var policyFragment: HelpDialogFragment? = null

    override fun initViews() {
        if (PrefHelper.getDefaultPreferences().getBoolean("agree_privacy", false)) {
            showPolicyDialog()
        }
    }

    private fun getPolicyFragment(): HelpDialogFragment? {
        return policyFragment
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityPolicyBinding {
        return ActivityPolicyBinding.inflate(layoutInflater)
    }

    fun onclick(v: View) {
        // Dispatches on the view id, and any other id is ignored.
        when (v.id) {
            R.id.cancel_button -> {
                Analytics.getInstance(this).logEvent("进入【dear ins saver user】界面", "退出")
                PrefHelper.getDefaultPreferences().edit().putBoolean("agree_privacy", false).apply()
                finish()
            }
            R.id.ok_button -> {
                // save agreement
                Analytics.getInstance(this).logEvent("进入【dear ins saver user】界面", "同意")
                PrefHelper.getDefaultPreferences().edit().putBoolean("agree_privacy", true).apply()
                val intent = Intent(this, DownloadHelpActivity::class.java)
                intent.putExtra("from_policy", true)
                startActivitySafely(this, intent)
                finish()

            }
            R.id.tv_privacy -> showPolicyDialog()
        }
    }

    fun showPolicyDialog() {
        if (policyFragment == null) {
            policyFragment = HelpDialogFragment()
        }
        // Showing a fragment instance that is already added throws IllegalStateException, so show
        // runs only when the dialog is not added, not visible and not being removed.
        if (!policyFragment!!.isAdded && !policyFragment!!.isVisible && !policyFragment!!.isRemoving)
            policyFragment?.show(supportFragmentManager, "policy")
        // The close listener is assigned again on every call, even when show was skipped.
        policyFragment?.run {
            onCloseListener = {
                if (PrefHelper.getDefaultPreferences().getBoolean("agree_privacy", false)) {
                    finish()
                } else {
                    // The field is read when the dialog closes, and after onDestroy it is null, so
                    // nothing is dismissed.
                    getPolicyFragment()?.dismiss()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is logged on every onCreate, which includes activity recreation.
        Analytics.getInstance(this).logKeyEvent("first_privatepage", "first_privatepage", "K1")
    }

    override fun onDestroy() {
        super.onDestroy()
        policyFragment = null
    }

    companion object {

        /**
         * A null intent is ignored, and any other intent is started from the given activity.
         */
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            activity.startActivity(intent)
        }

    }

}
