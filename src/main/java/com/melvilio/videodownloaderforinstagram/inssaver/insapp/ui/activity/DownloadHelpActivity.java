/*
 * Shows a two-tab help screen, with HelpFragment and GuideFragment in a ViewPager under a
 * TabLayout, and decides where the back action leads. initViews binds the views and then builds
 * the titles, the fragments and the pager, each step relying on the ones before it. The launch
 * intent's Notification_type extra is read in onCreate and again in onNewIntent, and kept in
 * notificationType. On back, the value 10003 combined with at most one activity counted by MApp
 * sends the user to the main screen. Every other case shows an ad through ClickCounter and
 * finishes in finishAfterPolicy, which first opens the main screen when the intent carries
 * from_policy.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;
import app.R;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.base.BaseActivity;

import app.pelrarel.GuideFragment;
import app.pelrarel.HelpFragment;
import app.download.ClickCounter;
import app.helper.AppUtils;
import app.helper.Navigator;
import app.ui.binding.ActivityDownloadHelpBinding;

import prefs.FlagStore;

import kotlin.Unit;

import analytics.Analytics;

import java.util.ArrayList;

public class DownloadHelpActivity extends BaseActivity<ActivityDownloadHelpBinding> {

    /**
     * Page titles in tab order. getPageTitle indexes this list by pager position, so it must hold
     * one entry for each fragment in fragments.
     */
    public final ArrayList<String> tabTitles = new ArrayList<>();
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments;
    public ImageView backButton;
    public FragmentManager fragmentManager;
    public int notificationType = -1; // 推送进入会传递通知类型，这里默认是-1；如果是别的方式进入不传递值


    @Override
    public ActivityDownloadHelpBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityDownloadHelpBinding.inflate(inflater);
    }

    /**
     * Order matters. bindViews fills tabLayout, viewPager and backButton, which setupTabs,
     * setupViewPager and setupBackButton use. setupFragments must run before setupViewPager
     * because the adapter reads fragments and fragmentManager.
     */
    @Override
    public void initViews() {
        AppUtils.setStatusBarColor(this, R.color.help_bg);
        bindViews();
        setupTitle();
        setupTabs();
        setupFragments();
        setupViewPager();
        setupBackButton();
    }

    public final void bindViews() {
        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;
        backButton = binding.toolbar.actionButton;
    }

    public final void setupTitle() {
        binding.toolbar.label.setText(getString(R.string.help_newbie_title));
    }

    /**
     * Each fragment is created once here and handed out unchanged by the adapter's getItem. Index
     * 0 is help and index 1 is guide, matching the order of tabTitles.
     */
    public final void setupFragments() {
        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<>();
        fragments.add(new HelpFragment());
        fragments.add(new GuideFragment());
    }

    public final void setupBackButton() {
        backButton.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    public final void setupTabs() {
        tabTitles.add(getString(R.string.tab_help));
        tabTitles.add(getString(R.string.tab_guide));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
    }

    public final void setupViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance instead of creating a new one, so position must be
                // 0 or 1, matching the two fragments added in setupFragments.
                return fragments.get(position);
            }

            @Nullable
            @org.jetbrains.annotations.Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });
        // A limit of 2 covers both pages, so neither fragment is torn down when the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(2);
        // Links the tabs to the pager, so picking a tab switches the page and swiping moves the
        // selected tab. The false argument turns off automatic refresh when the adapter changes.
        tabLayout.setupWithViewPager(viewPager, false);
    }

    @Override
    public void onBackPressed() {

        Analytics.getInstance(DownloadHelpActivity.this).logEvent("How to download", "返回");

        // Back opens the main screen directly, with no ad, only when the screen was opened with
        // Notification_type 10003 and MApp reports at most one activity.
        if (notificationType == 10003 && MApp.getInstance().getActivityCount() <= 1) {

            Navigator.openMain(this, null);
            finish();

        } else {
            // Finishing is deferred to the ad callback, so the activity stays open until
            // ClickCounter invokes finishAfterPolicy.
            showAdAndFinishDownloadHelp();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The extra defaults to -1 when it is absent, so only launches that pass 10003 get the
        // special logging here and the special back handling.
        notificationType = this.getIntent().getIntExtra("Notification_type", -1);
        if (notificationType == 10003) {
            Analytics.getInstance(MApp.getAppContext()).logEventWithParam("Push_time", "first_enter", "click");

            String value = "action_none_notification";
            // The isSet check makes this a one-time mark; repeated pushes leave the flag as it is.
            if (!FlagStore.isSet(value)) {
                FlagStore.markSet(value);
            }
        }

        Analytics.getInstance(DownloadHelpActivity.this).logEventWithCode(
                "fist_how_to_download",
                "fist_how_to_download",
                "K6");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets finishAfterPolicy read from_policy from the newest
        // launch instead of the first one.
        setIntent(intent);

        notificationType = intent.getIntExtra("Notification_type", -1);
        if (notificationType == 10003) {

            Analytics.getInstance(MApp.getAppContext()).logEventWithParam("Push_time", "first_enter", "click");
            String value = "action_none_notification";
            if (!FlagStore.isSet(value)) {
                FlagStore.markSet(value);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.getInstance(DownloadHelpActivity.this).logEventWithParam("浏览", "下载引导页", DownloadHelpActivity.class.getSimpleName());

    }

    /**
     * ClickCounter calls this once the ad step ends. The Boolean it passes is ignored, and Unit is
     * returned so the method reference fits the Kotlin function type.
     */
    private Unit finishAfterPolicy(Boolean isAdShowing) {
        // When from_policy is true, the main screen is opened before this activity finishes;
        // otherwise finish alone closes it.
        if (getIntent().getBooleanExtra("from_policy", false)) {
            Navigator.openMain(this, null);
        }
        finish();

        return Unit.INSTANCE;
    }

    private void showAdAndFinishDownloadHelp() {
        ClickCounter.INSTANCE.showAd(this, "download_help", this::finishAfterPolicy);
    }
}
