/*
 * Shows saved downloads in two tabs, completed and downloading, as the two pages of one
 * HistoryAdapter inside a ViewPager2 linked to a TabLayout. Most behaviour follows the selected
 * tab. loadData picks the repository list to fetch on TaskRunner, onDataLoaded pushes the result
 * into that tab's page, and currentAdapter hands that page's adapter to selection and deletion. In
 * MainActivity, the selection toolbar drives selection through mainListener. Deletes go through
 * one reused confirm dialog, and EventBus posts of InstagramInfo reload the lists or update a row.
 * Each load also requests a native ad, falling back from slot one to two to three.
 */
package app.pelrarel;

import event.RefreshEvent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;
import app.R;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.MainActivity;

import app.ad.NativeAdManager;
import app.dialog.ConfirmDialog;
import app.helper.InstagramRepository;
import app.helper.Navigator;
import app.helper.ToastUtils;
import app.ui.adapter.HistoryAdapter;
import app.ui.adapter.SelectableMediaAdapter;
import app.ui.binding.FragmentDownloadTabsBinding;

import base.BaseBindingFragment;

import kotlin.Unit;

import util.TaskRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.Analytics;

public class DownloadTabsFragment extends BaseBindingFragment<FragmentDownloadTabsBinding> {
    public ViewPager2 viewPager;
    public TabLayout tabLayout;

    public Context context;
    public MainActivity mainActivity;


    /**
     * Holds both pages; getAdapterAt(tab) returns the per-page SelectableMediaAdapter. Primary
     * items belong to the completed page (tab 0) and secondary items to the downloading page (tab
     * 1).
     */
    public HistoryAdapter adapter = new HistoryAdapter();
    /**
     * Indexed by tab position; TabLayoutMediator reads an entry for each tab it configures.
     */
    public List<String> tabTitles = new ArrayList<>();


    /**
     * Initialised from getPageKey() when the instance is built; newInstance then overwrites it
     * through setArgument.
     */
    public String key = getPageKey();

    public final void setArgument(String key) {
        this.key = key;
    }

    /**
     * The key is kept in a field set by setArgument, not in the fragment's arguments Bundle.
     */
    public static DownloadTabsFragment newInstance(String key) {
        DownloadTabsFragment fragment = new DownloadTabsFragment();
        fragment.setArgument(key);
        return fragment;
    }

    @Override
    public FragmentDownloadTabsBinding createBinding(@NonNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container) {
        return FragmentDownloadTabsBinding.inflate(inflater);
    }



    @Override
    public void setupViews(View rootView) {
        setupTabs();
    }

