/*
 * An exit screen that sends taps from five views through one shared listener, which dispatches on
 * the view id. The primary button acts as back, and the secondary button goes home and finishes.
 * The settings id posts a drawer event on EventBus and finishes, and the icon id opens
 * DownloadHelpActivity and finishes. A view whose id matches no branch does nothing on tap. The
 * activity also holds an optional native ad and releases it when it is destroyed.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import app.R
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.base.BaseActivity
import com.safedk.android.utils.Logger
import app.helper.Navigator
import app.ui.binding.ActivityExitBinding
import org.greenrobot.eventbus.EventBus

class ExitActivity : BaseActivity<ActivityExitBinding>() {

    /**
     * Nullable, so onDestroy destroys the ad only when one has been set.
     */
    internal var nativeAd: NativeAd? = null

    /**
     * One instance serves every view in initViews, and onClick tells the views apart only by id.
     */
    private val clickListener = ExitClickListener()

    override fun initViews() {
        val viewList = listOf(
            binding.primaryButton,
            binding.secondaryButton,
            binding.header.iconTwo,
            binding.header.iconOne,
            binding.body.root
        )
        for (v in viewList) {
            v.setOnClickListener(clickListener)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityExitBinding {
        return ActivityExitBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        nativeAd?.destroy()
    }

    private inner class ExitClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // A null view gives a null id, which matches no branch.
            when (v?.id) {
                R.id.primary_button -> {
                    onBackPressed()
                }
                R.id.secondary_button -> {
                    Navigator.navigateHome(this@ExitActivity)
                    finish()
                }
                R.id.action_setting -> {
                    // The event is posted as a plain String, so it reaches EventBus subscribers
                    // that take String events.
                    EventBus.getDefault().post("event_bus_show_drawer")
                    finish()
                }
                R.id.icon -> {
                    val intent = Intent(this@ExitActivity, DownloadHelpActivity::class.java)
                    startActivitySafely(this@ExitActivity, intent)
                    finish()
                }
            }
        }

        private fun startActivitySafely(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // A null intent is skipped without an error, and startActivity is never called.
            if (intent == null) return
            activity.startActivity(intent)
        }
    }

}
