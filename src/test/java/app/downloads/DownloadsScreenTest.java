/*
 * Tests DownloadTabsFragment inside MainActivity and in DownloadActivity. Its public static
 * helpers (photo, row, toastText, await, allowFileDeletes) are also used by DetailsScreenTest. row
 * writes a history row through InstagramRepository, with a file only for finished ("over") rows.
 * Tab 0 lists finished rows and tab 1 running ones. Progress reaches the screen as InstagramInfo
 * objects posted on the default EventBus. await polls the main looper with real sleeps, because
 * the repository work runs off the main thread.
 */
package app.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.helper.ToastUtils;
import app.helper.FileUtils;
import app.helper.InstagramRepository;
import app.pelrarel.DownloadTabsFragment;
import app.ui.adapter.SelectableMediaAdapter;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.DownloadActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.MainActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.StoryDetailsActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.widget.DownloadProgress;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.security.Policy;
import java.security.ProtectionDomain;
import java.util.function.BooleanSupplier;

/** The downloads screen: its two tabs, opening a post, select-all delete, progress events. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {
    /** Robolectric restarts the clock for each test; a toast time left by an earlier test would hide this one's. */
    @Before
    public void resetToastClock() {
        ToastUtils.lastToastTime = 0;
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Also called directly from DetailsScreenTest. The policy is process-wide, and implies
     * returning true grants every permission.
     */
    @BeforeClass
    public static void allowFileDeletes() {
        // FileUtils asks a new SecurityManager before deleting: a no-op on Android, a policy check on the JVM.
        Policy.setPolicy(new Policy() {
            @Override
            public boolean implies(ProtectionDomain domain, Permission permission) {
                return true;
            }
        });
    }

    /** A not yet downloaded photo of post code, as a post list holds it. */
    public static InstagramInfo photo(String code, String name) {
        // User "1", a post URL built from code and a thumbnail URL built from name, an image type,
        // and the caption and tag text that the copy actions read back.
        return new InstagramInfo("1", "alice", "", "https://www.instagram.com/p/" + code + "/",
                "https://cdn.example/" + name + ".jpg", null, InstagramInfo.IMAGE, "Album #trip", "#trip");
    }

    /** A history row as the downloader leaves it; a finished one has its file in the save folder. */
    public static InstagramInfo row(String code, String status) throws Exception {
        // The file name defaults to the post code.
        return row(code, code, status);
    }

    public static InstagramInfo row(String code, String name, String status) throws Exception {
        InstagramInfo info = photo(code, name);
        // The file is name.jpg in the save folder. Only finished rows get their three bytes; other
        // rows point at a file that does not exist yet.
        File file = new File(FileUtils.getInstance().getSaveDir(), name + ".jpg");
        if ("over".equals(status)) {
            Files.write(file.toPath(), new byte[]{1, 2, 3});
        }
        info.setDir(file.getParent());
        info.setFileName(file.getName());
        info.setAbsolutePath(file.getPath());
        info.setDownloadStatus(status);
        // The total is needed so that a later progress event can be turned into a percentage.
        info.setTotal(1000);
        // Rows of one post with different names stay separate, as the three-row album in
        // DetailsScreenTest needs.
        InstagramRepository.saveOrUpdateByThumb(info);
        return info;
    }

    /** The app's toasts carry their text in a custom view. */
    public static String toastText() {
        // Null when no toast has been shown. The text lives in the custom view's tv_tip, not in
        // the toast itself.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tip)).getText().toString();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of idle plus a 20 ms real sleep (about 4 s). A final idle and an
        // assertion without a message follow, so a timeout fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static DownloadTabsFragment downloadsPage(MainActivity main) throws InterruptedException {
        // Page 1 of MainActivity's pager is the downloads page. ViewPager2 tags its fragments "f"
        // plus the item id, hence "f1".
        main.binding.container.setCurrentItem(1, false);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("f1") != null);
        return (DownloadTabsFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
    }

    private static SelectableMediaAdapter tab(DownloadTabsFragment page, int index) {
        // Each tab has its own adapter, taken from the fragment's pager adapter by index.
        return page.adapter.getAdapterAt(index);
    }

    private static void selectTab(DownloadTabsFragment page, int index) {
        page.tabLayout.getTabAt(index).select();
        // Selecting a tab posts its page change, which idle runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void finishedAndRunningDownloadsLandInTheirTabsAndProgressMovesThem() throws Exception {
        row("CDone1", "over");
        // A row with the DOWNLOAD status and no file lands in the running tab.
        InstagramInfo running = row("CRun1", InstagramInfo.DOWNLOAD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadTabsFragment page = downloadsPage(main);
        await(() -> tab(page, 0).getItemCount() == 1);
        assertEquals("https://www.instagram.com/p/CDone1/", tab(page, 0).items.get(0).getUrl());

        selectTab(page, 1);
        await(() -> tab(page, 1).getItemCount() == 1);
        // For a video, progress is counted in bytes, so 10000 of 20000 becomes 50 percent.
        running.setType(InstagramInfo.VIDEO); // a video counts its progress in bytes
        running.setTotal(20000);
        running.setProgress(10000);
        // Posting the row updates the matching item's progress in the running tab at once, without
        // an idle.
        EventBus.getDefault().post(running);
        assertEquals(50, tab(page, 1).items.get(0).getProgress());
        // Rebinding the pages must keep the 50 rather than reload a stale value.
        page.adapter.notifyDataSetChanged(); // the page is bound again: the progress stays
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, tab(page, 1).items.get(0).getProgress());
        // The running tab's list is the item_rv inside the pager's second page.
        RecyclerView grid = ((RecyclerView) page.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.item_rv);
        await(() -> grid.getChildCount() == 1);
        assertEquals(50, ((DownloadProgress) grid.getChildAt(0).findViewById(R.id.llDownloading)).getProgress());

        // Writing the file and saving the row as "over" before posting makes the event move the
        // item from the running tab to the finished tab.
        Files.write(new File(running.getAbsolutePath()).toPath(), new byte[]{1});
        running.setDownloadStatus("over");
        InstagramRepository.saveOrUpdateByThumb(running);
        EventBus.getDefault().post(running);
        await(() -> tab(page, 1).getItemCount() == 0);
        selectTab(page, 0);
        await(() -> tab(page, 0).getItemCount() == 2);
    }

    @Test
    public void selectAllAndDeleteRemovesFilesAndRows() throws Exception {
        InstagramInfo one = row("CDel1", "over");
        InstagramInfo two = row("CDel2", "over");
        InstagramInfo running = row("CKeep1", InstagramInfo.DOWNLOAD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadTabsFragment page = downloadsPage(main);
        await(() -> tab(page, 0).getItemCount() == 2);

        // iconTwo enters select mode, the checkbox selects all, and iconFour cancels the
        // selection.
        main.binding.toolbar.iconTwo.performClick();
        main.binding.toolbar.checkBox.performClick();
        main.binding.toolbar.iconFour.performClick(); // cancelled
        main.binding.toolbar.iconTwo.performClick();
        // Delete pressed with nothing selected shows no dialog.
        main.binding.toolbar.iconThree.performClick();
        assertNull(page.deleteConfirmDialog); // the cancelled selection is gone: nothing to delete
        main.binding.toolbar.checkBox.performClick();
        main.binding.toolbar.iconThree.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_img_positive_btn).performClick();
        // The list empties as soon as deletion is confirmed, while rows and files are removed
        // later, which is why they are awaited.
        assertEquals(0, tab(page, 0).getItemCount());
        assertEquals(app.getString(R.string.toast_download_deleted), toastText());
        await(() -> InstagramRepository.findByUrl(two.getUrl()) == null && InstagramRepository.findByUrl(one.getUrl()) == null);
        assertFalse(new File(one.getAbsolutePath()).exists() || new File(two.getAbsolutePath()).exists());
        // Select all covers only the finished tab, so the running row stays.
        assertNotNull(InstagramRepository.findByUrl(running.getUrl()));
        assertEquals(android.view.View.GONE, main.binding.toolbar.iconThree.getVisibility());
    }

    @Test
    public void anItemOpensThePostScreen() throws Exception {
        row("COpen1", "over");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadTabsFragment page = downloadsPage(main);
        await(() -> tab(page, 0).getItemCount() == 1);
        RecyclerView grid = page.viewPager.findViewById(R.id.item_rv);
        await(() -> grid.getChildCount() == 1);
        // A click in the finished tab opens the post screen with the row and from_download set to
        // true.
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/COpen1/", ((InstagramInfo) next.getSerializableExtra("media_info")).getUrl());
        assertTrue(next.getBooleanExtra("from_download", false));
    }

    @Test
    public void downloadActivityShowsTheScreenWithoutMainActivity() throws Exception {
        row("CAlone1", "over");
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // Without MainActivity, DownloadActivity hosts the fragment directly in R.id.container.
        DownloadTabsFragment page = (DownloadTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        await(() -> tab(page, 0).getItemCount() == 1);
        // In this host the fragment's key is the downloads navigation title.
        assertEquals(activity.getString(R.string.nav_title_download), page.key);
        assertEquals(1, page.getViewBinding().frameContainer.getChildCount()); // the native-ad slot
    }
}
