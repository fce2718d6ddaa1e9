/*
 * Runs the app's main screen. initViews builds a two-page pager with matching tabs and wires the
 * toolbar buttons that enter and leave a selection mode on the downloads page. It also hooks each
 * drawer entry and registers with EventBus for drawer and navigation events. Selection actions go
 * to whatever MenuActionListener the downloads page has set, and every page change leaves
 * selection mode. When a notification opens the screen, at launch or through onNewIntent, its type
 * is logged.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity

import analytics.Analytics
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.R
import app.dialog.HelpDialogFragment
import app.helper.AppUtils
import app.helper.Navigator
import app.helper.ShareHelper
import app.pelrarel.DownloadTabsFragment
import app.pelrarel.NewStoryFragment
import app.ui.binding.ActivityMainBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.IntentTarget
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: the home page and the downloads page in a pager with tabs, a toolbar that turns
 * into a selection bar on the downloads page, and the drawer menu.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    /** What the selection bar asks of the downloads page. */
    interface MenuActionListener {
        fun onSelectionStarted()
        fun onSelectAll(select: Boolean)
        fun delete()
    }

    private var menuActionListener: MenuActionListener? = null
    private var newDownload = false

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding.container.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            // Page 0 is the home page; any other position gives the downloads page, whose title
            // uses the same string as its tab.
            override fun createFragment(position: Int): Fragment = if (position == 0) {
                NewStoryFragment()
            } else {
                DownloadTabsFragment.newInstance(getString(R.string.nav_title_download))
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.container) { tab, position ->
            tab.text = getString(if (position == 0) R.string.tab_home else R.string.nav_title_download)
        }.attach()
        // Landing on downloads clears the new-download mark. Any page change leaves selection
        // mode, which also recomputes the select button so it shows only on page 1.
        binding.container.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 1) showNewDownload(false)
                exitSelection()
            }
        })

        with(binding.toolbar) {
            titleText.setText(R.string.app_name)
            iconOne.setOnClickListener { binding.drawer.openDrawer(GravityCompat.START) }
            iconTwo.setOnClickListener {
                // The bar changes first, then the page is told selection began; with no listener
                // set the bar still appears.
                setSelectionToolbarVisible(true)
                menuActionListener?.onSelectionStarted()
            }
            // Passes the box's state after the click, so a tap that checks it asks for all items
            // to be selected.
            checkBox.setOnClickListener { menuActionListener?.onSelectAll(checkBox.isChecked) }
            iconThree.setOnClickListener { menuActionListener?.delete() }
            iconFour.setOnClickListener { exitSelection() }
        }
        // Starts in normal mode; on page 0 this also hides the select button.
        setSelectionToolbarVisible(false)

        with(binding.drawerPanel) {
            // Each entry closes the drawer before acting, so it is not left open behind the next
            // screen or dialog.
            valueText1.setOnClickListener { openFromDrawer(Intent(this@MainActivity, DownloadHelpActivity::class.java)) }
            valueText2.setOnClickListener { openFromDrawer(Intent(this@MainActivity, VipActivity::class.java)) }
            valueText3.setOnClickListener {
                binding.drawer.closeDrawers()
                val policy = HelpDialogFragment()
                policy.onCloseListener = { policy.dismiss() }
                policy.show(supportFragmentManager, "policy")
            }
            valueText4.setOnClickListener { openFromDrawer(Intent(this@MainActivity, TermsActivity::class.java)) }
            valueText5.setOnClickListener {
                binding.drawer.closeDrawers()
                Navigator.openFeedback(this@MainActivity, null)
            }
            subtitleText.setOnClickListener {
                binding.drawer.closeDrawers()
                ShareHelper.shareApp(this@MainActivity)
            }
            timeText.setOnClickListener {
                binding.drawer.closeDrawers()
                AppUtils.openMarket(this@MainActivity, packageName,
                    "https://play.google.com/store/apps/details?id=$packageName")
            }
        }

        // Registered after the views are wired, since the handlers touch binding; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)
        logNotificationClick(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logNotificationClick(intent)
    }

    /** A reminder notification opens this screen with its type. */
    private fun logNotificationClick(intent: Intent?) {
        // A missing extra or a null intent reads as 0, meaning the screen was not opened from a
        // notification, so nothing is logged.
        val type = intent?.getIntExtra("Notification_type", 0) ?: 0
        if (type != 0) {
            Analytics.getInstance(this).logEvent("notification_click", type.toString())
        }
    }

    private fun openFromDrawer(intent: Intent) {
        binding.drawer.closeDrawers()
        startActivity(intent)
    }

    /** Marks the downloads tab while a finished download has not been looked at. */
    fun showNewDownload(show: Boolean) {
        newDownload = show
        // Only tab 1's text changes; with show true it reads the download title followed by a dot.
        binding.tabLayout.getTabAt(1)?.text =
            getString(R.string.nav_title_download) + if (newDownload) " •" else ""
    }

    fun setMenuActionListener(listener: MenuActionListener?) {
        menuActionListener = listener
    }

    /** The selection bar (select all, delete, cancel) in place of the menu and select buttons. */
    fun setSelectionToolbarVisible(visible: Boolean) {
        with(binding.toolbar) {
            val selection = if (visible) View.VISIBLE else View.GONE
            checkBox.visibility = selection
            iconThree.visibility = selection
            iconFour.visibility = selection
            iconOne.visibility = if (visible) View.GONE else View.VISIBLE
            // The select button shows only outside selection mode and only on the downloads page.
            iconTwo.visibility = if (!visible && binding.container.currentItem == 1) View.VISIBLE else View.GONE
            // These two toolbar views stay hidden in both modes.
            iconFive.visibility = View.GONE
            subtitleText.visibility = View.GONE
        }
    }

    fun exitSelection() {
        // Unchecked so the next selection starts with select-all off.
        binding.toolbar.checkBox.isChecked = false
        setSelectionToolbarVisible(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowDrawer(event: String) {
        // Every String posted on the bus arrives here; only this one value opens the drawer.
        if (event == "event_bus_show_drawer") {
            binding.drawer.openDrawer(GravityCompat.START)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIntentTarget(target: IntentTarget) {
        if (target == IntentTarget.INTENT_TO_HISTORY) {
            // Moving to page 1 also fires onPageSelected, which clears the mark and leaves
            // selection mode.
            binding.container.currentItem = 1
        }
    }

    override fun onBackPressed() {
        if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawer.closeDrawers()
        } else {
            // Back never leaves this screen directly; it opens ExitActivity instead.
            startActivity(Intent(this, ExitActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
