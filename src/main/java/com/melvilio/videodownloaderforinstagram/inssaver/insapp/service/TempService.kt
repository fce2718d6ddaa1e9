/*
 * Runs as a sticky background service that listens for system time ticks, connectivity changes and
 * download updates posted on EventBus. On creation it registers its receiver and itself with
 * EventBus. Then, on an IO coroutine, it reads the notification permission and requeues every
 * downloading item. Connectivity broadcasts become NetworkChangeEvent posts, which this same
 * service handles by resuming or pausing the downloading list. Download status events are logged
 * and sent to analytics, with a once-per-URL event for finished downloads whose URL the repository
 * reports as downloaded; onDestroy undoes the registrations made in onCreate.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.service

import java.util.concurrent.Callable
import analytics.Analytics
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.IBinder
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo
import com.xd.daemon.AbsWorkService
import download.DownloadManager
import event.NetworkChangeEvent
import app.helper.ActivityHelper
import app.helper.FormatUtils
import app.helper.InstagramRepository
import app.helper.UrlUtils
import app.helper.NotificationPermission
import app.helper.PrefHelper
import java.util.concurrent.TimeUnit
import jonathanfinerty.once.Once
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notify.NotificationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.Logger2
import util.TaskRunner

class TempService : AbsWorkService() {

    companion object {
        private val TAG = TempService::class.java.simpleName
        fun getTag() = TAG


        /**
         * Asks the repository whether the info's URL is recorded as downloaded; the result decides
         * whether handleDownloadFinish reports anything.
         */
        private fun isUrlValid(info: InstagramInfo): Boolean {
            return InstagramRepository.isDownloadedUrl(info.url)
        }

        /**
         * Does nothing when isValid is false. Otherwise it tracks DownloadFinish on every call,
         * labelled with user name, time stamp and URL. It tracks download_over only the first time
         * a URL key is seen, because Once keeps that key marked done.
         */
        private fun handleDownloadFinish(
            info: InstagramInfo,
            service: TempService,
            isValid: Boolean
        ) {
            if (isValid) {
                // URLs that yield the same key share a single download_over event.
                val onceKey = UrlUtils.extractUrlKey(info.url)
                // Read from the default preferences; it forms the first part of the analytics
                // label.
                val userName = PrefHelper.getDefaultPreferences().getString("sp_username", "")
                Analytics.from(MApp.appContext).track(
                    "Download_usage",
                    "DownloadFinish",
                    "${userName}_${FormatUtils.formatNowStamp()}_${info.url}"
                )
                if (!Once.beenDone(onceKey)) {
                    Once.markDone(onceKey)
                    Analytics.from(service).trackEvent("download_over", info.url)
                }
            }
        }
    }

    /**
     * Stays false until the IO coroutine in onCreate reads the permission, so time ticks that
     * arrive earlier show no reminder.
     */
    private var notificationsEnabled = false

    /**
     * Runs its work on the IO dispatcher, off the main thread that calls onCreate.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.IO) }

    fun log(message: String) {
        Logger2.log(TAG, message)
    }

    // Shows reminder notifications on each time tick while the app is in the background,
    // and reports connectivity changes on the event bus
    private val systemEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_TIME_TICK == intent.action) {
                log("TIME TICK")
                // A reminder needs both the notification permission and the app being in the
                // background.
                if (!notificationsEnabled) return
                if (MApp.getInstance().isInForeground()) {
                    return
                }
                // Picks at most one reminder per tick. First comes a login reminder, at most once
                // a day, for users who reached the login page without logging in. Then the
                // download help reminder, then the main reminder for logged-in users. This method
                // never marks action_none_notification or not_download_notification done, so those
                // branches fire again on later ticks while the keys stay unset.
                if (Once.beenDone("in_login_page") && !Once.beenDone("is_login") && !Once.beenDone(
                        TimeUnit.DAYS, 1, "unlogin_notification"
                    )
                ) {
                    log("show unlogin notification aday")
                    Analytics.from(MApp.appContext)
                        .track("Push_time", "exit_log_in", "push")
                    NotificationHelper.showLoginNotification(context)
                    Once.markDone("unlogin_notification")
                } else if (!Once.beenDone("action_none_notification")) {
                    log("show action none notification")
                    Analytics.from(MApp.appContext)
                        .track("Push_time", "first_enter", "push")
                    NotificationHelper.showDownloadHelpNotification(context)
                } else if (Once.beenDone("is_login") && !Once.beenDone("not_download_notification")) {
                    log("show not download notification")
                    Analytics.from(MApp.appContext)
                        .track("Push_time", "not_download", "push")
                    NotificationHelper.showMainNotification(context)
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                // The event goes to the default bus, where onNetWorkChange in this service
                // receives it.
                val isConnected = ActivityHelper.isNetworkConnected(context)
                EventBus.getDefault().post(NetworkChangeEvent(isConnected))
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_TICK)
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Time ticks reach only receivers registered in code, so the filter is registered here at
        // runtime.
        registerReceiver(systemEventReceiver, filter)
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        scope.launch {
            notificationsEnabled = NotificationPermission.isNotificationEnabled()
            // Resumes everything the repository still lists as downloading when the service
            // starts.
            DownloadManager.enqueueAll(InstagramRepository.getDownloadingList())
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Sticky, so the system recreates the service after killing it; onCreate then runs again
        // and requeues downloads.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(systemEventReceiver)
        // Undoes both registrations from onCreate so no events reach a destroyed service.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetWorkChange(event: NetworkChangeEvent) {
        // Reads the current downloading list inside the task, then resumes all of it on connect or
        // pauses all of it on loss.
        TaskRunner.getInstance().`when` {
            val list = InstagramRepository.getDownloadingList()
            if (event.isConnected) {
                DownloadManager.enqueueAll(list)
            } else {
                DownloadManager.getInstance().pauseAll(list)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoDownloadUpdateEvent(info: InstagramInfo) {
        // Only finished downloads are checked; the repository lookup runs in the TaskRunner task
        // and its result is passed to done.
        if ("over" == info.downloadStatus) {
            TaskRunner.getInstance()
                .`when`(Callable {
                    isUrlValid(info)
                })
                .done { valid ->
                    handleDownloadFinish(info, this@TempService, valid)
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(info: InstagramInfo) {
        // Each status only logs, except error, which tracks Download_Fail, and over, which tracks
        // two events; unknown statuses are ignored. Both this method and
        // onVideoDownloadUpdateEvent receive every InstagramInfo post, so a finished download
        // sends analytics from both.
        when (info.downloadStatus) {
            "download" -> {
                log("下载中：${info.id}")
            }
            "pause" -> {
                log("下载暂停：")
            }
            "error" -> {
                log("下载出错：")
                Analytics.from(MApp.appContext).trackEvent(
                    "download_usage",
                    "Download_Fail"
                )
            }
            "cancel" -> {
                log("下载取消：")
            }
            "over" -> {
                log("下载完成：${info.id}")
                Analytics.from(this).trackKeyEvent(
                    "first_download_finish", "first_download_finish", "K13"
                )
                Analytics.from(MApp.appContext).trackEvent(
                    "download_usage",
                    "DownloadFinish"
                )
            }
        }
    }

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
