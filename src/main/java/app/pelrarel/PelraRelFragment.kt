/*
 * Shows either the user's own posts or a blogger's posts in a three-column grid with
 * pull-to-refresh, and lets the user open one post or select several and queue them for download.
 * setupViews reads the page type and blogger from the arguments, wires the adapter and button,
 * then calls loadData, which asks the repository for posts on an IO coroutine. ParseListener swaps
 * posts already downloaded for completed groups and hands the list to updateList on the main
 * thread. Download progress arrives as EventBus events in onInfoUpdated, which merges it into the
 * post opened last or, when none is set, into every selected entry, then posts a cell refresh.
 */
package app.pelrarel

import adapter.BloggerPostAdapter
import analytics.Analytics
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Button
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseBindingFragment
import listener.ResultCallback
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp
import app.R
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.BloggerModel
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramMostInfo
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.BloggerActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.ui.binding.FragmentPelraRelBinding
import download.DownloadManager
import app.helper.InstagramRepository
import app.helper.IntentUtil
import app.helper.Navigator
import app.helper.PrefHelper
import app.helper.SpacingDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.Logger2
import util.TaskRunner

class PelraRelFragment : BaseBindingFragment<FragmentPelraRelBinding>() {
    lateinit var adapter: BloggerPostAdapter
    lateinit var refreshView: SmartRefreshLayout
    lateinit var selectButton: Button
    lateinit var recyclerView: RecyclerView
    private var bloggerModel: BloggerModel? = null
    private var bloggerType: BloggerActivity.PageType? = null
    private var currentInfo: InstagramInfo? = null
    /**
     * Picks append versus replace in updateList; loadData resets it to false, so each load
     * replaces the grid.
     */
    private var loading = false
    private var dialog: Dialog? = null
    /**
     * Maps adapter position to the selected post, in insertion order; the keys are the cells
     * refreshed when progress for that post arrives.
     */
    private val downloadMap: MutableMap<Int, InstagramInfo> = java.util.LinkedHashMap()
    /**
     * Flat download queue built from downloadMap; groups are expanded into their children, and
     * enqueueSelected clears it before each rebuild.
     */
    private val selectedList: ArrayList<InstagramInfo> = ArrayList()
    /**
     * Adapter position of the post opened last; stays -1 until a cell is clicked.
     */
    private var selectedIndex = -1
    /**
     * Created on first use and cancelled in onDestroy, which stops any load or parse still
     * running.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.IO) }
    private val tag: String = pageKey
    private val parseListener = ParseListener()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPelraRelBinding {
        return FragmentPelraRelBinding.inflate(inflater)
    }
    companion object {

        /**
         * Both values are stored as Serializable under the same keys that setupViews reads back.
         */
        fun newInstance(
            model: BloggerModel?,
            type: BloggerActivity.PageType?
        ): PelraRelFragment {
            return PelraRelFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("extra_blogger_model", model)
                    putSerializable("extra_blogger_type", type)
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun setupViews(view: View?) {
        arguments?.let {
            (it.getSerializable("extra_blogger_model") as BloggerModel?)?.let { model ->
                this.bloggerModel = model
            }
        }
        bloggerType = arguments?.getSerializable("extra_blogger_type") as BloggerActivity.PageType
        refreshView = viewBinding.smartRefreshLayout
        selectButton = viewBinding.button
        recyclerView = viewBinding.mainList
        adapter = BloggerPostAdapter().apply {
            // Besides opening the details screen, the click stores position and info, so later
            // progress events are merged into this post.
            setOnItemClick { position, info ->
                val args = Bundle().apply {
                    logProgress("info:$info")
                    putSerializable("media_info", info)
                    // On the SAVER page a post not yet marked "over" asks the details screen to
                    // load its details; a null status also counts as not done.
                    if (bloggerType == BloggerActivity.PageType.SAVER &&
                        !info?.downloadStatus.equals("over", false)
                    ) {
                        putBoolean("is_load_detail", true)
                    }
                }
                context?.let { ctx ->
                    Navigator.openStoryDetails(ctx, args)
                }
                selectedIndex = position
                currentInfo = info
            }
        }
        recyclerView.apply {
            // Layout manager, spacing and adapter are set only while the fragment has a context.
            context?.let { ctx ->
                layoutManager = GridLayoutManager(ctx, 3)
                addItemDecoration(SpacingDecoration(12))
                adapter = this@PelraRelFragment.adapter
            }
        }
        refreshView.run {
            // Only pull-to-refresh is offered; no pages are appended by scrolling.
            setEnableLoadMore(false)
            setOnRefreshListener {
                loadData()
            }
        }
        // The button toggles: the first tap enters select mode, the second tap leaves it and
        // downloads whatever was selected.
        selectButton.setOnClickListener {
            if (!adapter.isSelectMode) {
                selectButton.text = getString(R.string.download_posts)
                this.adapter.setSelectMode(true)
                return@setOnClickListener
            }
            selectButton.text = getString(R.string.select)
            this.adapter.setSelectMode(false)
            // From here on progress goes to the selection, not to a post opened earlier.
            currentInfo = null
            downloadMap.clear()
            downloadMap.putAll(this.adapter.getSelected())
            // enqueueSelected runs through TaskRunner; its cell updates go through
            // recyclerView.post so the adapter is touched on the main thread.
            TaskRunner.getInstance().`when` {
                enqueueSelected()
            }
        }
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here, before the view exists, so onInfoUpdated receives events until
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        scope.cancel()
    }

    /**
     * Only appends; enqueueSelected is responsible for clearing selectedList first.
     */
    private fun addToDownloadList(instagramInfo: InstagramInfo) {
        // A group is queued as its separate children; the event logs the first child's url, or
        // null for a group with no children.
        if (instagramInfo is InstagramMostInfo) {
            selectedList.addAll(instagramInfo.list)
            Analytics[MApp.appContext].logEvent(
                "start_download",
                "all_download_page",
                (instagramInfo.list).firstOrNull()?.url
            )
        } else {
            selectedList.add(instagramInfo)
            Analytics[MApp.appContext].logEvent(
                "start_download",
                "all_download_page",
                instagramInfo.url
            )
        }
    }

    private fun dismissDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInfoUpdated(instagramInfo: InstagramInfo) {
        logProgress("info progress:${instagramInfo.progress} total:${instagramInfo.total}")
        currentInfo?.let {
            currentInfo =
                mergeInfo(instagramInfo, it, selectedIndex)
        } ?: run {
            for (position in downloadMap.keys) {
                val info = downloadMap[position]
                if (info != null) {
                    downloadMap[position] = mergeInfo(instagramInfo, info, position)
                }
            }
        }
    }

    /**
     * For each selected post: mark it as downloading unless it is already "over" or "download",
     * copy blogger data onto it when the page is not SAVER, refresh its cell, then add it to the
     * queue. If bloggerType is null the cell is not refreshed, but the post is still queued.
     */
    private fun enqueueSelected() {
        this.selectedList.clear()
        for (position in downloadMap.keys) {
            val info = downloadMap[position]
            if (info != null) {
                if (info.downloadStatus != "over" && info.downloadStatus != "download") {
                    info.downloadStatus = "download"
                }
                bloggerType?.let {
                    if (it != BloggerActivity.PageType.SAVER) {
                        info.synchroBlogger(bloggerModel)
                    }
                    // A finished post gets DOWNLOAD_OK, so its cell shows done instead of a
                    // progress state.
                    val payload = if (info.downloadStatus == "over")
                        BloggerPostAdapter.Payload.DOWNLOAD_OK
                    else
                        BloggerPostAdapter.Payload.UP_PROGRESS
                    recyclerView.post {
                        adapter.updateItem(position, info, payload)
                    }
                }
                this.addToDownloadList(info)
            }
        }
        // All selected posts are handed over in one call after the loop.
        DownloadManager.enqueueAll(this.selectedList)
    }

    /**
     * Chooses the payload for one cell. A group is done only when every child is "over": three
     * children with two over gives UP_PROGRESS, all three gives DOWNLOAD_OK, and an empty group
     * counts as done because 0 equals 0.
     */
    private fun updateDownloadProgress(info: InstagramInfo, position: Int) {
        var payload = BloggerPostAdapter.Payload.UP_PROGRESS
        if (info is InstagramMostInfo) {
            // On API N and later the count uses a stream; the loop below counts the same thing on
            // older versions.
            val overCount =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) info.list.stream()
                    .filter { input: InstagramInfo ->
                        "over" == input.downloadStatus
                    }.count().toInt() else {
                    var n = 0
                    for (item in info.list) {
                        if (item.downloadStatus == "over") n++
                    }
                    n
                }
            if (overCount == info.list.size) {
                payload = BloggerPostAdapter.Payload.DOWNLOAD_OK
            }
        } else if (info.downloadStatus == "over") {
            payload = BloggerPostAdapter.Payload.DOWNLOAD_OK
        }
        // When a post finishes while the fragment is resumed, the host activity is asked to show
        // its progress view.
        if (payload == BloggerPostAdapter.Payload.DOWNLOAD_OK && this.isResumed) {
            recyclerView.post {
                (activity as BloggerActivity?)?.setProgressVisible(true)
            }
        }
        recyclerView.post { this.adapter.updateItem(position, info, payload) }
    }

