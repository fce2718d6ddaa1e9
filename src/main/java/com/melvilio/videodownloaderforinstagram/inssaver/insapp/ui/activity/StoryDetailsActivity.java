/*
 * Shows one saved Instagram item, or every child of a multi-item group, as pages of a ViewPager2,
 * with a video player laid over video pages and toolbar buttons to save, send, share, copy text or
 * tag and open the post. initViews reads the serialized item from the intent, flattens a group
 * into infoList and marks each entry viewed. It then reloads the completed records for the same
 * URL through TaskRunner and swaps them in when any exist. infoList, currentInfo, adapter,
 * totalCount and downloadedCount are shared by the page callback, the swipe handler, the EventBus
 * subscribers and the popup menu actions. onCreate registers with EventBus and onDestroy
 * unregisters and drops the sticky AppWriterInfo.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity;

import app.model.AppWriterInfo;
import app.model.DeleteEvent;
import app.model.ListUpdateEvent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import app.helper.ActivityHelper;
import app.helper.AppUtils;
import app.helper.FormatUtils;
import app.helper.InstagramRepository;
import app.helper.Navigator;
import app.helper.ShareHelper;
import app.helper.ToastUtils;

import app.ui.adapter.MediaListAdapter;
import app.ui.binding.ActivityStoryDetailsBinding;

import cn.jzvd.Jzvd;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramMostInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.base.BaseActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.view.DetailsVideo;

import download.DownloadManager;

import prefs.FlagStore;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

import util.Logger2;
import util.TaskRunner;

import app.dialog.ConfirmDialog;
import dialog.PopupMenu;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.Analytics;

import app.R;

/**
 * Generic argument is the binding type that inflateBinding creates; every view field below is
 * taken from that binding in bindViews.
 */
public class StoryDetailsActivity extends BaseActivity<ActivityStoryDetailsBinding> {
    /**
     * Items shown by the pager. initViews, onInfoListLoaded and showData refill it, and after each
     * refill currentInfo is its first element. onDownloadResult enqueues all of it, and
     * onInfoUpdated compares downloadedCount with its size.
     */
    public List<InstagramInfo> infoList = new ArrayList();
    public MediaListAdapter adapter;

    /**
     * Item the toolbar buttons act on. It is set on each list refill and by onCheckInstagramClick;
     * pageChangeListener does not change it.
     */
    public InstagramInfo currentInfo;
    public ImageView backButton;
    public TextView titleView;

    public ImageView menuButton;

    public ViewPager2 viewPager;

    public Group bottomGroup;

    public ImageView avatarView;

    public TextView userNameView;

    public TextView introView;

    public ToggleButton expandToggle;
    public TabLayout tabLayout;
    public DetailsVideo videoView;
    /**
     * Denominator of the "position/total" title, set from infoList.size() in initViews and
     * onInfoListLoaded.
     */
    public int totalCount;

    public ImageView saveButton;
    public ImageView sendButton;
    public ImageView tagButton;
    public ImageView copyTextButton;

    public ImageView shareButton;

    public ImageView linkButton;

    /**
     * Number of matched "over" updates seen by onInfoUpdated since the last enqueue in
     * onDownloadResult; reaching infoList.size() posts the completion toast.
     */
    public int downloadedCount=0;
    /**
     * Read from the "appwrite_info" intent extra; together with a stored appWriteInfo it makes
     * onInfoUpdated drop updates whose status is not "over".
     */
    public boolean appWriteFlag = false;
    /**
     * Filled only by onAppWriterInfo, and only while appWriteFlag is true.
     */
    public AppWriterInfo appWriteInfo = null;

    public String TAG = StoryDetailsActivity.class.getSimpleName();

