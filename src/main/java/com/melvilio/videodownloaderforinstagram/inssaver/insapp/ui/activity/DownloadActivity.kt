/*
 * Hosts the download tabs fragment, titled with the download navigation string and added once in
 * initViews under a back stack entry of the same name. Back closes the activity without popping
 * that entry, and each resume logs a page view.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity

import analytics.Analytics
import android.view.LayoutInflater
import app.R
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.base.BaseActivity
import app.pelrarel.DownloadTabsFragment
import app.ui.binding.ActivityDownloadBinding

class DownloadActivity : BaseActivity<ActivityDownloadBinding>() {

    override fun initViews() {
        val fragment = DownloadTabsFragment.newInstance(getString(R.string.nav_title_download))
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment)
            .addToBackStack(getString(R.string.nav_title_download))
            .commit()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityDownloadBinding {
        return ActivityDownloadBinding.inflate(layoutInflater)
    }

    /**
     * Because this finishes directly instead of popping the entry added in initViews, a single
     * back press leaves the screen.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        Analytics.getInstance(this).logPageView("浏览", "下载内容列表页", DownloadActivity::class.java.simpleName)
    }

}
