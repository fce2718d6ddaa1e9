/*
 * Starts the app's shared services once per process and tracks its activities through lifecycle
 * callbacks registered on itself. onCreate first publishes the instance and context in static
 * fields. It then initialises the database and one-time-flag libraries, configures the ad manager
 * with its ad units and splash screen, and starts a background service. Two counters follow
 * created and started activities. When the app returns after being left, its first started
 * activity triggers an app-open ad.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.litepal.LitePal;

import java.util.Arrays;
import java.util.Collections;

import app.ad.AdManager;
import app.ad.AppOpenAdManager;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.SplashActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.service.TempService;
import iab.AppState;

import jonathanfinerty.once.Once;

/** The application: the stores start here, and it counts the app's activities. */
public class MApp extends Application implements Application.ActivityLifecycleCallbacks {
    public static MApp instance;
    public static Context appContext;
    /** The last two screens that opened the post screen. */
    public static int pendingOne;
    public static int pendingTwo;

    private int activityCount;
    private int startedCount;
    /** Set when the last started screen stops unfinished and none is created after it: its next start is a return. */
    private boolean inBackground;

    public static MApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Set before any other call, since AppState.getInstance reads getAppContext to build
        // itself.
        appContext = getApplicationContext();
        LitePal.initialize(this);
        Once.initialise(this);
        AdManager.getInstance()
                .setInterstitialIds(Arrays.asList("INTER_AD_UNIT_ID_1", "INTER_AD_UNIT_ID_2"))
                .addAppOpenIds(Collections.singletonList("APP_OPEN_AD_UNIT_ID_1"))
                .init(this, SplashActivity.class);
        registerActivityLifecycleCallbacks(this);
        startService(new Intent(this, TempService.class));
    }

    /** Activities created and not yet destroyed. */
    public int getActivityCount() {
        return activityCount;
    }

    /** True while one of the app's activities is started. */
    public boolean isInForeground() {
        return startedCount > 0;
    }

    /** The premium (VIP) state. */
    public boolean isPremium() {
        return AppState.getInstance().isVip();
    }

    /** The premium state under the name the screens use. */
    public boolean isAnalyticsEnabled() {
        return isPremium();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityCount++;
        inBackground = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so only the first start after leaving shows
        // the ad. For example, pressing home and then reopening the app goes from 0 to 1 with
        // inBackground set.
        if (startedCount++ == 0 && inBackground) {
            AppOpenAdManager.getInstance().onForeground(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When one screen opens another, the new one starts before the old one stops, so the count
        // never reaches 0. A rotation reaches 0, but the screen is recreated and onActivityCreated
        // clears the flag. Backing out finishes the screen, so no ad follows.
        inBackground = --startedCount == 0 && !activity.isFinishing();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityCount--;
    }
}
