/*
 * Runs the home download screen. A link typed into the box or found on the clipboard is normalized
 * by checkInput. Repeated, empty or invalid links stop there; otherwise checkUrl runs on an IO
 * coroutine. Results arrive as sticky ListUpdateEvent posts in showData, which queues downloads
 * and fills the result card. Progress then arrives as InstagramInfo posts in onInfoUpdated, which
 * ends in updateProgress. The fields infoList, currentInsInfo, lastUrl and downloadedCount carry
 * state between these steps. Below the card sit a visited-bloggers grid and a saved-collection
 * grid. Native ads load through fallback chains, and a hidden WebView loads the login page to set
 * the is_login flag.
 */
package app.pelrarel


import app.ui.adapter.BloggerAdapter
import adapter.SavedAdapter
import analytics.Analytics
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentNewStoryBinding
import app.ui.binding.DialogErrorUrlBinding
import banner.BannerAdManager
import base.BaseBindingFragment
import listener.ResultCallback
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp
import app.R
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramMostInfo
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.DownloadHelpActivity
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.FrequentlyVisitedActivity
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.LoginActivity
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.MainActivity
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.SearchActivity
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget.DownloadProgress
import util.Logger2
import util.TaskRunner
import dialog.ErrorUrlDialog
import app.dialog.LoginDialog
import download.DownloadManager
import app.model.DeleteEvent
import app.model.ListUpdateEvent
import event.NetworkChangeEvent
import event.RefreshEvent
import image.ImageLoader
import app.download.ClickCounter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ad.NativeAdManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.FlagStore
import app.helper.AppUtils
import app.helper.FrequentRepository
import app.helper.InstagramRepository
import app.helper.Navigator
import app.helper.PrefHelper
import app.helper.SpacingDecoration
import app.helper.ToastUtils
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.BloggerModel
import app.download.DownloadGramClient

/**
 * Three included layouts carry the screen's content: secondInclude is the result card,
 * secondInclude2 is the visited-bloggers section, and firstInclude is the saved-collection
 * section. Most handlers reach views through viewBinding or binding with !!, so they assume the
 * view exists when they run.
 */
class NewStoryFragment : BaseBindingFragment<FragmentNewStoryBinding>() {
    /**
     * Assigned in setupViews. Many members dereference it with !!, so they must not run before
     * setupViews has run.
     */
    private var inputField: EditText? = null
    private lateinit var visitedAdapter: BloggerAdapter
    private lateinit var savedAdapter: SavedAdapter
    private var mainActivity: MainActivity? = null
    /**
     * The -1 start lets the first successful load pass the equality check in loadSavedInfo even
     * when it returns 0 items, so the section is always drawn once. After that, a result with the
     * same count is ignored, and onError does nothing once this is above 0.
     */
    private var collectionSize = -1
    /**
     * Holds the parsed link from the last checkInput. A clipboard check whose parsed link equals
     * it is dropped as a repeat. The starting text "null" is not empty, so on the first onResume
     * the dialog depends only on the clipboard comparison.
     */
    private var lastUrl: String = "null"
    /**
     * The item the result card shows; showInfo sets it. When null, the card taps and the "more"
     * tap return early and updateProgress skips its finished branch.
     */
    private var currentInsInfo: InstagramInfo? = null
    /**
     * Items of the current result. showData, checkUrl and ShowLoadedDataCallback replace its whole
     * contents, while onInfoUpdated updates entries in place.
     */
    private val infoList: MutableList<InstagramInfo> = ArrayList()
    /**
     * Number of "over" updates counted since the last enqueue in showData. updateProgress gets
     * allDone only when this equals infoList.size.
     */
    private var downloadedCount = 0
    /**
     * Set when the login dialog is shown and cleared by its dismissListener. It keeps
     * showLoginDialog from showing the dialog twice and lets dismissLoginDialog skip a dialog that
     * is not up.
     */
    private var loginShown = false
    private lateinit var checkingUrlDialog: Dialog
    private lateinit var loginDialog: LoginDialog
    private var webView: WebView? = null
    /**
     * Created in onCreate on Dispatchers.IO. Any view work inside its launches switches to Main
     * with withContext first.
     */
    private lateinit var mCoroutineScope: CoroutineScope
    /**
     * Lets the first tap on the download card through without the login dialog, even when the user
     * is not logged in. onViewClicked clears it only after it opens the details screen.
     */
    private var isFirstLaunch = true
    /**
     * Cached from preferences by loadSavedInfo. Once it is non-empty, it is not read again for the
     * life of the fragment.
     */
    private var savedUserName: String = ""
    /**
     * Lazy, so one binding is inflated on first use and reused by the single ErrorUrlDialog that
     * showErrorUrlDialog builds.
     */
    val dialogErrorUrlBinding: DialogErrorUrlBinding by lazy { DialogErrorUrlBinding.inflate(layoutInflater) }
    private lateinit var errorUrlDialog: ErrorUrlDialog

    /**
     * Each getter below reads through viewBinding on every access and does not cache the view.
     */
    private val clearButton: ImageButton
        get() = viewBinding!!.clearButton

    private val hintView: TextView
        get() = viewBinding!!.titleText

    val pasteButton: Button
        get() = viewBinding!!.pasteButton

    val downloadButton: Button
        get() = viewBinding!!.downloadButton

    private val howButton: Button
        get() = viewBinding.helpButton

    val bannerLayout: FrameLayout
        get() = viewBinding.contentFrame

    /**
     * Both stubs are inflated only once, on the first finished download, in updateProgress; a
     * second inflate is never reached because a flag is set.
     */
    private val vsThreeDot: ViewStub
        get() = viewBinding.primaryStub

    private val vsMoreDot: ViewStub
        get() = viewBinding.secondaryStub

    val downloadMoreButton: ImageButton
        get() = viewBinding.secondInclude.moreButton

    val downloadPlayBtn: ImageButton
        get() = viewBinding.secondInclude.downloadButton

    val thumbView: ImageView
        get() = viewBinding.secondInclude.thumbnail

    val downloadProgress: DownloadProgress
        get() = viewBinding.secondInclude.progressBar

    val downloadTypeIcon: ImageView
        get() = viewBinding.secondInclude.overlayIcon

    val avatarView: ImageView
        get() = viewBinding.secondInclude.footer.avatar

    val userNameView: TextView
        get() = viewBinding.secondInclude.footer.title

    /**
     * The saved-collection section. Its closeButton serves as its "more" button, and recyclerView
     * shows at most six saved items.
     */
    private val collectionRoot: View
        get() = viewBinding.firstInclude.root

    val collectionTitle: TextView
        get() = viewBinding.firstInclude.titleText

    val collectionContent: TextView
        get() = viewBinding.firstInclude.emptyText

    private val collectionMoreButton: ImageButton
        get() = viewBinding.firstInclude.closeButton

    private val collectionRecyclerView: RecyclerView
        get() = viewBinding.firstInclude.recyclerView

    /**
     * The visited-bloggers section. Its closeButton is routed through onViewClicked, unlike the
     * saved section's button.
     */
    private val visitedRoot: View
        get() = viewBinding.secondInclude2.root

    val visitedTitle: TextView
        get() = viewBinding.secondInclude2.titleText