    /**
     * Caches views from the binding and wires them, so it must run before any code that reads
     * these fields; initViews calls it first. Every toolbar button shares onClick, which chooses
     * the action by view id.
     */
    public final void bindViews() {
        this.backButton = binding.toolbar.ratingStar7;
        this.titleView = binding.toolbar.titleText;
        this.menuButton = binding.toolbar.ratingStar8;
        this.viewPager = binding.viewPager;
        binding.toolbar.getRoot();

        bottomGroup = binding.group;
        avatarView = binding.splash;
        userNameView = binding.posts;
        introView = binding.title;
        expandToggle = binding.posts2;
        tabLayout = binding.tabLayout;
        this.backButton.setOnClickListener(this::onClick);
        this.menuButton.setOnClickListener(this::onClick);
        this.expandToggle.setOnCheckedChangeListener(this::onExpandChanged);
        // From here on each page selection updates the title and the visibility of the bottom
        // group and tabs.
        this.viewPager.registerOnPageChangeCallback(pageChangeListener);

        this.saveButton = binding.toolbar.ratingStar2;
        this.sendButton = binding.toolbar.ratingStar5;
        this.tagButton = binding.toolbar.ratingStar3;
        this.copyTextButton = binding.toolbar.ratingStar1;

        this.shareButton = binding.toolbar.ratingStar6;

        this.linkButton = binding.toolbar.ratingStar4;

        this.saveButton.setOnClickListener(this::onClick);
        this.sendButton.setOnClickListener(this::onClick);
        this.tagButton.setOnClickListener(this::onClick);
        this.copyTextButton.setOnClickListener(this::onClick);

        this.shareButton.setOnClickListener(this::onClick);

        this.linkButton.setOnClickListener(this::onClick);

        // Player overlay used by playInfo, by the media adapter listener and by the swipe handler.
        this.videoView = binding.videoView3;
    }

