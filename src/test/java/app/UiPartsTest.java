/*
 * Robolectric tests for the view layer: generated bindings, the media, history, blogger and post
 * adapters, the progress ring, a confirm dialog and a popup menu. Each test gets a fresh
 * AppCompatActivity from setUp. show places an adapter's RecyclerView in a fixed 480 by 800 frame.
 * layout settles the main looper and lays the list out so view holders exist. click scrolls a row
 * into view before tapping it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.BloggerModel;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget.DownloadProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import adapter.BloggerPostAdapter;
import app.dialog.ConfirmDialog;
import app.ui.adapter.BloggerAdapter;
import app.ui.adapter.HistoryAdapter;
import app.ui.adapter.MediaListAdapter;
import app.ui.adapter.SelectableMediaAdapter;
import dialog.PopupMenu;

@RunWith(RobolectricTestRunner.class)
public class UiPartsTest {
    private AppCompatActivity activity;

    /**
     * A new activity per test keeps content views and adapters from leaking between tests. setup
     * drives it through create, start and resume, and the AppCompat activity supplies the theme
     * that AppCompat widgets need.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        String[] bindings = {"ButtonBar", "DialogPolicy", "ActivityBlogger", "ActivityVip",
                "DetailPanel", "ActivityPolicy", "DialogErrorUrl", "FragmentNewStory",
                "ActivityDownload", "ActivityTerms", "ActivityMain", "FragmentHelp",
                "FragmentGuide", "ActivityFeedback", "ActivityFrequentlyVisited",
                "FragmentPelraRel", "ActivityDownloadHelp", "FragmentDownloadTabs", "TabSearch",
                "ActivitySplash", "ActivityStoryDetails", "ActivityLogin", "ActivitySearch"};
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (String name : bindings) {
            String cls = "app.ui.binding." + name + "Binding";
            ViewBinding binding = (ViewBinding) Class.forName(cls)
                    .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(cls, binding.getRoot());
        }
        // The login dialog binding lives in another package, so it is inflated directly and
        // checked through one of its fields.
        assertNotNull(app.databinding.DialogLoginBinding.inflate(inflater).loginGroupWhy);
    }

    @Test
    public void selectableMediaAdapterOpensTheTappedRowAndSkipsThePlaceholder() {
        SelectableMediaAdapter adapter = new SelectableMediaAdapter();
        List<InstagramInfo> items = new ArrayList<>();
        // Row 0 is the ad-loading placeholder. Rows 1 to 29 are images: even rows have status over
        // and odd rows have status download.
        items.add(info(InstagramInfo.AD_LOADING, "cancel", 0));
        for (int i = 1; i < 30; i++) items.add(info(InstagramInfo.IMAGE, i % 2 == 0 ? "over" : "download", i));
        adapter.setItems(items);
        List<InstagramInfo> opened = new ArrayList<>();
        adapter.setListener(opened::add);
        RecyclerView list = show(adapter);
        // Scrolling first makes sure a holder exists for row 20. Row 20 is even, so it is an image
        // with status over.
        list.scrollToPosition(20);
        layout(list);
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        // The listener must receive the very item at position 20, exactly once.
        assertEquals(Arrays.asList(items.get(20)), opened);
    }

    @Test
    public void selectAllFlagsEveryItemAndSelectionIsReportedLastFirst() {
        SelectableMediaAdapter adapter = new SelectableMediaAdapter();
        adapter.setItems(Arrays.asList(info(1, "over", 0), info(1, "over", 1), info(1, "over", 2)));
        // selectAll flags all three items. Clearing item 1 directly on the list then shows that
        // getSelectedItems reads each item's own flag, keyed by position from last to first.
        adapter.selectAll(true);
        assertEquals(3, adapter.getSelectedCount());
        adapter.items.get(1).setSelection(false);
        assertEquals(Arrays.asList(2, 0), new ArrayList<>(adapter.getSelectedItems().keySet()));
        adapter.selectAll(false);
        assertEquals(0, adapter.getSelectedCount());
    }

    @Test
    public void upsertUpdatesProgressOfTheSameUrlAndAppendsNewOnes() {
        SelectableMediaAdapter adapter = new SelectableMediaAdapter();
        adapter.setItems(new ArrayList<>(Arrays.asList(info(1, "download", 0))));
        RecyclerView list = show(adapter);
        // This item has the same n as the existing one, so it has the same post link. upsert
        // replaces that row with this object, while n = 1 is new and is appended, giving 2 rows.
        InstagramInfo update = info(1, "download", 0);
        update.setProgress(25);
        adapter.upsertItem(update);
        adapter.upsertItem(info(1, "download", 1));
        layout(list);
        assertEquals(2, adapter.getItemCount());
        assertSame(update, adapter.items.get(0));
        SelectableMediaAdapter.MediaViewHolder row =
                (SelectableMediaAdapter.MediaViewHolder) list.findViewHolderForAdapterPosition(0);
        // The rebound row shows the replacing item's progress of 25.
        assertEquals(25, row.progressBar.getProgress());
    }

    @Test
    public void downloadProgressReadsItsAttrsByIndexAndGoesBackOnReuse() {
        // The attributes give max 50 and progress 30, so the ring starts at 30.
        DownloadProgress ring = new DownloadProgress(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dp_max, "50").addAttribute(R.attr.dp_progress, "30").build());
        assertEquals(30, ring.getProgress());
        ring.setProgress(10);
        assertEquals(10, ring.getProgress());
        // 51 is above the max and -1 is below 0. Both are ignored, so the progress stays at 10.
        ring.setProgress(51);
        ring.setProgress(-1);
        assertEquals(10, ring.getProgress());
        // With no attributes, the progress starts at 0.
        assertEquals(0, new DownloadProgress(activity, Robolectric.buildAttributeSet().build()).getProgress());
    }

    @Test
    public void historyAdapterShowsEachPageOrItsEmptyText() {
        HistoryAdapter adapter = new HistoryAdapter();
        // Page 0 gets one item and page 1 gets null, which must show as empty rather than throw.
        adapter.setPrimaryItems(Arrays.asList(info(1, "over", 0)));
        adapter.setSecondaryItems(null);
        RecyclerView pages = show(adapter);
        View first = pages.findViewHolderForAdapterPosition(0).itemView;
        // Page 0 shows its list and hides the empty text. Page 1, once scrolled into view, shows
        // the empty text.
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_rv).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.item_tv_no_download).getVisibility());
        pages.scrollToPosition(1);
        layout(pages);
        View second = pages.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, second.findViewById(R.id.item_tv_no_download).getVisibility());
        assertEquals(1, adapter.getPrimaryItemCount());
        assertSame(adapter.getAdapterAt(1), adapter.getAdapterAt(7));
    }

    @Test
    public void bloggerAdapterKeepsOneAdSlotAtTheTopAndRemovesIt() {
        BloggerAdapter adapter = new BloggerAdapter();
        adapter.setBloggers(Arrays.asList(blogger(), blogger(), blogger()));
        RecyclerView list = show(adapter);
        TextView ad = new TextView(activity);
        // Adding the same view twice still leaves one ad slot, so 3 bloggers plus 1 gives 4 rows.
        // The ad sits at position 0 as view type 2, and that row hosts the view.
        adapter.addNativeAd(ad);
        adapter.addNativeAd(ad);
        layout(list);
        assertEquals(4, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(0));
        assertSame(list.findViewHolderForAdapterPosition(0).itemView, ad.getParent());
        List<BloggerModel> opened = new ArrayList<>();
        // The listener is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE.
        adapter.setClickListener(model -> {
            opened.add(model);
            return kotlin.Unit.INSTANCE;
        });
        layout(list);
        // With the ad holding row 0, row 1 is the first blogger. A tap on its avatar reports that
        // blogger once.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.visited_avater).performClick();
        assertEquals(1, opened.size());
        int[] removed = {0};
        // Counts removed items so the test can check that removeNativeAd signals the removal of
        // exactly one row.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed[0] += itemCount;
            }
        });
        adapter.removeNativeAd();
        layout(list);
        assertEquals(1, removed[0]);
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        // A second remove, with no ad slot left, changes nothing.
        adapter.removeNativeAd();
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void bloggerPostAdapterSelectsInSelectModeAndOpensOtherwise() {
        BloggerPostAdapter adapter = new BloggerPostAdapter();
        List<InstagramInfo> items = Arrays.asList(info(1, "cancel", 0), info(1, "over", 1), info(1, "cancel", 2));
        adapter.replaceItems(items);
        List<Integer> opened = new ArrayList<>();
        adapter.setOnItemClick((position, info) -> {
            opened.add(position);
            return kotlin.Unit.INSTANCE;
        });
        RecyclerView list = show(adapter);
        // Outside select mode, a tap opens the item and reports its position.
        click(list, 0);
        assertEquals(Arrays.asList(0), opened);

        adapter.setSelectMode(true);
        layout(list);
        // In select mode, taps toggle selection: 2 and 1 go on, 0 goes on and then off again. That
        // leaves 2 and 1 in tap order, and no tap opens anything.
        click(list, 2);
        click(list, 1);
        click(list, 0);
        click(list, 0);
        adapter.setSelectMode(false);
        // Leaving select mode keeps the selection readable. Entering select mode again clears it.
        Map<Integer, InstagramInfo> selected = adapter.getSelected();
        assertEquals(Arrays.asList(2, 1), new ArrayList<>(selected.keySet()));
        assertSame(items.get(2), selected.get(2));
        assertEquals(Arrays.asList(0), opened);
        adapter.setSelectMode(true);
        assertTrue(adapter.getSelected().isEmpty());
    }

    @Test
    public void bloggerPostAdapterShowsProgressAndDoneFromPayloads() {
        BloggerPostAdapter adapter = new BloggerPostAdapter();
        adapter.replaceItems(Arrays.asList(info(1, "cancel", 0)));
        RecyclerView list = show(adapter);
        // The same cell is checked again below, because payload updates rebind the existing holder
        // instead of creating a new row view.
        View cell = list.findViewHolderForAdapterPosition(0).itemView;
        // With status cancel, the ring starts hidden.
        assertEquals(View.GONE, cell.findViewById(R.id.post_progress).getVisibility());

        InstagramInfo loading = info(1, "download", 0);
        loading.setProgress(40);
        // UP_PROGRESS shows the ring with the item's progress, here 40.
        adapter.updateItem(0, loading, BloggerPostAdapter.Payload.UP_PROGRESS);
        layout(list);
        DownloadProgress ring = cell.findViewById(R.id.post_progress);
        assertEquals(View.VISIBLE, ring.getVisibility());
        assertEquals(40, ring.getProgress());

        // DOWNLOAD_OK shows the done mark and hides the ring. Position 5 does not exist when there
        // is one item, and the test expects that call to be ignored without throwing.
        adapter.updateItem(0, info(1, "over", 0), BloggerPostAdapter.Payload.DOWNLOAD_OK);
        adapter.updateItem(5, loading, BloggerPostAdapter.Payload.UP_PROGRESS);
        layout(list);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.post_done).getVisibility());
        assertEquals(View.GONE, ring.getVisibility());
    }

    @Test
    public void mediaListAdapterCallsItsListenerOnATapNotOnBind() {
        MediaListAdapter adapter = new MediaListAdapter(activity);
        adapter.setItems(Arrays.asList(info(InstagramInfo.VIDEO, "over", 0), info(InstagramInfo.IMAGE, "over", 1)));
        List<Object> calls = new ArrayList<>();
        adapter.setListener(new MediaListAdapter.OnMediaActionListener() {
            @Override
            public void onPlaceholderClicked() {
                calls.add("placeholder");
            }

            @Override
            public void onMediaClicked(InstagramInfo item) {
                calls.add(item);
            }
        });
        RecyclerView list = show(adapter);
        // Binding the two rows must not call the listener.
        assertTrue(calls.isEmpty());
        // A tap on row 1 reports a placeholder tap and a tap on row 0 reports its item, recorded
        // in tap order.
        click(list, 1);
        click(list, 0);
        assertEquals(Arrays.asList("placeholder", adapter.getItem(0)), calls);
    }

    @Test
    public void confirmDialogRunsTheChosenButtonAndIgnoresBack() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        List<String> calls = new ArrayList<>();
        dialog.setMessage(R.string.confirm_delete);
        dialog.setPositiveListener(() -> {
            calls.add("ok");
            return kotlin.Unit.INSTANCE;
        });
        // Back is ignored while the dialog shows. Only the positive button closes it and runs its
        // listener, once.
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dlg_img_positive_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("ok"), calls);
    }

    @Test
    public void popupMenuHandsEachEntryToItsListener() {
        List<String> calls = new ArrayList<>();
        // The delete handler dismisses the menu itself, which is why the menu is closed at the
        // end.
        PopupMenu menu = new PopupMenu(activity, new PopupMenu.PopupMenuListener() {
            public void onCopyAllClick(PopupMenu m) { calls.add("all"); }
            public void onCopyUrlClick(PopupMenu m) { calls.add("url"); }
            public void onCopyTagClick(PopupMenu m) { calls.add("tag"); }
            public void onCheckInstagramClick(PopupMenu m) { calls.add("ins"); }
            public void onDeleteClick(PopupMenu m) { calls.add("delete"); m.dismiss(); }
        });
        // The copy-tag entry is hidden before showing, so only the other four entries are tapped,
        // in order.
        menu.hideCopyTag();
        menu.showAt(activity.getWindow().getDecorView());
        View content = menu.getContentView();
        assertEquals(View.GONE, content.findViewById(R.id.menu_copy_tag).getVisibility());
        for (int id : new int[]{R.id.menu_copy_all, R.id.menu_copy_url, R.id.menu_check_instagram, R.id.menu_delete}) {
            content.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("all", "url", "ins", "delete"), calls);
        assertFalse(menu.isShowing());
    }

    /**
     * Only type, status and n vary. n ends the post link, so two items with the same n count as
     * the same post when upserted.
     */
    private static InstagramInfo info(int type, String status, int n) {
        InstagramInfo info = new InstagramInfo("u", "user", "", "https://www.instagram.com/p/" + n, "", "", type, "", "");
        info.setDownloadStatus(status);
        return info;
    }

    private static BloggerModel blogger() {
        // Every blogger is identical, so the tests tell rows apart by position only.
        return new BloggerModel("id", "user", "User", "", "", "", "", 0L, 1, 0, 1);
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        // A 480 by 800 frame set as the activity's content gives the list a window and a fixed
        // size.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new ViewGroup.LayoutParams(480, 800));
        activity.setContentView(root);
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // Runs posted main-looper work first. Then a forced measure and layout at that size
        // applies pending adapter changes and creates holders for the visible rows.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static void click(RecyclerView list, int position) {
        // A row that is off screen has no holder, so findViewHolderForAdapterPosition would return
        // null without the scroll.
        list.scrollToPosition(position);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