    val visitedContent: TextView
        get() = viewBinding.secondInclude2.emptyText

    val visitedMoreButton: ImageButton
        get() = viewBinding.secondInclude2.closeButton

    val visitedRecyclerView: RecyclerView
        get() = viewBinding.secondInclude2.recyclerView

    /**
     * Inflates without passing the container, so the root gets no layout params from a parent at
     * inflate time.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNewStoryBinding {
        return FragmentNewStoryBinding.inflate(inflater)
    }

    /**
     * Wires all listeners, sets up both grids, then starts the saved-list load, the header ad and
     * the banner. Every click except the saved "more" button and the two grid items funnels into
     * onViewClicked.
     */
    override fun setupViews(view: View) {
        inputField = viewBinding!!.inputField
        avatarView.setOnClickListener { onViewClicked(it) }
        // The first tap ever logs a one-time event and sets the click_edit_text flag; every later
        // tap logs a different event.
        inputField!!.setOnClickListener {
            if (!FlagStore.isMarked("click_edit_text")) {
                Analytics.getInstance(mainActivity).logEvent("\u70b9\u51fb\u8f93\u5165\u6846_1", "K1", "K1")
                FlagStore.mark("click_edit_text")
            } else {
                Analytics.getInstance(MApp.getAppContext())
                    .logEvent("\u65b0\u4e0b\u8f7d\u9875", "\u70b9\u51fb", "\u8f93\u5165\u6846")
            }
        }
        inputField!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Logs the first text change ever once, guarded by the input_content flag; later
                // edits log nothing.
                if (!FlagStore.isMarked("input_content")) {
                    Analytics.getInstance(MApp.getAppContext()).logEvent("\u8f93\u5165\u6587\u672c_1", "K1", "K1")
                    FlagStore.mark("input_content")
                }
            }

