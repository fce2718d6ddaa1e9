package app.pelrarel

import android.view.View
import app.R
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.BloggerModel
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramMostInfo
import app.helper.InstagramRepository
import app.helper.ToastUtils
import app.download.ClickCounter
import app.download.DownloadGramClient
import prefs.FlagStore
import util.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NewStoryFragment {

    suspend fun upData(info: InstagramInfo) {
        val isDownloading = InstagramRepository.isDownloadingUrl(info.url)
        withContext(Dispatchers.Main) {
            if (isDownloading) {
                mainActivity!!.S(true)
            }
        }
    }

    suspend fun checkUrl(originUrl: String, urls: String) {
        val downloadeds = InstagramRepository.findOverByUrl(originUrl)
        // An empty result is treated like null and falls through to the login check.
        if (downloadeds != null && downloadeds.size > 0) {
            infoList?.clear()
            infoList?.addAll(downloadeds)
            val info = infoList!![0]
            withContext(Dispatchers.Main) {
                ClickCounter.showAd(
                    mainActivity!!,
                    "check_url_downloaded"
                ) { adIndex ->
                    dismissCheckingDialog()
                    showInfoOf(info, false)
                    binding!!.secondInclude.neutralButton.visibility = View.GONE
                    ToastUtils.showToastById(R.string.already_downloaded)
                    // Posts with a known owner keep the current panel as it is
                    if (info.userId != null && !info.userId.isEmpty()) {
                        return@showAd
                    }
                    // Reached only when userId is null or empty.
                    howButton.visibility = View.GONE
                    binding!!.secondInclude.root.visibility = View.VISIBLE
                    binding!!.secondInclude.titleText.visibility = View.GONE
                    binding!!.secondInclude.scrollView.root.visibility = View.GONE
                }
            }
            return
        }
        // Without the "is_login" flag, the link goes straight to DownloadGramClient and no search
        // runs.
        if (!FlagStore.isFlagSet("is_login")) {
            withContext(Dispatchers.Main) {
                DownloadGramClient.download(InstagramRepository.parseUrl(urls))
            }
            return
        }
        withContext(Dispatchers.Main) {
            binding!!.footerFrame.visibility = View.GONE
        }
        Logger2.log(logTag, "load data")
        onSearchQuery(originUrl)
    }

    suspend fun showVisitedBloggers(bloggers: List<BloggerModel>) {
        withContext(Dispatchers.Main) {
            // The adapter is not cleared here, so it keeps its previous bloggers while the section
            // is hidden.
            if (bloggers.isEmpty()) {
                visitedRoot!!.visibility = View.GONE
                return@withContext
            }
            visitedRoot!!.visibility = View.VISIBLE
            visitedAdapter.setBloggers(bloggers)
            onVisitAdClicked()
        }
    }

    suspend fun retryAfterDelay() {
        // Waits 10,000 ms (10 s) without blocking a thread, then reloads saved info on the main
        // thread.
        delay(10000L)
        withContext(Dispatchers.Main) {
            loadSavedInfo()
        }
    }

    /**
     * The `visible` argument is ignored. `data` must be non-empty, since item 0 is read after the
     * list is replaced.
     */
    private inner class ShowLoadedDataCallback(private val data: List<InstagramInfo>) :
        (Boolean) -> Unit {
        override fun invoke(visible: Boolean) {
            infoList!!.clear()
            infoList!!.addAll(data)
            currentInfo = infoList!![0]
            howButton.visibility = View.GONE
            binding!!.secondInclude.root.visibility = View.VISIBLE
            binding!!.secondInclude.titleText.visibility = View.VISIBLE
            binding!!.secondInclude.scrollView.root.visibility = View.VISIBLE
            // Several items are wrapped in one InstagramMostInfo holding the whole list; a single
            // item is shown on its own.
            if (data.size > 1) {
                val info = InstagramMostInfo()
                info.setList(infoList)
                showInfoOf(info, true)
            } else {
                showInfoOf(currentInfo, true)
            }
        }
    }
}
