/*
 * Shows the app version while app data and ads initialize, then routes to the privacy policy or
 * the main screen. initViews starts initAppData (daily reset check, first-run notification setup,
 * ad preload) and startInit. startInit waits in the background, within limits, for an interstitial
 * to be ready and then calls onInitDone. onInitDone shows an app-open ad when enabled and calls
 * openNext once it closes. openNext always finishes this activity, opening PolicyActivity until
 * agree_privacy is true and the main screen only on a cold start.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.base.BaseActivity;
import com.safedk.android.utils.Logger;

import prefs.FlagStore;

import app.helper.AppUtils;
import app.helper.Navigator;
import app.helper.PrefHelper;

import app.ui.binding.ActivitySplashBinding;

import app.ad.AdConfig;
import app.ad.AdManager;
import app.ad.AppOpenAdManager;

import notification.NotificationPrefs;

import util.TaskRunner;

import analytics.Analytics;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    public boolean isHotStart = false; // false 表示冷启动

    @Override
    public ActivitySplashBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivitySplashBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // is_hot_start defaults to false, so a launch without the extra is treated as a cold start
        // and later opens the main screen.
        isHotStart = intent.getBooleanExtra("is_hot_start", false);

        NotificationPrefs.setEnabled(true);
        if (!FlagStore.isSet("view_splashactivity")) {
            Analytics.getInstance(MApp.getAppContext()).logEventWithParam("访问闪屏页_1", "K1", "K1");
            FlagStore.markSet("view_splashactivity");
        } else {
            Analytics.getInstance(MApp.getAppContext()).logEvent("访问页面", "闪屏页");
        }
        binding.title.setText("v" + AppUtils.getVersionName(MApp.getAppContext()));
        TaskRunner.getInstance().when(() -> initAppData());
        startInit();
    }

    /** 等待初始化完成 */
    private void waitForReady() {
        // If an ad is already ready, wait a flat 2 seconds. Otherwise poll once a second: the loop
        // test parses as (under 5 and not ready) or under 2, so the wait lasts at least 2 and at
        // most 5 seconds. For example, an ad that becomes ready during the third second ends the
        // wait at 3.
        if (AdManager.getInstance().isInterstitialReady(this)) {
            TaskRunner.sleep(2000L);
        } else {
            // 最多等待 5 秒
            int waitedSeconds = 0;
            while (waitedSeconds < 5 && !AdManager.getInstance().isInterstitialReady(this) || waitedSeconds < 2) {
                TaskRunner.sleep(1000L);
                waitedSeconds ++;
            }
        }
    }

    /** 初始化完成后的回调 */
    private void onInitDone(Void w) {
        // With ads enabled the next screen opens once the ad closes.
        if (AppOpenAdManager.adEnabled) {
            AppOpenAdManager.getInstance().show(
                    new AppOpenAdManager.Callback() {
                        @Override
                        public void onAdClosed() {
                            openNext();
                        }
                    }
            );
        } else {
            openNext();
        }
    }

    private void openNext() {
        // agree_privacy defaults to false, so every launch goes to PolicyActivity until the value
        // is stored as true.
        if (!PrefHelper.getDefaultPreferences().getBoolean("agree_privacy", false)) {
            startActivitySafely(this, new Intent(this, PolicyActivity.class));
        } else {
            // On a hot start no new screen is opened, and finish alone ends the splash.
            if (!isHotStart) {
                Navigator.openMainWithBounds(this, null, getIntent().getSourceBounds());
            }
        }
        finish();
    }

    private void initAppData() {
        AdConfig.checkDailyReset(this);

        // NotificationPrefs.init runs while save_install_time reads unset; marking the flag right
        // after keeps later launches from repeating it.
        if (!FlagStore.isSetWithDefault(0, "save_install_time")) {
            NotificationPrefs.init();
            FlagStore.markSet("save_install_time");
        }

        // preload ad data
        AdManager.getInstance().preloadAds(this);
    }

    public final void startInit() {
        // waitForReady blocks with sleeps, so it runs through TaskRunner, and onInitDone is called
        // only after it returns.
        TaskRunner.getInstance().when(
                () -> waitForReady()
        ).done(
                this::onInitDone
        );
    }

    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored instead of being passed to startActivity.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