            // Shows the clear button only while there is text. The hint view is shown only while
            // the box is empty; for example, deleting the last character brings the hint back.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(charSequence)) {
                    clearButton.visibility = View.GONE
                    hintView.visibility = View.VISIBLE
                } else {
                    clearButton.visibility = View.VISIBLE
                    hintView.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
        clearButton.setOnClickListener { onViewClicked(it) }
        pasteButton.setOnClickListener { onViewClicked(it) }
        downloadButton.setOnClickListener { onViewClicked(it) }
        viewBinding.secondInclude.root.setOnClickListener { onViewClicked(it) }
        downloadPlayBtn.setOnClickListener { onViewClicked(it) }
        downloadMoreButton.setOnClickListener { onViewClicked(it) }
        // The outer scroll view handles scrolling. The two inner grids turn off nested scrolling
        // below, so they scroll with the page and not on their own.
        val scrollView: NestedScrollView = viewBinding!!.scrollView
        scrollView.isNestedScrollingEnabled = true
        scrollView.isEnabled = true
        visitedAdapter = BloggerAdapter()
        visitedMoreButton.setOnClickListener { onViewClicked(it) }
        visitedTitle.text = getString(R.string.visited_title)
        visitedContent.text = getString(R.string.visited_content)
        visitedRecyclerView.isNestedScrollingEnabled = false
        // Visited bloggers use four columns. loadVisitedList asks for at most 8 entries, which is
        // two full rows.
        visitedRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        visitedRecyclerView.addItemDecoration(
            SpacingDecoration(
                AppUtils.dpToPx(requireContext(), 14.0f),
                AppUtils.dpToPx(requireContext(), 6.0f)
            )
        )
        visitedRecyclerView.adapter = visitedAdapter
        // The load is async and posts back to Main later, so setting clickListener on the next
        // line still comes before any data is shown.
        loadVisitedList()
        visitedAdapter.clickListener = { blogger ->
            Navigator.openBlogger(requireContext(), blogger)
        }
        savedAdapter = SavedAdapter()
        collectionTitle.setText(R.string.collection_title)
        collectionContent.setText(R.string.collection_content)
        collectionRecyclerView.isNestedScrollingEnabled = false
        // Saved items use three columns. loadSavedInfo caps the list at 6 items, which is two full
        // rows.
        collectionRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        collectionRecyclerView.adapter = savedAdapter
        collectionRecyclerView.addItemDecoration(SpacingDecoration(12))
        // Grid taps send is_load_detail = true with the item. Taps on the result card in
        // onViewClicked send only media_info.
        savedAdapter.setOnItemClick { _, info ->
            val bundle = Bundle()
            bundle.putSerializable("media_info", info)
            bundle.putBoolean("is_load_detail", true)
            Navigator.openStoryDetails(requireContext(), bundle)
        }
        // Passing null opens the blogger screen with no specific blogger.
        collectionMoreButton.setOnClickListener {
            Navigator.openBlogger(requireContext(), null)
        }
        loadSavedInfo()
        loadHomeAd()
        // The banner goes into contentFrame with a dp-based margin argument. onDestroyView empties
        // and hides this container.
        BannerAdManager.getInstance().loadBanner(
            context,
            bannerLayout,
            getString(R.string.admob_banner_id_01),
            AppUtils.dpToPx(context, 12.0f)
        )
        // The login frame and help button share onViewClicked, which tells clicks apart by view
        // id.
        viewBinding.loginFrame.setOnClickListener(this::onViewClicked)
        howButton.setOnClickListener(this::onViewClicked)
    }

    /**
     * Registering here pairs with unregistering in onDestroy. The cast needs a MainActivity host:
     * a null activity stays null, but any other non-null activity type makes it throw. When the
     * is_login flag is not set, the hidden login WebView is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        mainActivity = activity as MainActivity?
        if (!FlagStore.isMarked("is_login")) {
            loadLoginPage()
        }
        mCoroutineScope = CoroutineScope(Dispatchers.IO)
    }

    /**
     * removeAllStickyEvents clears sticky events of every type from the default bus, not only this
     * fragment's ListUpdateEvent. The hidden WebView is then destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().removeAllStickyEvents()
        clearWebView()
    }

    /**
     * Reloads the saved list only while the fragment is visible, the network is connected and the
     * saved grid is hidden, such as after onError has hidden it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetWorkChange(event: NetworkChangeEvent) {
        if (isVisible && event.isConnected) {
            if (collectionRecyclerView.visibility == View.GONE) {
                loadSavedInfo()
            }
        }
    }

    /**
     * The deleted target resets its own values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteEvent(event: DeleteEvent) {
        event.target.resetValue()
    }

    /**
     * Any RefreshEvent reloads the saved list. Because of the size check in loadSavedInfo, the
     * grid is redrawn only when the item count changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        loadSavedInfo()
    }

    /**
     * Frees the six native ad slots by key, three for the header and three for the visited grid,
     * and empties the banner container. The loaders recreate them when the view is built again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val adManager = NativeAdManager.getInstance()
        adManager.destroyAds("home_native_1")
        adManager.destroyAds("home_native_2")
        adManager.destroyAds("home_native_3")

        adManager.destroyAds("home_visit_native_1")
        adManager.destroyAds("home_visit_native_2")
        adManager.destroyAds("home_visit_native_3")

        bannerLayout.removeAllViews()
        bannerLayout.visibility = View.GONE
    }

    /**
     * Drops focus from the link box and passes both dialogs to their dismiss helpers; each helper
     * applies its own guards.
     */
    override fun onPause() {
        super.onPause()
        inputField!!.clearFocus()
        dismissCheckingDialog()
        dismissLoginDialog()
    }

    /**
     * Does nothing when the box has not been assigned yet. Otherwise it also hides the soft
     * keyboard.
     */
    fun clearInputFocus() {
        inputField?.let {
            it.clearFocus()
            AppUtils.hideKeyboard(inputField)
        }
    }

    /**
     * Returns "" when the EditText has no text object. Like the other members using inputField!!,
     * it throws before setupViews has run.
     */
    fun getInputText(): String {
        return if (inputField!!.text == null) {
            ""
        } else {
            inputField!!.text.toString()
        }
    }

    /**
     * Reloads the saved list each time the fragment becomes visible. An unchanged item count
     * causes no redraw.
     */
    override fun onStart() {
        super.onStart()
        loadSavedInfo()
    }

    /**
     * For premium users, hides the ad header, frees every native ad slot and removes any ad from
     * the visited grid. Then the clipboard is checked again 400 ms later.
     */
    override fun onResume() {
        super.onResume()
        if (MApp.getInstance().isPremium()) {
            viewBinding!!.header.visibility = View.GONE
            val adManager = NativeAdManager.getInstance()
            adManager.destroyAds("home_native_1")
            adManager.destroyAds("home_native_2")
            adManager.destroyAds("home_native_3")

            adManager.destroyAds("home_visit_native_1")
            adManager.destroyAds("home_visit_native_2")
            adManager.destroyAds("home_visit_native_3")

            if (::visitedAdapter.isInitialized) {
                visitedAdapter.removeNativeAd()
            }
        }
        // The dialog is shown right away only when the parsed clipboard link differs from the last
        // checked one. checkInput calls showChecking anyway, and when the link is a repeat it
        // dismisses the dialog again.
        if (lastUrl.isEmpty() || InstagramRepository.parseUrl(AppUtils.getClipboardText()) != lastUrl) {
            showChecking()
        }
        // The delay runs off the main thread; checkInput, which touches views, runs after
        // switching to Main.
        mCoroutineScope.launch {
            delay(400L)
            withContext(Dispatchers.Main) {
                checkInput()
            }
        }
    }

    /**
     * Sticky, so the last ListUpdateEvent is delivered again when a subscriber registers, until
     * the events are removed in onDestroy. Branches by the numeric event.type: 14 rechecks the
     * typed text; 13 and 21 show the error flow after 2 s; 16 reloads saved items; 15 opens login;
     * 12 or an empty list shows the invalid message; any other type shows the results.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun showData(event: ListUpdateEvent) {
        if (event.type == 14) {
            checkInput(true)
            return
        }

        if (event.type == 13 || event.type == 21) {
            // After 2 s the checking dialog closes. ClickCounter.showAd may show an ad for the
            // "check_url_error" key first, and its callback then opens the default error dialog.
            TaskRunner.runDelayed(2000L) {
                dismissCheckingDialog()
                ClickCounter.showAd(mainActivity!!, "check_url_error") {
                    showErrorUrlDialog()
                }
            }
            return
        }

        // All remaining branches close the checking dialog before they act.
        dismissCheckingDialog()

        if (event.type == 16) {
            loadSavedInfo()
            return
        } else if (event.type == 15) {
            if (context != null) {
                startActivity(Intent(context, LoginActivity::class.java))
            }
            return
        }

        // Type 12 always ends here with the invalid-link message.
        if (event.type == 12 || event.list == null || event.list.isEmpty()) {
            // The message is set after a hop from the IO scope back to Main.
            Logger2.log(TAG, "info type:" + event.type)
            mCoroutineScope.launch {
                withContext(Dispatchers.Main) {
                    showCheckingMessage(getString(R.string.not_valid_link), false)
                }
            }
            return
        }

        // Replaces the current result with the event's list before any checks, so infoList changes
        // even when the early return below fires.
        infoList.clear()
        infoList.addAll(event.list)
        if (infoList.isNotEmpty()) {
            // Results that do not match what is in the box are dropped. The box text must start
            // with the first item's url; for example, box "abc?x" with result url "abc" passes,
            // but result url "abd" returns before the card or any download.
            if (!getInputText().startsWith(infoList[0].url)) {
                return
            }
            Analytics.getInstance(MApp.getAppContext())
                .logEvent("\u4e0b\u8f7d\u7ed3\u679c", "\u6210\u529f", event.list[0].url)
            // Reveals the result card, its divider and its footer, and hides the help button.
            howButton.visibility = View.GONE
            viewBinding.secondInclude.root.visibility = View.VISIBLE
            viewBinding.secondInclude.divider.visibility = View.VISIBLE
            viewBinding.secondInclude.footer.root.visibility = View.VISIBLE
            // On IO: a link already marked completed stops here, so repeated events do not queue
            // it again. Otherwise the counter is reset, analytics are logged by login state, every
            // item is queued, and a toast is shown on Main.
            mCoroutineScope.launch {
                if (InstagramRepository.hasCompletedUrl(infoList[0].url)) {
                    return@launch
                }
                downloadedCount = 0
                if (FlagStore.isMarked("is_login")) {
                    Analytics.getInstance(MApp.getAppContext()).logOnce(
                        "first_start_download_login",
                        "first_start_download_login",
                        "K12"
                    )
                    Analytics.getInstance(MApp.getAppContext()).logAction("download_usage", "Start_Download_login")
                } else {
                    Analytics.getInstance(MApp.getAppContext()).logOnce(
                        "first_start_download_nologin",
                        "first_start_download_nologin",
                        "K11"
                    )
                    Analytics.getInstance(MApp.getAppContext()).logAction("download_usage", "Start_Download_no_login")
                }
                DownloadManager.enqueueAll(infoList)
                withContext(Dispatchers.Main) {
                    ToastUtils.showToastById(R.string.start_download)
                }
                Analytics.getInstance(MApp.getAppContext()).logEvent(
                    "start_download",
                    "home_page",
                    if (infoList.size > 0) infoList[0].url else "null"
                )
                if (!FlagStore.isMarked("not_download_notification")) {
                    FlagStore.mark("not_download_notification")
                }
            }
            // Skips the redisplay when the card already shows an equal item, compared with equals.
            // The download above has still been started.
            if (currentInsInfo == infoList[0]) {
                return
            }
            val iterator = infoList.iterator()
            while (iterator.hasNext()) {
                logDebug(iterator.next().toString())
            }
            // For types 10 and 20, the whole list is wrapped in one InstagramMostInfo so the card
            // stands for all items; any other type shows only the first item.
            if (event.type == 10 || event.type == 20) {
                val instagramMostInfo = InstagramMostInfo()
                instagramMostInfo.setList(infoList)
                showInfo(instagramMostInfo, false)
            } else {
                showInfo(infoList[0], false)
            }
        }
    }

    /**
     * Handles progress posts for all items but acts only when the post's url matches the item on
     * the card. A post arriving while no card is shown is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInfoUpdated(info: InstagramInfo) {
        if (currentInsInfo != null && info.url == currentInsInfo?.url) {
            // The first success logs a one-time event and a usage action on IO, split by login
            // state. The counting for the same status happens further down.
            if (info.downloadStatus == "over") {
                mCoroutineScope.launch {
                    if (FlagStore.isMarked("is_login")) {
                        Analytics.getInstance(MApp.getAppContext())
                            .logOnce("first_download_success_login", "first_download_success_login", "K6")
                        Analytics.getInstance(MApp.getAppContext()).logAction("download_usage", "Download_success_login")
                    } else {
                        Analytics.getInstance(MApp.getAppContext()).logOnce(
                            "first_download_success_nologin",
                            "first_download_success_nologin",
                            "K5"
                        )
                        Analytics.getInstance(MApp.getAppContext()).logAction("download_usage", "Download_success_no_login")
                    }
                }
            }
            if (info.downloadStatus == "download") {
                // With one item, the update is copied into currentInsInfo and the list is rebuilt
                // from it, so both refer to the same object. The bar takes the item's own
                // progress.
                if (infoList.size == 1) {
                    currentInsInfo!!.synchroValue(info)
                    infoList.clear()
                    infoList.add(currentInsInfo!!)
                    downloadProgress.setProgress(info.progress.toInt())
                } else {
                    // With several items, the matching entry is synced: images (type 1) match by
                    // thumbUrl and videos (type 0) by videoUrl. Only the first match is synced,
                    // and an update of any other type matches nothing.
                    for ((index, item) in infoList.withIndex()) {
                        if ((info.type == 1 && info.thumbUrl == item.thumbUrl) || (info.type == 0 && info.videoUrl == item.videoUrl)) {
                            infoList[index].synchroValue(info)
                            break
                        }
                    }
                    // The bar shows the combined progress that InstagramMostInfo computes over the
                    // whole list, not the progress of the single updated item.
                    downloadProgress.setProgress(
                        InstagramMostInfo(
                            infoList
                        ).progress.toInt()
                    )
                }
            }
            // Each "over" post adds one. For example, with 3 items, the third "over" makes 3 == 3,
            // so updateProgress gets allDone = true.
            if (info.downloadStatus == "over") {
                downloadedCount++
                Analytics.getInstance(MApp.getAppContext()).logEvent("\u4e0b\u8f7d\u7ed3\u679c", "\u6210\u529f", info.url)
            } else if (info.downloadStatus == "error") {
                Analytics.getInstance(MApp.getAppContext()).logEvent("\u4e0b\u8f7d\u7ed3\u679c", "\u5931\u8d25", info.url)
            }
            updateProgress(downloadedCount == infoList.size)
        }
    }

    /**
     * Dispatches by view id. Several ids here have no listener set in this code, so they only fire
     * if something else routes clicks here.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.clear_button -> {
                inputField!!.setText("")
                hintView.visibility = View.VISIBLE
                Analytics.getInstance(MApp.getAppContext()).logEvent("\u9996\u9875", "\u8f93\u5165", "\u6e05\u9664")
            }

            R.id.paste_button -> {
                inputField?.setText(AppUtils.getClipboardText())
                Analytics.getInstance(
                    MApp.getAppContext()
                ).logEvent("\u9996\u9875", "\u70b9\u51fb", "Paste URL/Link")
            }

            // Card, title and download button share this path. A user who is not logged in passes
            // once while isFirstLaunch is true; any later tap opens the login dialog and stops.
            R.id.download_button, R.id.download_title, R.id.second_include -> {
                if (!FlagStore.isMarked("is_login") &&
                    !isFirstLaunch
                ) {
                    Analytics.getInstance(MApp.getAppContext()).logAction("Download_usage", "ClickDownloadTips")
                    showLoginDialog(true)
                    return
                }
                if (currentInsInfo == null) {
                    return
                } else {
                    // isFirstLaunch is cleared only on this branch, after a card exists, so early
                    // taps on an empty card do not use up the free pass.
                    isFirstLaunch = false
                    val bundle = Bundle()
                    bundle.putSerializable("media_info", currentInsInfo)
                    Navigator.openStoryDetails(context, bundle)
                    Analytics.getInstance(MApp.getAppContext()).logEvent("\u9996\u9875", "\u70b9\u51fb", "\u64ad\u653e")
                }
                Analytics.getInstance(MApp.getAppContext()).logAction("\u4e0b\u8f7d\u5185\u5bb9\u5904\u7406", "\u64ad\u653e")
            }

            R.id.help_button -> {
                startActivity(Intent(context, DownloadHelpActivity::class.java))
            }

            R.id.login_button -> {
                Analytics.getInstance(MApp.getAppContext()).logAction("Download_usage", "ClickLoginButton")
                startActivity(Intent(mainActivity, LoginActivity::class.java))
            }

            // Checks the typed text and also copies it to the clipboard through checkInput.
            R.id.download -> {
                checkInput(true)
                Analytics.getInstance(MApp.getAppContext()).logEvent("\u9996\u9875", "\u70b9\u51fb", "Download")
            }

            // For type 3, the owner is taken from the first list item and not from the card item.
            // An empty owner id stops the tap silently.
            R.id.download_more_dot -> {
                if (currentInsInfo == null) {
                    return
                }
                var userId = currentInsInfo!!.userId
                if (currentInsInfo!!.type == 3) {
                    userId = infoList[0].userId
                }
                if (TextUtils.isEmpty(userId)) {
                    return
                }
                // openBlogger starts its own coroutine, so this launch only wraps that call.
                mCoroutineScope.launch {
                    openBlogger(userId)
                }
                Analytics.getInstance(MApp.getAppContext()).logEvent("\u9996\u9875", "\u70b9\u51fb", "\u5168\u90e8\u5185\u5bb9")
            }

            R.id.avator -> {
                Analytics.getInstance(MApp.getAppContext()).logEvent("\u9996\u9875", "\u70b9\u51fb", "\u535a\u4e3b\u5934\u50cf")
            }

            R.id.recycler_list_close_button -> {
                // Only the visited section's "more" comes here; the saved section's has its own listener.
                startActivity(Intent(context, FrequentlyVisitedActivity::class.java))
            }

            R.id.login -> {
                startActivity(Intent(requireActivity(), LoginActivity::class.java))
                Analytics.getInstance(
                    MApp.getAppContext()
                ).logEvent("\u9996\u9875", "\u70b9\u51fb", "Log in-2")
            }

            else -> {
                inputField!!.clearFocus()
            }
        }
    }

    /**
     * Fetches the blogger on the IO scope and opens the blogger screen on Main with the result.
     */
    private fun openBlogger(userId: String) {
        mCoroutineScope.launch {
            val blogger = InstagramRepository.getInstance().getBlogger(userId)
            withContext(Dispatchers.Main) {
                Navigator.openBlogger(requireContext(), blogger)
            }
        }
    }

    /**
     * Creates a WebView that is never added to the layout and loads the login page in it. The
     * client is set after loadUrl. Landing on the site root counts as logged in: the is_login flag
     * is set once and the clipboard is rechecked. Does nothing without a context.
     */
    fun loadLoginPage() {
        if (context == null) {
            return
        }
        webView = WebView(requireContext())
        webView!!.loadUrl("https://www.instagram.com/accounts/login/")
        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
                super.onPageStarted(view, url, bitmap)
                if (url == "https://www.instagram.com/") {
                    if (FlagStore.isMarked("is_login")) {
                        return
                    }
                    FlagStore.mark("is_login")
                    checkInput(false)
                    return
                }
                // Every other page start schedules its own check 50 s later. If the view has
                // reached the root by then and the flag is still unset, the same login handling
                // runs.
                TaskRunner.runDelayed(50000L) {
                    if (view.url == "https://www.instagram.com/" && !FlagStore.isMarked("is_login")) {
                        FlagStore.mark("is_login")
                        checkInput(false)
                    }
                }
            }
        }
    }

    /**
     * The first visited-grid ad slot. If it fails, slot 2 is tried, and if that fails, slot 3. A
     * failure in slot 3 ends the chain. A click on any slot restarts from slot 1, and each loaded
     * view is added to visitedAdapter. Premium users skip the whole chain.
     */
    private fun loadVisitAd1() {
        if (MApp.getInstance().isPremium()) {
            return
        }
        NativeAdManager.getInstance().loadNativeAd(
            activity,
            "AD_UNIT_ID_1",
            "home_visit_native_1",
            R.layout.home_visit_ad,
            object : NativeAdManager.NativeAdCallback {
                override fun onAdLoadFailed() {
                    loadVisitAd2()
                }

                override fun onAdClicked() {
                    loadVisitAd1()
                }

                override fun onAdLoaded(adView: View) {
                    visitedAdapter.addNativeAd(adView)
                }
            }
        )
    }

    private fun loadVisitAd2() {
        if (MApp.getInstance().isPremium()) {
            return
        }
        NativeAdManager.getInstance().loadNativeAd(
            activity,
            "AD_UNIT_ID_2",
            "home_visit_native_2",
            R.layout.home_visit_ad,
            object : NativeAdManager.NativeAdCallback {
                override fun onAdLoadFailed() {
                    loadVisitAd3()
                }

                override fun onAdClicked() {
                    loadVisitAd1()
                }

                override fun onAdLoaded(adView: View) {
                    visitedAdapter.addNativeAd(adView)
                }
            }
        )
    }

    private fun loadVisitAd3() {
        if (MApp.getInstance().isPremium()) {
            return
        }
        NativeAdManager.getInstance().loadNativeAd(
            activity,
            "AD_UNIT_ID_3",
            "home_visit_native_3",
            R.layout.home_visit_ad,
            object : NativeAdManager.NativeAdCallback {
                override fun onAdLoadFailed() {
                }

                override fun onAdClicked() {
                    loadVisitAd1()
                }

                override fun onAdLoaded(adView: View) {
                    visitedAdapter.addNativeAd(adView)
                }
            }
        )
    }

    /**
     * The header ad chain, built like the visited one: slot 1 falls back to 2, then to 3, and a
     * click reloads slot 1. A loaded view replaces the header contents, so only one ad is shown at
     * a time.
     */
    private fun loadHomeAd() {
        if (MApp.getInstance().isPremium()) {
            return
        }
        NativeAdManager.getInstance().loadNativeAd(
            activity,
            "AD_UNIT_ID_1",
            "home_native_1",
            R.layout.dynamic_native_ad,
            object : NativeAdManager.NativeAdCallback {
                override fun onAdLoadFailed() {
                    loadHomeAd2()
                }

                override fun onAdClicked() {
                    loadHomeAd()
                }

                override fun onAdLoaded(adView: View) {
                    viewBinding!!.header.visibility = View.VISIBLE
                    viewBinding!!.header.removeAllViews()
                    viewBinding!!.header.addView(adView)
                }
            }
        )
    }

    private fun loadHomeAd2() {
        if (MApp.getInstance().isPremium()) {
            return
        }
        NativeAdManager.getInstance().loadNativeAd(
            activity,
            "AD_UNIT_ID_2",
            "home_native_2",
            R.layout.dynamic_native_ad,
            object : NativeAdManager.NativeAdCallback {
                override fun onAdLoadFailed() {
                    loadHomeAd3()
                }

                override fun onAdClicked() {
                    loadHomeAd()
                }

                override fun onAdLoaded(adView: View) {
                    viewBinding!!.header.visibility = View.VISIBLE
                    viewBinding!!.header.removeAllViews()
                    viewBinding!!.header.addView(adView)
                }
            }
        )
    }

    private fun loadHomeAd3() {
        if (MApp.getInstance().isPremium()) {
            return
        }
        NativeAdManager.getInstance().loadNativeAd(
            activity,
            "AD_UNIT_ID_3",
            "home_native_3",
            R.layout.dynamic_native_ad,
            object : NativeAdManager.NativeAdCallback {
                override fun onAdLoadFailed() {
                }

                override fun onAdClicked() {
                    loadHomeAd()
                }

                override fun onAdLoaded(adView: View) {
                    viewBinding!!.header.visibility = View.VISIBLE
                    viewBinding!!.header.removeAllViews()
                    viewBinding!!.header.addView(adView)
                }
            }
        )
    }

    /**
     * Reads the link from the box when fromInput is true, and also copies it to the clipboard so
     * the onResume comparison later matches. Otherwise it reads the clipboard. The link is parsed,
     * then repeats, empty parses and invalid links are rejected. A valid link is written back to
     * the box and checkUrl starts on IO.
     */
    fun checkInput(fromInput: Boolean = false) {
        showChecking()
        val url = if (fromInput) {
            inputField?.text?.toString()?.also { AppUtils.copyToClipboard(it) } ?: ""
        } else {
            AppUtils.getClipboardText()
        }
        clearInputFocus()
        Logger2.log(TAG, "start check1")
        Analytics.getInstance(MApp.getAppContext()).logEvent("Download_usage", "PasteUrl", url)
        Analytics.getInstance(MApp.getAppContext()).logOnce("first_checking url", "first_checking_url", "K7")
        Analytics.getInstance(MApp.getAppContext()).logAction("download_usage", "checking_url")

        val parsedUrl = InstagramRepository.parseUrl(url)

        // Only clipboard checks are treated as repeats. For example, two resumes with the same
        // clipboard: the second parse equals lastUrl, so the dialog closes and nothing else
        // happens. A typed check always goes ahead.
        if (!fromInput && lastUrl == parsedUrl) {
            Analytics.getInstance(MApp.getAppContext()).logEvent("Download_usage", "UrlError", parsedUrl)
            Analytics.getInstance(MApp.getAppContext()).logEvent("download_usage", "UrlError", "repeat")
            dismissCheckingDialog()
            return
        }
        // Stored before validation, so an empty or invalid link also counts as seen and will not
        // be rechecked from the clipboard.
        lastUrl = parsedUrl
        // An empty parse opens the default error dialog, which shows help and hides the link row.
        if (TextUtils.isEmpty(parsedUrl)) {
            Analytics.getInstance(
                MApp.getAppContext()
            ).logEvent("IG\u94fe\u63a5\u53ef\u4e0b\u8f7d", "\u5426", url)
            Analytics.getInstance(MApp.getAppContext()).logEvent("Download_usage", "UrlError", url)
            Analytics.getInstance(MApp.getAppContext()).logOnce("first_url_null", "first_url_null", "K10")
            Analytics.getInstance(MApp.getAppContext()).logAction("download_usage", "NoContent")
            dismissCheckingDialog()
            showErrorUrlDialog()
            return
        }
        // For a parsed but unsupported link, the inline invalid message is shown unless the raw
        // text starts with "#" or " #". The checking dialog is then dismissed, and the error
        // dialog opens with the link shown.
        if (!InstagramRepository.isValidUrl(lastUrl)) {
            logDebug("urls:$url")
            logDebug("urls start with _#:" + url.startsWith(" #"))
            logDebug("urls start with #:" + url.startsWith("#"))
            if (!url.startsWith(" #") && !url.startsWith("#") && context != null) {
                showCheckingMessage(getString(R.string.not_valid_link), false)
            }
            Analytics.getInstance(MApp.getAppContext()).logEvent("IG\u94fe\u63a5\u53ef\u4e0b\u8f7d", "\u5426", url)
            Analytics.getInstance(MApp.getAppContext()).logEvent("Download_usage", "UrlError", url)
            Analytics.getInstance(MApp.getAppContext()).logOnce("first_url_error", "first_url_error", url)
            Analytics.getInstance(MApp.getAppContext()).logEvent("download_usage", "UrlError", url)
            dismissCheckingDialog()
            showErrorUrlDialog(lastUrl)
            return
        }

        // Puts the normalized link into the box. Later, showData requires the box text to start
        // with the result url.
        inputField!!.setText(lastUrl)
        Logger2.log(TAG, "start check2")
        Analytics.getInstance(MApp.getAppContext()).logOnce("first_url_correct", "first_url_correct", parsedUrl)
        Analytics.getInstance(MApp.getAppContext()).logEvent("download_usage", "UrlCorrect", parsedUrl)
        if (!FlagStore.isMarked("action_none_notification")) {
            FlagStore.mark("action_none_notification")
        }
        // Runs on IO. The analytics lines below run right away, without waiting for it.
        mCoroutineScope.launch {
            checkUrl(parsedUrl, url)
        }
        Analytics.getInstance(MApp.getAppContext()).logEvent("IG\u94fe\u63a5\u53ef\u4e0b\u8f7d", "\u662f", url)
        Analytics.getInstance(MApp.getAppContext()).logEvent("\u9996\u9875", "\u8f93\u5165", url)
    }

    /**
     * Shows the spinning "checking" text through the shared dialog, but only while a context
     * exists.
     */
    private fun showChecking() {
        if (context != null) {
            showCheckingMessage(getString(R.string.checking_url), true)
        }
    }

    /**
     * Builds one full-width dialog with a transparent background and reuses it for every message.
     * isAnimate starts or stops the rotation. The dialog is shown only while the fragment is
     * resumed, but its text is updated either way.
     */
    private fun showCheckingMessage(message: String, isAnimate: Boolean) {
        if (context == null) {
            return
        }
        if (!::checkingUrlDialog.isInitialized) {
            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.dialog_progress_check)
            dialog.create()
            val window = dialog.window
            if (window != null) {
                val attributes = window.attributes
                attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = attributes
                window.setBackgroundDrawableResource(R.color.dialog_transpant_background)
            }
            checkingUrlDialog = dialog
        }
        val progressImageView = checkingUrlDialog.findViewById<ImageView>(R.id.progress)
        if (isAnimate) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.load_image_rotation)
            animation.interpolator = LinearInterpolator()
            progressImageView.startAnimation(animation)
        } else {
            progressImageView.clearAnimation()
        }
        checkingUrlDialog.findViewById<TextView>(R.id.share_text).text = message
        if (isResumed) {
            checkingUrlDialog.show()
        }
    }

    fun logDebug(message: String) {
        Logger2.log(TAG, message)
    }

    /**
     * Does nothing until the dialog has been built once. It dismisses only while the fragment is
     * resumed and the dialog is showing.
     */
    private fun dismissCheckingDialog() {
        if (!::checkingUrlDialog.isInitialized) {
            return
        }
        if (isResumed && checkingUrlDialog.isShowing) {
            checkingUrlDialog.dismiss()
        }
    }

    /**
     * Clears cache and history, destroys the WebView and drops the reference, so a second call
     * does nothing.
     */
    fun clearWebView() {
        if (webView != null) {
            webView!!.clearCache(true)
            webView!!.clearHistory()
            webView!!.removeAllViews()
            webView!!.destroy()
            webView = null
        }
    }

    /**
     * The dialog and its four button handlers are set up once, on the first call that has a
     * context. With a url, the text includes that link, help is hidden and the link row is shown.
     * Without a url, the default text and help are shown and the link row is hidden.
     */
    fun showErrorUrlDialog(url: String? = null) {
        if (!::errorUrlDialog.isInitialized) {
            val context = context
            if (context != null) {
                val defaultRadius = AppUtils.dpToPx(context, 40.0f)
                val dialog = ErrorUrlDialog(context, dialogErrorUrlBinding, defaultRadius)
                dialog.setCancelable(false)
                errorUrlDialog = dialog
                dialogErrorUrlBinding.ivClose.setOnClickListener(this::onErrorDismiss)
                dialogErrorUrlBinding.tvHelp.setOnClickListener(this::onErrorHelp)
                dialogErrorUrlBinding.tvRetry.setOnClickListener(this::onErrorRetry)
                dialogErrorUrlBinding.tvSearch.setOnClickListener(this::onErrorSearch)
            }
        }
        if (url != null) {
            dialogErrorUrlBinding.tvContent.text =
                String.format(getString(R.string.error_url_content), url)
            dialogErrorUrlBinding.tvHelp.visibility = View.GONE
            dialogErrorUrlBinding.llUrl.visibility = View.VISIBLE
        } else {
            dialogErrorUrlBinding.tvContent.text = getString(R.string.error_url_default)
            dialogErrorUrlBinding.tvHelp.visibility = View.VISIBLE
            dialogErrorUrlBinding.llUrl.visibility = View.GONE
        }
        errorUrlDialog.show()
    }

    /**
     * Each error-dialog handler closes the dialog first; help, retry and search then do their own
     * step.
     */
    private fun onErrorDismiss(view: View) {
        errorUrlDialog.dismiss()
    }

    private fun onErrorHelp(view: View) {
        errorUrlDialog.dismiss()
        startActivity(Intent(context, DownloadHelpActivity::class.java))
    }

    /**
     * Retry only closes the dialog and hides the result card, leaving the help button in its
     * place.
     */
    private fun onErrorRetry(view: View) {
        errorUrlDialog.dismiss()
        hideDownloadCard()
    }

    private fun onErrorSearch(view: View) {
        errorUrlDialog.dismiss()
        openSearch()
    }

    /**
     * Opens search with the last parsed link as search_content.
     */
    fun openSearch() {
        val intent = Intent(context, SearchActivity::class.java)
        intent.putExtra("search_content", lastUrl)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Skips when the fragment is detached, the dialog was never built, or it is not up.
     */
    fun dismissLoginDialog() {
        if (!isAdded || !::loginDialog.isInitialized || !loginShown) {
            return
        }

        loginDialog.dismiss()
    }

    /**
     * Builds the dialog and its listeners only on the first call. The analytics branch in
     * loginListener therefore keeps the illusion value of that first call, while each call updates
     * expanded.
     */
    fun showLoginDialog(illusion: Boolean) {
        if (!::loginDialog.isInitialized) {
            if (context == null) {
                return
            }
            loginDialog = LoginDialog(requireContext())
            loginDialog.loginListener = {
                startActivity(Intent(loginDialog.context, LoginActivity::class.java))
                Analytics.getInstance(MApp.getAppContext()).logAction("Download_usage", "ClickLoginButton")
                Analytics.getInstance(MApp.getAppContext()).logOnce("first_click_login", "first_click_login", "K15")
                if (illusion) {
                    Analytics.getInstance(
                        MApp.getAppContext()
                    ).logEvent("\u9996\u9875", "\u70b9\u51fb", "LOGIN TO Instagram-2")
                } else {
                    Analytics.getInstance(MApp.getAppContext()).logEvent("\u9996\u9875", "\u70b9\u51fb", "LOGIN")
                    Analytics.getInstance(
                        MApp.getAppContext()
                    ).logAction("clikc ", "log in instagram\u201dbutton-3")
                }
            }
            // Cancelling the login dialog also hides the result card.
            loginDialog.cancelListener = {
                hideDownloadCard()
            }
            loginDialog.dismissListener = {
                loginShown = false
            }
            loginDialog.privacyListener = {
            }
        }
        // Shows the dialog only while the fragment is resumed and added and the dialog is not
        // already up. loginShown is set before show, and dismissListener clears it.
        if (isResumed && isAdded && !loginShown) {
            loginShown = true
            loginDialog.expanded = illusion
            loginDialog.show()
            Analytics.getInstance(MApp.getAppContext()).logAction("Download_usage", "ShowLoginTips")
            Analytics.getInstance(MApp.getAppContext()).logOnce("first_login_pop", "first_login_pop", "K14")
            Analytics.getInstance(MApp.getAppContext()).logAction("download_usage", "show_login_Pop")
        }
    }

    /**
     * Reverses the reveal done in showData: the card is hidden and the help button returns.
     */
    fun hideDownloadCard() {
        viewBinding.secondInclude.root.visibility = View.GONE
        howButton.visibility = View.VISIBLE
    }

    /**
     * Makes info the card item, picks the type icon, and chooses between a finished view and a
     * progress view.
     */
    private fun showInfo(info: InstagramInfo, isAnimate: Boolean) {
        downloadPlayBtn.visibility = View.GONE
        currentInsInfo = info
        // Runs 500 ms later, after the loads below, and loads the avatar and the remote thumbnail
        // into thumbView again.
        thumbView.postDelayed({ loadThumbnail(info) }, 500L)

        userNameView.text = info.userName
        // A type 0 item or a link containing the tv path gets the first icon; type 1 and type 3
        // get their own icons. Any other type keeps whatever icon was set before.
        if (info.type == 0 ||
            info.url.contains("https://www.instagram.com/tv/")
        ) {
            downloadTypeIcon.setImageResource(R.drawable.ic_set_5)
        } else if (info.type == 1) {
            downloadTypeIcon.setImageResource(R.drawable.ic_post_14)
        } else if (info.type == 3) {
            downloadTypeIcon.setImageResource(R.drawable.ic_misc_8)
        }
        // Only a finished item shown with isAnimate = true gets the local file and a hidden
        // progress bar. All other cases load the remote thumbnail and go through
        // updateProgress(false).
        if (info.downloadStatus == "over" && isAnimate) {
            howButton.visibility = View.GONE
            viewBinding.secondInclude.root.visibility = View.VISIBLE
            viewBinding.secondInclude.divider.visibility = View.VISIBLE
            viewBinding.secondInclude.footer.root.visibility = View.VISIBLE
            ImageLoader.getInstance().load(thumbView, info.absolutePath, requireContext())
            downloadProgress.visibility = View.GONE
        } else {
            ImageLoader.getInstance().load(thumbView, info.thumbUrl, requireContext())
            updateProgress(false)
        }

        // With no user name, the footer and divider are hidden even if an earlier step showed
        // them.
        if (info.userName.isNullOrEmpty()) {
            viewBinding.secondInclude.divider.visibility = View.GONE
            viewBinding.secondInclude.footer.root.visibility = View.GONE
        }
    }

    /**
     * The card counts as finished when the status is "over" or progress is 100. In that case: on
     * the first finished download ever, both hint stubs show for 3 s; if allDone, a toast, a
     * visited reload and the new-download badge follow; the bar hides; the play button shows only
     * for video-like items.
     */
    fun updateProgress(allDone: Boolean) {
        if (currentInsInfo != null) {
            // Treated as finished when the status is "over" or when progress equals 100.
            if (currentInsInfo!!.downloadStatus == "over" ||
                currentInsInfo!!.progress == 100L
            ) {
                if (!FlagStore.isMarked("once_downloaed_first")) {
                    vsThreeDot.inflate()
                    vsMoreDot.inflate()
                    // The 3 s wait runs on the IO scope, and the stubs are hidden after switching
                    // to Main.
                    mCoroutineScope.launch {
                        delay(3000L)
                        withContext(Dispatchers.Main) {
                            vsThreeDot.visibility = View.GONE
                            vsMoreDot.visibility = View.GONE
                        }
                    }
                    // Setting the flag here makes the first-download hint appear only once per
                    // install.
                    FlagStore.mark("once_downloaed_first")
                }
                if (allDone) {
                    ToastUtils.showToastById(R.string.download_finished)
                    loadVisitedList()
                    mainActivity!!.showNewDownload(true)
                }
                downloadProgress.visibility = View.GONE
                downloadPlayBtn.visibility =
                    if (currentInsInfo!!.type == 0 ||
                        currentInsInfo!!.url.contains("https://www.instagram.com/tv/")
                    ) View.VISIBLE else View.GONE
                return
            }
        }
        // getProgress is already a percentage.
        val progress = currentInsInfo!!.progress
        // Otherwise the bar shows the item's progress as an int, for example 42 for a progress of
        // 42.
        downloadProgress.visibility = View.VISIBLE
        downloadProgress.setProgress(progress.toInt())
    }

    /**
     * Loads the avatar as a circle with the value 20 as its argument, and loads the thumbnail with
     * a placeholder drawable.
     */
    private fun loadThumbnail(info: InstagramInfo) {
        ImageLoader.getInstance()
            .loadCircle(context, info.iconUrl, avatarView, 20)
        ImageLoader.getInstance().loadWithPlaceholder(thumbView, info.thumbUrl, R.drawable.ic_photo_24px)
    }

    /**
     * Reads up to 8 recent bloggers on IO. An empty result hides the section; otherwise the grid
     * is filled and the visited ad chain restarts from slot 1, so each reload asks for ads again.
     */
    fun loadVisitedList() {
        mCoroutineScope.launch {
            val bloggers = FrequentRepository.getLatest(8)
            withContext(Dispatchers.Main) {
                if (bloggers.isEmpty()) {
                    visitedRoot.visibility = View.GONE
                } else {
                    visitedRoot.visibility = View.VISIBLE
                    visitedAdapter.setBloggers(bloggers)
                    loadVisitAd1()
                }
            }
        }
    }

    /**
     * Needs a saved user name from preferences. Without one, the section is hidden and nothing is
     * requested. Results are posted back to the UI through the section's root view.
     */
    fun loadSavedInfo() {
        if ("" == savedUserName) {
            savedUserName = PrefHelper.getDefaultPreferences().getString("sp_username", "")!!
            if ("" == savedUserName) {
                collectionRoot.visibility = View.GONE
                return
            }
        }
        InstagramRepository.getInstance()
            .getSavedInfos(savedUserName, object : ResultCallback<List<InstagramInfo>> {
                override fun onSuccess(infos: List<InstagramInfo>?) {
                    // A null result, or one with the same count as last time, is ignored. For
                    // example, 6 items, then 6 again: the second load draws nothing even if the
                    // items differ.
                    if (infos == null || collectionSize == infos.size) {
                        return
                    }
                    collectionSize = infos.size
                    collectionRoot.rootView.post {
                        collectionRoot.visibility = View.VISIBLE
                        if (infos.isEmpty()) {
                            collectionRecyclerView.visibility = View.GONE
                            collectionMoreButton.visibility = View.GONE
                        } else {
                            collectionMoreButton.visibility = View.VISIBLE
                            collectionRecyclerView.visibility = View.VISIBLE
                            // Lists of up to 6 items are shown whole. A list of 7 or more shows
                            // its first 6 through subList, a view over the list passed in.
                            if (infos.size < 7) {
                                savedAdapter.setData(infos)
                            } else {
                                savedAdapter.setData(infos.subList(0, 6))
                            }
                        }
                    }
                }

                override fun onError(msg: String) {
                    // Errors are ignored once some items have been shown. Otherwise the grid and
                    // its button are hidden, the section root is shown, and another load runs in
                    // 10 s. This repeats until a load succeeds.
                    if (collectionSize > 0) {
                        return
                    }
                    collectionRoot.rootView.post {
                        collectionRecyclerView.visibility = View.GONE
                        collectionMoreButton.visibility = View.GONE
                    }
                    TaskRunner.runDelayed(10000L) { loadSavedInfo() }
                    mCoroutineScope.launch {
                        withContext(Dispatchers.Main) {
                            collectionRoot.visibility = View.VISIBLE
                        }
                    }
                }
            })
    }

    private fun queryFromTag(tag: String) {
    }



    /**
     * Checks the repository on the calling dispatcher, then lights the new-download badge on Main
     * only when the link is already downloaded.
     */
    suspend fun updateIfDownloaded(info: InstagramInfo) {
        val isDownloaded = InstagramRepository.isDownloadedUrl(info.url)
        withContext(Dispatchers.Main) {
            if (isDownloaded) {
                mainActivity!!.showNewDownload(true)
            }
        }
    }

    /**
     * Finished records for this link skip the network. They replace infoList and, after an
     * optional ad for the "check_url_downloaded" key, show the first record with an
     * already-downloaded toast. Without finished records, a user who is not logged in is handed to
     * DownloadGramClient with the raw link parsed again. A logged-in user has the login frame
     * hidden and media requested through the repository.
     */
    suspend fun checkUrl(originUrl: String, rawUrl: String) {
        val downloaded = InstagramRepository.findOverByUrl(originUrl)
        if (downloaded != null && downloaded.size > 0) {
            infoList.clear()
            infoList.addAll(downloaded)
            val info = infoList[0]
            withContext(Dispatchers.Main) {
                ClickCounter.showAd(
                    mainActivity!!,
                    "check_url_downloaded"
                ) { adShown ->
                    dismissCheckingDialog()
                    // Called with isAnimate = false, so this shows the remote thumbnail and goes
                    // through updateProgress, even for finished records.
                    showInfo(info, false)
                    binding!!.helpButton.visibility = View.GONE
                    ToastUtils.showToastById(R.string.already_downloaded)
                    // Posts with a known owner keep the current panel as it is
                    if (info.userId != null && !info.userId.isEmpty()) {
                        // A record with an owner id leaves the card as showInfo set it. Without an
                        // owner id, the steps below show the card with its divider and footer
                        // hidden.
                        return@showAd
                    }
                    howButton.visibility = View.GONE
                    binding!!.secondInclude.root.visibility = View.VISIBLE
                    binding!!.secondInclude.divider.visibility = View.GONE
                    binding!!.secondInclude.footer.root.visibility = View.GONE
                }
            }
            return
        }
        if (!FlagStore.isFlagSet("is_login")) {
            withContext(Dispatchers.Main) {
                DownloadGramClient.download(InstagramRepository.parseUrl(rawUrl))
            }
            return
        }
        withContext(Dispatchers.Main) {
            binding!!.loginFrame.visibility = View.GONE
        }
        Logger2.log(TAG, "load data")
        InstagramRepository.getInstance().requestMedia(originUrl, rawUrl)
    }

    /**
     * The same display step as in loadVisitedList, taking a list from the caller. An empty list
     * hides the section; otherwise the grid is filled and the ad chain starts.
     */
    suspend fun showVisitedBloggers(bloggers: List<BloggerModel>) {
        withContext(Dispatchers.Main) {
            if (bloggers.isEmpty()) {
                visitedRoot.visibility = View.GONE
                return@withContext
            }
            visitedRoot.visibility = View.VISIBLE
            visitedAdapter.setBloggers(bloggers)
            loadVisitAd1()
        }
    }

    /**
     * Waits 10 s in the caller's coroutine, then reloads the saved list on Main.
     */
    suspend fun retryAfterDelay() {
        delay(10000L)
        withContext(Dispatchers.Main) {
            loadSavedInfo()
        }
    }

    /**
     * A callback that ignores its Boolean argument. data must not be empty, since it reads
     * infoList[0]. It replaces the current result with data and shows the card. More than one item
     * is wrapped in InstagramMostInfo; the item is shown with isAnimate = true, so finished items
     * use the local file.
     */
    private inner class ShowLoadedDataCallback(private val data: List<InstagramInfo>) :
        (Boolean) -> Unit {
        override fun invoke(visible: Boolean) {
            infoList.clear()
            infoList.addAll(data)
            currentInsInfo = infoList[0]
            howButton.visibility = View.GONE
            binding!!.secondInclude.root.visibility = View.VISIBLE
            binding!!.secondInclude.divider.visibility = View.VISIBLE
            binding!!.secondInclude.footer.root.visibility = View.VISIBLE
            if (data.size > 1) {
                val info = InstagramMostInfo()
                info.setList(infoList)
                showInfo(info, true)
            } else {
                showInfo(currentInsInfo!!, true)
            }
        }
    }

    companion object {
        /**
         * Log tag shared by Logger2 calls and logDebug.
         */
        private val TAG = NewStoryFragment::class.java.simpleName

        /**
         * Builds a fragment and passes the tag to queryFromTag before returning it.
         */
        fun newInstance(tag: String): NewStoryFragment {
            val fragment = NewStoryFragment()
            fragment.queryFromTag(tag)
            return fragment
        }
    }
}
