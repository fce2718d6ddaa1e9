/*
 * Runs the subscription screen: the user picks a monthly or yearly plan with two toggles, and the
 * purchase is launched through the AppState billing singleton, which reports back through the
 * BillingListener callbacks. initViews styles the status bar and the policy label, starts the icon
 * animation and wires the toggles, then binds billingHelper and calls refreshVipState. That order
 * matters because refreshVipState reads the lateinit billingHelper and may cancel enterAnimation.
 * refreshVipState reshapes the screen to match the plan already owned, and a successful purchase
 * runs it again.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity

import iab.AppState
import android.app.Dialog
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ToggleButton
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp
import app.R
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.base.BaseActivity
import app.helper.ToastUtils
import app.ui.binding.DialogPolicyBinding
import app.ui.binding.ActivityVipBinding
import analytics.Analytics

class VipActivity : BaseActivity<ActivityVipBinding>(), AppState.BillingListener {


    /**
     * NOVIP only ever appears in currentPeriod; selectedPeriod is only ever set to MONTH or YEAR.
     */
    enum class SubscriptionPeriod {
        MONTH, YEAR, NOVIP
    }

    lateinit var enterAnimation: Animation
    lateinit var billingHelper: AppState
    /**
     * Plan the next purchase will buy; it starts as YEAR, so the yearly product is launched if the
     * user never touches a toggle.
     */
    var selectedPeriod = SubscriptionPeriod.YEAR
    /**
     * Plan the user already owns. Each refreshVipState call overwrites it, and the MONTH start
     * value is never read before the first call in initViews.
     */
    var currentPeriod = SubscriptionPeriod.MONTH
    lateinit var policyDialog: Dialog

    /**
     * Both billing callbacks hop to the main thread with runOnUiThread because they touch a toast
     * or views.
     */
    override fun onBillingFailed() {
        runOnUiThread { ToastUtils.showToast(getString(R.string.purchase_failed)) }
    }

    /**
     * A successful purchase re-reads the subscription from billingHelper and reshapes the screen
     * to match.
     */
    override fun onBillingSuccess() {
        runOnUiThread { this@VipActivity.refreshVipState() }
    }

    override fun getStatusBarBackgroundRes(): Int {
        return R.color.status_bar_background
    }

    override fun initViews() {

        // Lay the content out behind a transparent status bar
        val window = getWindow()
        if (window != null) {
            val decorView = window.decorView
            if (decorView != null) {
                ViewCompat.getWindowInsetsController(decorView)?.setAppearanceLightStatusBars(false)
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
            window.statusBarColor = Color.TRANSPARENT
        }

        // One underline span covers the whole policy label; SPAN_INCLUSIVE_INCLUSIVE also covers
        // text later inserted at either end.
        val ss = SpannableStringBuilder()
        val underlineSpan = UnderlineSpan()
        ss.append(getString(R.string.l_status))
        ss.setSpan(underlineSpan, 0, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.policyButton.setText(ss)

        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.vip_enter)
        binding.icon.startAnimation(enterAnimation)

        // Both toggles share one listener, so onPeriodChecked can keep them exclusive.
        for (period in arrayOf<ToggleButton>(monthToggle, yearToggle)) {
            period.setOnCheckedChangeListener { compoundButton, b ->
                onPeriodChecked(
                    compoundButton,
                    b
                )
            }
        }
        // billingHelper must be assigned before refreshVipState, which reads it, and
        // enterAnimation must already be loaded because the yearly branch cancels it.
        this.initBillingHelper()
        refreshVipState()

        binding.button.setOnLongClickListener {
            consumeLongClick(it)
        }
    }
    /**
     * Returning true marks every long press on the button as handled here.
     */
    private fun consumeLongClick(view: View?): Boolean {
        return true
    }

    public override fun onResume() {
        super.onResume()
        // Logs a view event tagged with this class's simple name each time the screen resumes.
        Analytics.getInstance(this).logEvent(
                "浏览",
                "vip宣传页",
                VipActivity::class.java.simpleName
            )
    }

    val monthToggle: ToggleButton
        get() = this.binding.firstToggle

    val yearToggle: ToggleButton
        get() = this.binding.secondToggle

    fun initBillingHelper() {
        this.billingHelper = AppState.getInstance()
        this.billingHelper.setBillingListener(this)
        // When MApp reports analytics enabled, the main button is made non-clickable and disabled
        // right after the listener is registered.
        if (MApp.instance.isAnalyticsEnabled) {
            binding.button.setClickable(false)
            binding.button.setEnabled(false)
        }
    }

    fun click(v: View) {
        // Views with any other id are ignored.
        when (v.id) {
            R.id.actionButton -> purchaseSelected()
            R.id.back -> onBackPressed()
            R.id.policyButton -> showPolicyDialog()
        }
    }

    /**
     * Keeps the toggles acting as a pair in which the selected one cannot be switched off:
     * checking a toggle selects its plan, and unchecking the selected one re-checks it. The
     * setChecked calls fire this listener again, but that re-entry finds the state already settled
     * and changes nothing. Any button whose id is not primaryToggle is handled as the year choice.
     */
    protected fun onPeriodChecked(button: CompoundButton, z: Boolean) {
        if (button.id == R.id.primaryToggle) {
            if (z || selectedPeriod === SubscriptionPeriod.MONTH) {
                selectedPeriod = SubscriptionPeriod.MONTH
                monthToggle.setChecked(true)
                yearToggle.setChecked(false)
            }
        } else if (z || selectedPeriod === SubscriptionPeriod.YEAR) {
            selectedPeriod = SubscriptionPeriod.YEAR
            yearToggle.setChecked(true)
            monthToggle.setChecked(false)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityVipBinding {
        return ActivityVipBinding.inflate(inflater)
    }

    fun purchaseSelected() {
        val purchase: BillingResult? =
            billingHelper.launchPurchase(
                this,
                if (selectedPeriod === SubscriptionPeriod.YEAR) "vip_year" else "vip_month",
                "subs"
            )
        // Only a null result or a billing or service unavailable code shows a toast here, and not
        // while the activity is finishing; other response codes show nothing from this method.
        if ((purchase == null || purchase.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE || purchase.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) && !isFinishing) {
            ToastUtils.showToast(getString(R.string.purchase_failed))
        }
    }

    fun refreshVipState() {
        // Monthly is checked first, so if billingHelper reports both, the state is MONTH.
        currentPeriod = if (billingHelper.isMonthlyVip()) {
            SubscriptionPeriod.MONTH
        } else if (billingHelper.isYearlyVip()) {
            SubscriptionPeriod.YEAR
        } else {
            SubscriptionPeriod.NOVIP
        }
        when (currentPeriod) {
            // A monthly subscriber can only move to the yearly plan: the month toggle is hidden
            // and year is pre-selected.
            SubscriptionPeriod.MONTH -> {
                monthToggle.setVisibility(View.GONE)
                binding.group.setVisibility(View.VISIBLE)
                yearToggle.setChecked(true)
                selectedPeriod = SubscriptionPeriod.YEAR
            }
            SubscriptionPeriod.NOVIP -> {
                monthToggle.setVisibility(View.VISIBLE)
                binding.group.setVisibility(View.VISIBLE)
            }
            // A yearly subscriber has nothing left to buy, so the plan group is hidden and the
            // icon's entry animation is stopped.
            SubscriptionPeriod.YEAR -> {
                monthToggle.setVisibility(View.GONE)
                binding.icon.clearAnimation()
                enterAnimation.cancel()
                binding.group.setVisibility(View.GONE)
            }
        }
    }

    fun showPolicyDialog() {
        // The dialog is built on first use and kept; its close button only dismisses it, so later
        // calls just show the same dialog again.
        if (!::policyDialog.isInitialized) {
            policyDialog = Dialog(this)
            val dialogBinding = DialogPolicyBinding.inflate(layoutInflater)
            policyDialog.setContentView(dialogBinding.root)
            if (policyDialog.getWindow() != null) {
                policyDialog.getWindow()!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            dialogBinding.button.setOnClickListener { this@VipActivity.dismissPolicyDialog(it) }
        }
        policyDialog.show()
    }

    protected fun dismissPolicyDialog(view: View) {
        policyDialog.dismiss()
    }
}