    @Override
    public ActivityStoryDetailsBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityStoryDetailsBinding.inflate(inflater);
    }

    /**
     * FLAG_TRANSLUCENT_STATUS is cleared first because the window's status bar color only takes
     * effect without it.
     */
    public final void setupWindow() {
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.setStatusBarColor(getResources().getColor(R.color.story_status_bar));
    }

    /**
     * Picks the source by download status: an item with status "over" plays and shows its poster
     * from the local absolute path, while any other status uses the thumbnail URL and the remote
     * video URL. The overlay is made visible before setUp and startVideo.
     */
    public final void playInfo(InstagramInfo info) {
        videoView.setVisibility(View.VISIBLE);
        if("over".equals(info.getDownloadStatus())){
            ImageLoader.getInstance().load(videoView.posterImageView, info.getAbsolutePath(), this);
            videoView.setUp(info.getAbsolutePath(), "", 0);
        }else{
            ImageLoader.getInstance().load(videoView.posterImageView, info.getThumbUrl(), this);
            videoView.setUp(info.getVideoUrl(), "", 0);
        }

        videoView.startVideo();
    }

    /**
     * Sticky, so an AppWriterInfo posted before this screen registered is still delivered at
     * registration. It is kept only when appWriteFlag is true and the event is not null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAppWriterInfo(AppWriterInfo appWriterInfo){
        if(appWriteFlag && appWriterInfo!=null)appWriteInfo=appWriterInfo;
    }


    /**
     * Builds the screen from the intent: records analytics, binds views, loads the list, starts
     * the background reload and save-state check, then attaches the adapter, swipe handling and
     * tab indicators.
     */
    @Override
    public void initViews() {

        Analytics.getInstance(this).trackKeyEvent("first_post_detail","first_post_detail","K18");
        if (getIntent().getBooleanExtra("from_download", false)) {
            Analytics.getInstance(MApp.getAppContext()).trackUsage("download_usage", "ViewDownloads");
        }
        bindViews();
        ActivityHelper.init(this);
        Intent intent = getIntent();
        InstagramInfo mediaInfo = (InstagramInfo)intent.getSerializableExtra("media_info");
        appWriteFlag = intent.getBooleanExtra("appwrite_info", false);
        // Without a serialized "media_info" extra the screen finishes before infoList is touched.
        if (mediaInfo == null) {
            finish();
            return;
        }
        this.infoList.clear();
        // A group is flattened into its children. For example a group of three gives three pages
        // and the title "1/3"; a single item gives "1/1".
        if (mediaInfo instanceof InstagramMostInfo) {
            this.infoList.addAll(((InstagramMostInfo)mediaInfo).getList());
        } else {
            this.infoList.add(mediaInfo);
        }
        // Each item is flagged as viewed and saved before it is displayed.
        markInfosViewed(this.infoList);
        this.currentInfo = this.infoList.get(0);
        // Looks up the completed records for currentInfo's URL as a TaskRunner task;
        // onInfoListLoaded then replaces the list only if the lookup returns a non-empty result.
        TaskRunner.getInstance().when(this::loadInfoList).done(this::onInfoListLoaded);
        // An item without a URL makes the screen finish. Otherwise the header is filled, and the
        // tag and copy-text buttons are hidden when the text they would copy is empty.
        if (this.currentInfo != null && !TextUtils.isEmpty(this.currentInfo.getUrl())) {
            Analytics.getInstance(MApp.getAppContext()).trackEvent("访问页面", "故事详情页", this.currentInfo.getUrl());
            ImageLoader.getInstance().loadRounded(this, this.currentInfo.getIconUrl(), avatarView, 100);
            userNameView.setText(this.currentInfo.getUserName());
            introView.setText(this.currentInfo.getIntroduce());
            if (TextUtils.isEmpty(this.currentInfo.getTag())) {
                this.tagButton.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(this.currentInfo.getIntroduce())) {
                this.copyTextButton.setVisibility(View.GONE);
            }
            // The save button is hidden once the repository already holds a completed record for
            // this URL.
            TaskRunner.getInstance().when(this::checkSavedStatus).done(this::hideSaveButton);
        } else {
            finish();
        }

        adapter = new MediaListAdapter(this);
        adapter.setItems(infoList);
        // Tapping a media page plays that item in the overlay, and tapping the placeholder hides
        // the overlay.
        adapter.setListener(new MediaListAdapter.OnMediaActionListener() {
            @Override
            public void onMediaClicked(InstagramInfo info) {

                playInfo(info);
            }

            @Override
            public void onPlaceholderClicked() {

                videoView.setVisibility(View.GONE);
            }
        });
        // One-element arrays let the touch lambda keep mutable state across events: the last raw
        // X, the time of the last MOVE, and whether the current swipe may still flip a page.
        // Starting the time at 0 makes the first MOVE look like a long pause, so that MOVE arms
        // the swipe.
        float[] startX = new float[]{0.0F};
        long[] startTime = new long[]{0L};
        boolean[] eventStatus = new boolean[]{false};
        // Touches on the video surface go to onSwipeTouch, so horizontal swipes over a playing
        // video still change pages.
        videoView.findViewById(R.id.surface_container).setOnTouchListener(
                (view, event) -> onSwipeTouch(startX, startTime, eventStatus, view, event));
        viewPager.setAdapter(adapter);
        // Links one tab per page; configureTab leaves each tab blank, so the tabs act only as
        // position dots.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> configureTab(tab, position)).attach();

        totalCount = infoList.size();
        titleView.setText("1" + "/" + totalCount);
    }

    private List<InstagramInfo> loadInfoList() throws Exception {
        return InstagramRepository.findCompletedByUrl(this.currentInfo.getUrl());
    }

    /**
     * A null or empty result keeps the list taken from the intent. Otherwise the list is replaced,
     * currentInfo becomes the first record, and the title keeps the pager's position. For example,
     * with four records and the pager on page 0 the title becomes "1/4".
     */
    private void onInfoListLoaded(List<InstagramInfo> result) {
        if (result != null && !result.isEmpty()) {
            this.infoList.clear();
            this.infoList.addAll(result);
            this.currentInfo = this.infoList.get(0);
            adapter.setItems(this.infoList);
            totalCount = infoList.size();
            titleView.setText((getCurrentPosition() + 1) + "/" + totalCount);
        }
    }

    private Boolean checkSavedStatus() throws Exception {
        return InstagramRepository.hasCompletedUrl(this.currentInfo.getUrl());
    }

    /**
     * Runs with the result of checkSavedStatus; a false result leaves the button as it is.
     */
    private void hideSaveButton(Boolean saved) {
        if (saved) {
            this.saveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Every event other than MOVE goes to the player's own touch handling. For a MOVE, distance is
     * measured from the previous MOVE, not from the touch-down point. Example: the previous MOVE
     * at x=300 and this one at x=210 give a distance of -90, below -80, so the pager advances when
     * it is not on the last page. Moves of 20 px each never flip a page, because no single step
     * passes 80 px.
     */
    private boolean onSwipeTouch(float[] startX, long[] startTime, boolean[] eventStatus, View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_MOVE) {
            videoView.onTouch(videoView, event);
            return true;
        } else {

            float distance = event.getRawX() - startX[0];
            long sinceLastMove = System.currentTimeMillis() - startTime[0];
            startX[0] = event.getRawX();

            startTime[0] = System.currentTimeMillis();
            // a pause longer than 700 ms starts a new swipe
            if (sinceLastMove > 700L) {
                eventStatus[0] = true;
                distance = 0.0F;
            }

            if (eventStatus[0]) {

                // Left swipe goes to the next page and right swipe to the previous one, each
                // bounded by the page count. Disarming means one gesture flips at most one page
                // until another pause longer than 700 ms.
                if (distance < -80.0F && viewPager.getCurrentItem() < adapter.getItemCount() - 1) {
                    this.viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    eventStatus[0] = false;

                }else if (distance > 80.0F && viewPager.getCurrentItem() > 0) {
                    this.viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    eventStatus[0] = false;

                }

                // Runs only right after a flip: a video page starts playing, and any other page
                // resets and hides the player.
                if (!eventStatus[0])
                {

                    InstagramInfo item = adapter.getItem(viewPager.getCurrentItem());
                    if(item.getType()==InstagramInfo.VIDEO)playInfo(item);
                    else {
                        videoView.reset();
                        videoView.setVisibility(View.GONE);
                    }
                }
            }
            logEvent("onTouch: move ,vp index:" + viewPager.getCurrentItem() + " effect:" + eventStatus[0] + " distance:" + distance);
            // Every event is consumed, so the surface underneath never receives it.
            return true;
        }
    }

    /**
     * A null or empty list does nothing. Items already flagged are skipped, so only changed items
     * are saved through the repository.
     */
    public final void markInfosViewed(List<InstagramInfo> list) {
        if (list != null && list.size() != 0) {
            for (InstagramInfo info : list) {
                if (info.isView()) {
                    continue;
                }
                info.setView(true);
                InstagramRepository.saveByType(info);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupWindow();
        // Registration delivers any sticky AppWriterInfo at once through onAppWriterInfo.
        EventBus.getDefault().register(this);

    }


    @Override
    public int getStatusBarBackgroundRes() {
        return R.color.story_status_bar_background;
    }

    @Override
    public void onBackPressed() {
        Analytics.getInstance(MApp.getAppContext()).trackEvent("故事详情页", "退出", "返回键");
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance(this)
                .trackEvent("浏览", "图片/视频播放页", StoryDetailsActivity.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MApp.pendingOne = MApp.pendingTwo;
        MApp.pendingTwo = 2;
        EventBus.getDefault().unregister(this);
        // Only the sticky event this screen used; other screens keep theirs.
        EventBus.getDefault().removeStickyEvent(AppWriterInfo.class);
    }

    /**
     * Stops and releases every Jzvd player so that playback does not continue while the screen is
     * not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * Acts only on update types 10 and 11, and only when the incoming list is strictly longer than
     * the current one. For example, with three current items a list of three is ignored and a list
     * of five replaces it. The adapter gets the event's list, and infoList gets a copy of its
     * elements.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void showData(ListUpdateEvent event) {
        switch (event.getType()) {
            case 10:
            case 11:
                List<InstagramInfo> list = event.getList();

                if (list == null || list.isEmpty() || list.size() <= infoList.size()) return;
                adapter.setItems(list);
                infoList.clear();
                infoList.addAll(list);
                currentInfo = infoList.get(0);
                break;

        }
    }
    /**
     * Applies a download progress update to the matching item. The update must share currentInfo's
     * URL. currentInfo and the first list entry with the same thumbnail URL then receive its
     * values through synchroValue. When a stored AppWriterInfo is present, updates that are not
     * yet "over" are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onInfoUpdated(InstagramInfo info){
        if(info==null)return;
        if(currentInfo==null)return;
        if(!info.getUrl().equals(currentInfo.getUrl()))return;
        boolean flag = false;
        if(info.getThumbUrl().equals(currentInfo.getThumbUrl())){
            if(appWriteFlag && appWriteInfo!=null && (!"over".equals(info.getDownloadStatus()))){
                return;
            }
            currentInfo.synchroValue(info);
            flag = true;
        }
        for(InstagramInfo instagramInfo : infoList){
            if(instagramInfo.getThumbUrl().equals(info.getThumbUrl())){
                if(appWriteFlag && appWriteInfo!=null && (!"over".equals(info.getDownloadStatus()))){
                    return;
                }
                instagramInfo.synchroValue(info);
                flag = true;
                break;
            }
        }
        // Only an update that matched an item counts toward completion.
        if(!flag)return;
        if(info.getDownloadStatus().equals("over")){
            downloadedCount++;
            logEvent("downloadedCount ++");
        }
        logEvent("downloadedCount:"+downloadedCount);
        // With three items, the third matched "over" update makes the count 3 and posts the
        // completion toast to the UI queue through backButton.
        if(downloadedCount==infoList.size()){
            logEvent("downloadedCount == list.size");
            backButton.post(this::showDownloadComplete);
            return;
        }
    }


    /**
     * Checked shows the whole introduction and hides the tab dots; unchecked limits it to two
     * lines and shows the dots again.
     */
    public final void onExpandChanged(View buttonView, boolean isChecked) {
        if (isChecked) {
            introView.setMaxLines(Integer.MAX_VALUE);
        } else {
            introView.setMaxLines(2);
        }
        tabLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);

    }

    private void onClick(View view) {
        int itemId = view.getId();
        if(itemId == R.id.rating_star7){//返回
            Analytics.getInstance(MApp.getAppContext()).trackEvent("故事详情页", "点击", "返回");
            onBackPressed();
        }else if(itemId == R.id.rating_star8){//更多
            Analytics.getInstance(MApp.getAppContext()).trackEvent("故事详情页", "点击", "更多");
            // The menu is bound to the page shown when it opens. Its copy-tag entry is hidden when
            // that page's item has no tag.
            PopupMenu popupMenu = new PopupMenu(this,new MoreMenuActions(getCurrentPosition()));

            if(TextUtils.isEmpty(adapter.getItem(getCurrentPosition()).getTag()))
                popupMenu.hideCopyTag();
            popupMenu.showAt(view);
        }else if (itemId == R.id.rating_star1) {
            // rating_star1 copies currentInfo's introduction, and nothing is copied when it is
            // empty; the click is reported either way.
            if(!TextUtils.isEmpty(currentInfo.getIntroduce())){
                AppUtils.copyToClipboard(currentInfo.getIntroduce());
                ToastUtils.showToastById(R.string.copy_success);
            }

            Analytics.getInstance(this).trackEvent("播放页", "点击", "图标_话题");
        } else if (itemId == R.id.rating_star2) { //保存
            // Each of save, send and share first checks in the background for a completed record
            // of currentInfo's URL, and the result callback decides what happens.
            TaskRunner.getInstance().when(this::checkDownloadable).done(this::onDownloadResult);
            Analytics.getInstance(this).trackEvent("播放页", "点击", "图标_下载");
        } else if (itemId == R.id.rating_star3) {
            if(!TextUtils.isEmpty(currentInfo.getTag())){
                AppUtils.copyToClipboard(currentInfo.getTag());
                ToastUtils.showToastById(R.string.copy_success);
            }

        } else if (itemId == R.id.rating_star5) { //发送
            TaskRunner.getInstance().when(this::checkSendable).done(this::onSendResult);
            Analytics.getInstance(this).trackEvent("播放页", "点击", "图标_发送");
        } else if (itemId == R.id.rating_star6) { //分享
            TaskRunner.getInstance().when(this::checkShareable).done(this::onShareResult);
            Analytics.getInstance(this).trackEvent("播放页", "点击", "图标_分享");
        } else if (itemId == R.id.rating_star4) { //复制链接
            // Opens currentInfo's URL through Navigator.viewInInstagram when it is not empty.
            if(!TextUtils.isEmpty(currentInfo.getUrl()))Navigator.viewInInstagram(this, currentInfo.getUrl());
            Analytics.getInstance(this).trackEvent("播放页", "点击", "图标_复制链接");

        }
    }

    private Boolean checkDownloadable() throws Exception {
        return InstagramRepository.hasCompletedUrl(currentInfo.getUrl());
    }

    /**
     * An already saved URL only shows a re-download toast and enqueues nothing.
     */
    private void onDownloadResult(Boolean saved) {
        if (saved) {
            ToastUtils.showToastById(R.string.toast_redownload);
        } else {
            // Every item is queued. The counter is reset so that onInfoUpdated counts completions
            // for this batch from zero.
            DownloadManager.enqueueAll(this.infoList);
            ToastUtils.showToastById(R.string.toast_start_downloading);
            downloadedCount=0;
            Analytics.getInstance(this).trackEvent("start_download", "detail_page", infoList.get(0).getUrl());
        }
    }

    private Boolean checkSendable() throws Exception {
        return InstagramRepository.hasCompletedUrl(currentInfo.getUrl());
    }

    /**
     * Without a download, only a hint toast is shown. With more than one item the whole list goes
     * to shareImages. A single item is shared to Instagram from its local path by type, and an
     * item of any other type shares nothing.
     */
    private void onSendResult(Boolean saved) {
        if (!saved) {
            ToastUtils.showToast(getString(R.string.repost_after_download));
        } else {
            if(infoList!=null&&infoList.size()>1) ShareHelper.shareImages(this, infoList);
            else {
                if(currentInfo.getType()==InstagramInfo.VIDEO)
                    ShareHelper.shareVideoToInstagram(this, currentInfo.getAbsolutePath());
                else if(currentInfo.getType()==InstagramInfo.IMAGE)
                    ShareHelper.shareImageToInstagram(this, currentInfo.getAbsolutePath());
            }

        }
    }

    private Boolean checkShareable() throws Exception {
        return InstagramRepository.hasCompletedUrl(currentInfo.getUrl());
    }

    /**
     * Shares from the local path by type. A group whose type is neither VIDEO nor IMAGE falls back
     * to the local path of its first child.
     */
    private void onShareResult(Boolean saved) {
        if (!saved) {
            ToastUtils.showToast(getString(R.string.share_after_download));
        } else {
            if(currentInfo.getType()==InstagramInfo.VIDEO)
                ShareHelper.shareVideo(this, currentInfo.getAbsolutePath());
            else if(currentInfo.getType()==InstagramInfo.IMAGE)
                ShareHelper.shareImage(this, currentInfo.getAbsolutePath());
            else if(currentInfo instanceof InstagramMostInfo){
                ShareHelper.shareImage(this, ((InstagramMostInfo) currentInfo).getList().get(0).getAbsolutePath());
            }
        }
    }


    private void showDownloadComplete() {
        logEvent("toast_download_completed");
        ToastUtils.showToastById(R.string.toast_download_completed);
    }

    public final void logEvent(String message) {
        Logger2.log(TAG, message);
    }

    public final int getCurrentPosition(){
        return viewPager.getCurrentItem();
    }

    /**
     * Updates the title for the selected page, for example position 2 of 5 gives "3/5". The bottom
     * group and tab dots are hidden on pages whose adapter view type is VIDEO and shown on every
     * other page.
     */
    public ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            titleView.setText((position + 1) + "/" + totalCount);
            bottomGroup.setVisibility(adapter.getItemViewType(position) == InstagramInfo.VIDEO
                    ? View.GONE : View.VISIBLE);
            tabLayout.setVisibility(adapter.getItemViewType(position) == InstagramInfo.VIDEO
                    ? View.GONE : View.VISIBLE);

        }
    };

    public static void  configureTab(TabLayout.Tab tab, int position) {
        // tabs only serve as page indicators and need no text or icon
    }

    /**
     * Handles the popup menu for the page whose position was captured when the menu opened; each
     * action reads adapter.getItem(position) rather than the current page. FlagStore marks make
     * each "first use" analytics event fire only once.
     */
    public class MoreMenuActions implements PopupMenu.PopupMenuListener {
        public int position;

        public MoreMenuActions(int pos) {
            this.position = pos;
        }

        @Override
        public void onCopyAllClick(PopupMenu popupMenu) {
            if (!FlagStore.isMarked("details_copyall")) {
                Analytics.getInstance(MApp.getAppContext()).trackEvent("详情页复制故事全部_1", "K1", "K1");
                FlagStore.mark("details_copyall");
            }
            Analytics.getInstance(MApp.getAppContext()).trackEvent("故事详情页", "点击", "复制全部");
            // The introduction and the tag are joined by a newline; the tracking event below
            // reports currentInfo's URL, not the item's.
            AppUtils.copyToClipboard(adapter.getItem(position).getIntroduce() + "\n" + adapter.getItem(position).getTag());
            ToastUtils.showToastById(R.string.copy_success);
            popupMenu.dismiss();
            if (!FlagStore.isMarked("copyall")) {
                Analytics.getInstance(MApp.getAppContext()).trackEvent("复制全部_1", "K1", "K1");
                FlagStore.mark("copyall");
            }
            Analytics.getInstance(MApp.getAppContext()).trackEvent("操作统计", "复制全部", currentInfo.getUrl());
        }

        @Override
        public void onCopyUrlClick(PopupMenu popupMenu) {
            if (!FlagStore.isMarked("details_copyurl")) {
                Analytics.getInstance(MApp.getAppContext()).trackEvent("详情页复制故事URL_1", "K1", "K1");
                FlagStore.mark("details_copyurl");
            }
            Analytics.getInstance(MApp.getAppContext()).trackEvent("故事详情页", "点击", "复制URL");
            AppUtils.copyToClipboard(adapter.getItem(position).getUrl());
            popupMenu.dismiss();
            ToastUtils.showToastById(R.string.copy_success);
        }

        @Override
        public void onCopyTagClick(PopupMenu popupMenu) {
            if (!FlagStore.isMarked("details_copylabel")) {
                Analytics.getInstance(MApp.getAppContext()).trackEvent("详情页复制故事标签_1", "K1", "K1");
                FlagStore.mark("details_copylabel");
            }
            Analytics.getInstance(MApp.getAppContext()).trackEvent("故事详情页", "点击", "复制标签");
            AppUtils.copyToClipboard(adapter.getItem(position).getTag());
            ToastUtils.showToastById(R.string.copy_success);
            popupMenu.dismiss();
            if (!FlagStore.isMarked("copylabel")) {
                Analytics.getInstance(MApp.getAppContext()).trackEvent("复制标签_1", "K1", "K1");
                FlagStore.mark("copylabel");
            }
            Analytics.getInstance(MApp.getAppContext()).trackEvent("操作统计", "复制标签", currentInfo.getUrl());
        }

        @Override
        public void onCheckInstagramClick(PopupMenu popupMenu) {
            if (!FlagStore.isMarked("details_share")) {
                Analytics.getInstance(MApp.getAppContext()).trackEvent("详情页转发故事_1", "K1", "K1");
                FlagStore.mark("details_share");
            }
            Analytics.getInstance(MApp.getAppContext()).trackEvent("故事详情页", "点击", "在ins中查看");
            // The item also becomes the one later toolbar actions use.
            currentInfo = adapter.getItem(position);
            Navigator.viewInInstagram(StoryDetailsActivity.this, currentInfo.getUrl());
            popupMenu.dismiss();
        }

        /**
         * Nothing is deleted here; deletion waits for the confirm dialog's positive button, whose
         * lambda returns Unit because the dialog expects a Kotlin function.
         */
        @Override
        public void onDeleteClick(PopupMenu popupMenu) {
            if (!FlagStore.isMarked("details_delete")) {
                Analytics.getInstance(MApp.getAppContext()).trackEvent("详情页删除故事_1", "K1", "K1");
                FlagStore.mark("details_delete");
            }
            if (currentInfo != null && !FormatUtils.isBlank(currentInfo.getUrl())) {
                Analytics.getInstance(MApp.getAppContext()).trackEvent("操作统计", "删除故事", currentInfo.getUrl());
            }
            Analytics.getInstance(MApp.getAppContext()).trackEvent("故事详情页", "点击", "删除");
            ConfirmDialog confirmDialog = new ConfirmDialog(StoryDetailsActivity.this);
            confirmDialog.setPositiveListener(() -> { confirmDelete(confirmDialog); return kotlin.Unit.INSTANCE; });
            confirmDialog.show();
            popupMenu.dismiss();
        }

        private void confirmDelete(ConfirmDialog confirmDialog) {
            // Deletion runs in the background, the records deleted in that task itself. The toast
            // and finish happen only after it completes.
            TaskRunner.getInstance().when(this::deleteItem).done(v -> onDeleteConfirmed(confirmDialog, v));
        }

        /**
         * For a group, each child's record is deleted by URL and a DeleteEvent is posted per
         * child; any other item deletes and announces only itself.
         */
        private void deleteItem() {
            InstagramInfo info=adapter.getItem(position);
            if(info instanceof InstagramMostInfo) {
                List<InstagramInfo> list =((InstagramMostInfo) info).getList();
                for (InstagramInfo instagramInfo : list) {
                    InstagramRepository.deleteByUrl(instagramInfo.getUrl());
                    EventBus.getDefault().post(new DeleteEvent(instagramInfo));
                }
            }else {
                InstagramRepository.deleteByUrl(info.getUrl());
                EventBus.getDefault().post(new DeleteEvent(info));
            }

        }

        /**
         * Runs after the deletion task has finished; the screen closes because the item it shows
         * is gone.
         */
        private void onDeleteConfirmed(ConfirmDialog confirmDialog, Void v) {
            ToastUtils.showToastById(R.string.delete_success);
            confirmDialog.dismiss();
            StoryDetailsActivity.this.finish();
        }
    }

}