    // Copies the progress of a matching item into target and refreshes its cell
    private fun mergeInfo(
        info: InstagramInfo,
        target: InstagramInfo,
        position: Int
    ): InstagramInfo {
        var isSync = false
        var needUpdate = false
        // A match needs both url and thumbUrl to be equal. For a group only the first matching
        // child takes the values, and the same target object is returned, so callers keep the
        // reference they passed in.
        if (target is InstagramMostInfo) {
            val list = target.list
            val iterator = list.iterator()
            var index = 0
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.url == info.url && next.thumbUrl == info.thumbUrl) {
                    isSync = true
                    next.synchroValue(info)
                    list[index] = next
                    break
                }
                index++
            }
            // A group cell is refreshed only when one of its children matched the event.
            needUpdate = isSync
        } else if (target.url == info.url && target.thumbUrl == info.thumbUrl) {
            target.synchroValue(info)
            needUpdate = true
        }
        if (needUpdate) {
            updateDownloadProgress(target, position)
        }
        return target
    }

    private fun logProgress(message: String) {
        Logger2.log(tag, message)
    }

    /**
     * Shows the loading dialog, then loads on the IO scope; SAVER uses the stored username, with
     * "" as default, and BLOGGER_POST uses bloggerModel. Results come back through parseListener.
     */
    fun loadData() {
        loading = false
        showLoadingDialog()
        scope.launch {
            when (bloggerType) {
                BloggerActivity.PageType.SAVER -> {
                    IntentUtil.getRepository().loadUserPosts(
                        PrefHelper.getDefaultPreferences().getString("sp_username", ""),
                        parseListener
                    )
                }
                BloggerActivity.PageType.BLOGGER_POST -> {
                    IntentUtil.getRepository().loadBloggerPosts(bloggerModel, parseListener)
                }
                else -> { /* no-op */
                }
            }
        }
    }

    private fun showLoadingDialog() {
        // The dialog is built once and reused on later refreshes; if no context is available while
        // it is still unbuilt, nothing is shown.
        if (dialog == null) {
            if (context == null) return
            dialog = Dialog(requireContext()).apply {
                setContentView(R.layout.progress_popup)
                create()
                // The width is changed on the attributes object, and setAttributes applies it to
                // the window.
                window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                window!!.setAttributes(window!!.attributes)
                window!!.setBackgroundDrawableResource(2131034855)
            }
        }
        // The spin animation is restarted every time the dialog is shown again.
        context?.let {
            val loadAnimation = AnimationUtils.loadAnimation(it, R.anim.refresh_loading_anim)
            loadAnimation.interpolator = LinearInterpolator()
            dialog!!.findViewById<View>(R.id.animDialogProgressPopup).startAnimation(loadAnimation)
        }
        dialog!!.show()
    }

    private inner class ParseListener : ResultCallback<List<InstagramInfo>> {
        /**
         * Every error ends the refresh spinners and closes the dialog. The codes "be_challenge"
         * and "need_login" also close the host activity.
         */
        override fun onError(retCode: String?) {
            refreshView.post { this.refreshAfterParse() }
            if (retCode == null) return
            if (retCode == "be_challenge" || retCode == "need_login") {
                activity?.finish()
            }
        }

        /**
         * Keeps the order of the list, but replaces each post whose url is already downloaded with
         * a group of its completed records marked "over", so its cell shows as done.
         */
        override fun onSuccess(list: List<InstagramInfo>) {
            scope.launch {
                val filteredList: ArrayList<InstagramInfo> = ArrayList()
                for (info in list) {
                    if (InstagramRepository.isDownloadedUrl(info.url)) {
                        val mostInfo = InstagramMostInfo()
                        mostInfo.list = InstagramRepository.findCompletedByUrl(info.url)
                        mostInfo.downloadStatus = "over"
                        filteredList.add(mostInfo)
                    } else {
                        filteredList.add(info)
                    }
                }
                // After switching to the main thread, the update is still posted through the
                // RecyclerView, so it runs on a later main-loop pass.
                withContext(Dispatchers.Main) {
                    this@PelraRelFragment.recyclerView.post { updateList(filteredList) }
                }
            }
        }

        private fun refreshAfterParse() {
            dismissDialog()
            refreshView.finishRefresh()
            refreshView.finishLoadMore()
        }
    }

    /**
     * Spinners and dialog are stopped before the items change, whichever way the adapter is
     * filled.
     */
    private fun updateList(filteredList: ArrayList<InstagramInfo>) {
        dismissDialog()
        this@PelraRelFragment.refreshView.finishRefresh()
        this@PelraRelFragment.refreshView.finishLoadMore()
        if (this@PelraRelFragment.loading) {
            adapter.appendItems(filteredList)
        } else {
            adapter.replaceItems(filteredList)
        }
    }

    /**
     * Returns true when it left select mode and false when there was nothing to leave. Unlike the
     * button, it drops the selection without queueing any downloads.
     */
    fun exitSelectModeIfActive(): Boolean {
        if (adapter.isSelectMode) {
            selectButton.text = getString(R.string.select)
            adapter.setSelectMode(false)
            return true
        }
        return false
    }

}
