/*
 * Picks the page from the intent: with no BloggerModel the fragment gets the SAVER type and the
 * toolbar shows the collection title, and with a model it gets BLOGGER_POST and the toolbar shows
 * the blogger's full name. Both the toolbar back button and the system back go through
 * onBackPressed. That method first asks the fragment to leave its selection mode and closes the
 * screen only if there was nothing to leave. The toolbar icon posts INTENT_TO_HISTORY on the
 * default EventBus and then finishes.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity

import analytics.Analytics
import android.view.LayoutInflater
import android.view.View
import app.R
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.BloggerModel
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.IntentTarget
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.base.BaseActivity
import app.pelrarel.PelraRelFragment
import app.helper.AppUtils
import app.ui.binding.ActivityBloggerBinding
import org.greenrobot.eventbus.EventBus

/**
 * Hosts one PelraRelFragment, which shows either a blogger's posts or the saved collection,
 * chosen by the intent extra.
 */
class BloggerActivity : BaseActivity<ActivityBloggerBinding>() {

    internal lateinit var postFragment: PelraRelFragment
    internal lateinit var type: PageType

    override fun initViews() {
        binding.toolbar.actionButton.setOnClickListener { onBackPressed() }
        binding.toolbar.icon.visibility = View.VISIBLE
        binding.toolbar.icon.setOnClickListener {
            // A tap that AppUtils.isDoubleClick flags is ignored, so the history event is posted
            // and finish is called only for taps it lets through.
            if (!AppUtils.isDoubleClick()) {
                EventBus.getDefault()
                    .post(IntentTarget.INTENT_TO_HISTORY)
                finish()
            }
        }
        val item = intent.getSerializableExtra("extra_blogger_model") as BloggerModel?
        type = if (item == null) PageType.SAVER else PageType.BLOGGER_POST
        binding.toolbar.label.text = item?.fullName ?: getString(R.string.collection_title)
        val fragment = PelraRelFragment.newInstance(item, type)
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment, fragment.tag).addToBackStack(fragment.tag)
            .commit()
        // onBackPressed reads this lateinit field, so a back press before initViews has run would
        // throw UninitializedPropertyAccessException.
        postFragment = fragment
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityBloggerBinding {
        return ActivityBloggerBinding.inflate(layoutInflater)
    }

    /**
     * Only the toolbar divider is toggled, and onResume always hides it.
     */
    fun setProgressVisible(visible: Boolean) {
        binding.toolbar.divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        // A true result means the fragment used the back press itself, so the activity stays open.
        if (!postFragment.exitSelectModeIfActive()) {
            finishAfterTransition()
        }
    }

    override fun onResume() {
        super.onResume()
        setProgressVisible(false)
        Analytics.getInstance(this).logPageView("浏览", "批量下载页", BloggerActivity::class.java.simpleName)
    }

    /**
     * Only BLOGGER_POST and SAVER are chosen in this activity.
     */
    enum class PageType {
        BLOGGER,

        BLOGGER_POST,

        BLOGGER_STORY,

        SAVER;
    }

}