    public final void setupTabs() {

        // currentTab dereferences tabLayout, so loading, selection and deletion can only work
        // after this assignment.
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;


        // Order matters: position 0 must be completed and 1 downloading, to match the tab == 0
        // checks in loadData, onDataLoaded and the click listener.
        tabTitles.addAll(Arrays.asList(getString(R.string.title_completed_history),
                getString(R.string.title_downloading_history)));

        adapter.setOnItemClickListener(itemClickListener);
        // With swiping off, the page changes only when a tab is tapped, through the mediator.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(adapter);
        viewPager.requestDisallowInterceptTouchEvent(true);
        viewPager.setOffscreenPageLimit(1);

        // Must run after setAdapter, because the mediator reads the pager's adapter when it
        // attaches; each tab takes its title from tabTitles at its position.
        new TabLayoutMediator(tabLayout,
                viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(
                                tabTitles.get(position)
                        );
                    }
                }).attach();

        // Every page switch reloads; the done callback in loadData drops any result from the tab
        // that was left.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                loadData();
            }
        });
    }


    /**
     * Opens the detail screen for a tapped row. The media goes into the Bundle as a Serializable
     * under "media_info", and "from_download" is set only when the completed tab is selected. Two
     * labeled analytics events follow: one with user name, tag and URL, and one with the URL
     * alone.
     */
    public SelectableMediaAdapter.OnItemClickListener itemClickListener = new SelectableMediaAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(InstagramInfo media) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("media_info", media);
            if (currentTab() == 0){
                bundle.putBoolean("from_download",true);
            }

            Navigator.openStoryDetails(context, bundle);

            Analytics.getInstance(MApp.getAppContext()).logLabeledEvent("下载页","播放","blogger:"+media.getUserName()+" tags:"+media.getTag()+" url:"+media.getUrl());

            Analytics.getInstance(MApp.getAppContext()).logLabeledEvent("Download_usage","ViewDownloads",media.getUrl());


        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for building the confirm dialog and for Navigator.
        context = getContext();

        // Only MainActivity has the selection toolbar; DownloadActivity hosts the page without it.
        // Registering with EventBus here is paired with unregistering in onDestroy, so
        // subscriptions survive recreation of the view.
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
            mainActivity.setMenuActionListener(mainListener);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the selected tab each time the page returns to the foreground, which also
        // requests an ad.
        loadData();

        if (mainActivity != null) {
            mainActivity.setSelectionToolbarVisible(false);
        }
        // When isAnalyticsEnabled() is true, the ad container stays hidden and the three ads of
        // this page are destroyed.
        if (MApp.getInstance().isAnalyticsEnabled()) {
            binding.frameContainer. setVisibility(View.GONE);
            NativeAdManager.getInstance().destroyAds("download_native_1");
            NativeAdManager.getInstance().destroyAds("download_native_2");
            NativeAdManager.getInstance().destroyAds("download_native_3");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page hides the checkboxes and ends MainActivity's selection mode.
        exitSelectionMode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (MApp.getInstance().isAnalyticsEnabled()) {

            binding.frameContainer.setVisibility(View.GONE);
            NativeAdManager.getInstance().destroyAds("download_native_1");
            NativeAdManager.getInstance().destroyAds("download_native_2");
            NativeAdManager.getInstance().destroyAds("download_native_3");
        }
    }

    /**
     * Each callback acts on the adapter of the tab selected at the time of the call.
     */
    public MainActivity.MenuActionListener mainListener = new MainActivity.MenuActionListener() {
        @Override
        public void onSelectionStarted() {
            // A new selection starts empty, as its select-all box does; a cancelled one is not kept.
            currentAdapter().selectAll(false);
            currentAdapter().showCheckboxes(true);
        }

        @Override
        public void onSelectAll(boolean select) {
            currentAdapter().selectAll(select);
        }

        @Override
        public void delete() {
            // Does nothing when no row is checked. Otherwise the null item tells confirmDelete to
            // remove the whole selection, and the 0 position is unused on that path.
            if (currentAdapter().getSelectedCount() > 0) {
                showDeleteConfirmDialog(0,null);
            }
        }
    };



    /**
     * Built on first use and then reused; showDeleteConfirmDialog replaces its positive listener
     * on every call.
     */
    public ConfirmDialog deleteConfirmDialog;

    public final void loadData() {
        // The loader is picked by the tab selected when loadData is called. Any tab other than 0
        // loads the downloading list. A result that comes after the tab changed is dropped; the
        // switch has started a load of its own.
        int tab = currentTab();
        Callable<List> callable = tab == 0 ? InstagramRepository::getCompletedList
                : InstagramRepository::getDownloadingList;
        TaskRunner.getInstance().when(callable)
                .fail(exception -> onLoadError(exception))
                .done(result -> {
                    if (tab == currentTab()) onDataLoaded(result);
                });
        // Each load also restarts the ad chain at slot one, so a resume, a page switch or a
        // finished download each request an ad.
        loadAdOne();
    }

    /**
     * First of three slots tried in order. For example, if slot one fails, loadAdTwo runs; if that
     * fails, loadAdThree runs; if that fails too, the container keeps what it showed. Returns at
     * once when isAnalyticsEnabled() is true.
     */
    public final void loadAdOne() {
        if (MApp.getInstance().isAnalyticsEnabled()) {
            return;
        }

        NativeAdManager.getInstance().loadNativeAd(getActivity(),
                "NATIVE_AD_UNIT_ID_1", "download_native_1",
                R.layout.admob_native_ads, new NativeAdManager.NativeAdCallback() {
                    @Override
                    public void onAdLoaded(View adView) {

                        binding.frameContainer. setVisibility(View.VISIBLE);
                                       // Clearing first keeps at most one ad view in the container
                                       // when a later load succeeds.
                                       binding.frameContainer.removeAllViews();
                                        binding.frameContainer.addView(adView);


                    }
                    @Override
                    public void onAdLoadFailed() {
                        // Fall back to the next ad slot
                        loadAdTwo();
                    }
                    @Override
                    public void onAdClicked() {

                        // A click restarts the chain from slot one so the clicked ad is replaced;
                        // the other two slots do the same.
                        loadAdOne();

                    }
                });



    }
    public final void loadAdTwo() {
        if (MApp.getInstance().isAnalyticsEnabled()) {
            return;
        }

        NativeAdManager.getInstance().loadNativeAd(getActivity(),
                "NATIVE_AD_UNIT_ID_2", "download_native_2",
                R.layout.admob_native_ads, new NativeAdManager.NativeAdCallback() {
                    @Override
                    public void onAdLoaded(View adView) {

                        binding.frameContainer. setVisibility(View.VISIBLE);
                        binding.frameContainer.removeAllViews();
                        binding.frameContainer.addView(adView);


                    }
                    @Override
                    public void onAdLoadFailed() {
                        // Second fallback step; slot three is the last.
                        loadAdThree();
                    }
                    @Override
                    public void onAdClicked() {

                        loadAdOne();

                    }
                });



    }
    public final void loadAdThree() {
        if (MApp.getInstance().isAnalyticsEnabled()) {
            return;
        }

        NativeAdManager.getInstance().loadNativeAd(getActivity(),
                "NATIVE_AD_UNIT_ID_3", "download_native_3",
                R.layout.admob_native_ads, new NativeAdManager.NativeAdCallback() {
                    @Override
                    public void onAdLoaded(View adView) {

                        binding.frameContainer. setVisibility(View.VISIBLE);
                        binding.frameContainer.removeAllViews();
                        binding.frameContainer.addView(adView);


                    }
                    @Override
                    public void onAdLoadFailed() {
                    }
                    @Override
                    public void onAdClicked() {

                        loadAdOne();

                    }
                });



    }
    /**
     * A failed load is shown as an empty list on the selected tab.
     */
    private void onLoadError(Throwable exception) {
        updateEmptyState(true);
    }

    private void onDataLoaded(List result) {
        // The empty state is applied before the visibility check, so a hidden page still has its
        // list cleared when the result is empty.
        updateEmptyState(result == null || result.size() == 0);
        if (!isVisible()) {
            return;
        }

        // Clear current selections
        for (InstagramInfo info : (List<InstagramInfo>) result) {
            // Reloaded rows start unchecked, so no earlier selection shows on them.
            info.setSelection(false);
        }

        // items holds only the latest load, for whichever tab it came from; deletions remove
        // entries from it as well.
        items.clear();
        items.addAll(result);
        if (currentTab() == 0) {

            // The completed list is pushed only when its size changes. With 5 rows held, a load of
            // 5 leaves the page as it is, while a load of 6 replaces it. The downloading list is
            // pushed on every load.
            if (adapter.getPrimaryItemCount() != items.size()) {
                adapter.setPrimaryItems(items);
            }
        } else {
            adapter.setSecondaryItems(items);
        }

        // The outer adapter's items are the pages themselves, so this rebinds both pages.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the empty case acts, by setting the selected tab's list to null; non-empty results are
     * left to onDataLoaded.
     */
    public final void updateEmptyState(boolean empty) {

        if (empty) {
            if (currentTab() == 0) {
                adapter.setPrimaryItems(null);
            } else {
               adapter.setSecondaryItems(null);
            }



            // The outer adapter's position equals the tab index, so only the selected page is
            // rebound.
            adapter.notifyItemChanged(currentTab());

        }
    }


    public List<InstagramInfo> items = new ArrayList<>();


    /**
     * Called after each delete and on pause. In a host other than MainActivity, only the
     * checkboxes are hidden.
     */
    public final void exitSelectionMode() {
        currentAdapter().showCheckboxes(false);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).exitSelection();
        }
    }



    /**
     * position and info are passed to confirmDelete when the user confirms; with a null info the
     * selection is deleted and position is unused.
     */
    public final void showDeleteConfirmDialog(int position, InstagramInfo info) {

        if (deleteConfirmDialog == null) {
            deleteConfirmDialog = new ConfirmDialog(context);
            deleteConfirmDialog.setIcon(R.drawable.ic_exclamation);
            deleteConfirmDialog.setMessage(R.string.confirm_delete);
        }

        // Set on every call so that a reused dialog acts on this call's arguments, not on an
        // earlier call's.
        deleteConfirmDialog.setPositiveListener(
                () -> confirmDelete(info,position)
        );
        deleteConfirmDialog.show();
    }

    // A null item means the current selection is deleted
    private Unit confirmDelete(InstagramInfo info, int position) {
        if (info == null) {
            deleteSelected();
        }else {
            deleteItem(position,info);

        }


        return Unit.INSTANCE;
    }



    /**
     * Keys are the adapter positions of the checked rows, in the map's insertion order. Each entry
     * is deleted from storage in the background, removed from items and removed from the page. A
     * null or empty selection returns before any toast.
     */
    public final void deleteSelected() {
        LinkedHashMap<Integer, InstagramInfo> selected = currentAdapter().getSelectedItems();
        if (selected == null || selected.size() == 0) {
            return;
        }
        for (Integer key : selected.keySet()) {
            InstagramInfo info = selected.get(key);
            InstagramRepository.deleteInfoAsync(info);
            items.remove(info);
            currentAdapter().removeItem(key);
        }

        ToastUtils.showToastById(R.string.toast_download_deleted);

        // Check emptiness
        updateEmptyState(currentAdapter().getItemCount() == 0);

        exitSelectionMode();
    }

    /**
     * Same steps as deleteSelected for a single row at position: background storage delete,
     * removal from items and the page, then the empty check, the toast and the end of selection.
     */
    public final void deleteItem(int position,InstagramInfo info) {

        InstagramRepository.deleteInfoAsync(info);
        items.remove(info);
        currentAdapter().removeItem(position);

        // Check emptiness
        updateEmptyState(currentAdapter().getItemCount() == 0);

        ToastUtils.showToastById(R.string.toast_download_deleted);

        exitSelectionMode();
    }

    public SelectableMediaAdapter currentAdapter() {
        // Receives the selected tab index, 0 or 1, or -1 if TabLayout has no tab selected.
        return adapter.getAdapterAt(currentTab());
    }

    public int currentTab() {
        return tabLayout.getSelectedTabPosition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        throw null;
    }

    /**
     * Runs on the main thread. Posts that arrive while the page is not resumed are dropped; the
     * reload in onResume picks up their changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoUpdated(InstagramInfo media) {
        if (media == null || !isResumed()) {
            return;
        }

        // A finished download reloads the lists, a running one only updates its progress
        if (media.getDownloadStatus().equals("over")) {

            loadData();

        } else if (currentTab() == 1) {
            // Updates the row's progress in place; while the completed tab is selected, running
            // downloads are not updated.
            adapter.updateSecondaryItem(media);

        }
    }



}
