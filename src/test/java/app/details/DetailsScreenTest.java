/*
 * Tests StoryDetailsActivity through the helpers shared from DownloadsScreenTest: row stores a
 * history row and, for finished rows, its file; photo builds an undownloaded post; toastText reads
 * the latest custom toast; await polls the looper. open starts the screen with a post in
 * media_info and waits until its adapter has an item, keeping the controller so a test can destroy
 * the screen later. menu opens the overflow popup and taps an entry. The screen's actions are
 * buttons whose ids are rating_star1, 2, 5, 6 and 8.
 */
package app.details;

import static app.downloads.DownloadsScreenTest.await;
import static app.downloads.DownloadsScreenTest.photo;
import static app.downloads.DownloadsScreenTest.row;
import static app.downloads.DownloadsScreenTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.PopupWindow;

import app.R;
import app.downloads.DownloadsScreenTest;
import app.helper.ToastUtils;
import app.helper.InstagramRepository;
import app.helper.ServerSetting;
import app.model.ListUpdateEvent;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramMostInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.StoryDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import standin.StandInServer;

/** The post screen: pages and counter, copy, view in Instagram, save, send, share, delete. */
@RunWith(RobolectricTestRunner.class)
public class DetailsScreenTest {
    /** Robolectric restarts the clock for each test; a toast time left by an earlier test would hide this one's. */
    @Before
    public void resetToastClock() {
        ToastUtils.lastToastTime = 0;
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Kept from open so a test can drive the lifecycle, as the delete test does when it destroys
     * the screen.
     */
    private ActivityController<StoryDetailsActivity> controller;

    private StoryDetailsActivity open(InstagramInfo info) throws InterruptedException {
        Intent intent = new Intent(app, StoryDetailsActivity.class).putExtra("media_info", info);
        controller = Robolectric.buildActivity(StoryDetailsActivity.class, intent);
        StoryDetailsActivity activity = controller.setup().get();
        // Only the first item is waited for, and items of the same post can arrive afterwards.
        await(() -> activity.adapter.getItemCount() > 0);
        return activity;
    }

    private static void click(StoryDetailsActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private String clipboard() {
        // Reads the text of the primary clip's first item, which the copy actions just set.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private void menu(StoryDetailsActivity activity, int entry) {
        click(activity, R.id.rating_star8);
        // The overflow button shows a PopupWindow, and Robolectric records it as the latest popup.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
        // Lets any work the menu entry posted run before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadedCarouselOpensAndPagingMovesTheCounter() throws Exception {
        InstagramInfo first = row("CAlbum", "a1", "over");
        row("CAlbum", "a2", "over");
        row("CAlbum", "a3", "over");
        // Three finished rows share the post code CAlbum, so opening one of them loads all three
        // from storage.
        StoryDetailsActivity activity = open(first); // one item of the post: its stored items are shown
        await(() -> activity.adapter.getItemCount() == 3);
        assertTrue(new File(activity.adapter.getItem(2).getAbsolutePath()).exists());
        // The counter shows the current page out of the total, so page index 2 of 3 reads "3/3".
        assertEquals("1/3", activity.titleView.getText().toString());
        activity.viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", activity.titleView.getText().toString());

        click(activity, R.id.rating_star1);
        // The copy button copies the caption set by photo(), and a copy_success toast confirms it.
        assertEquals("Album #trip", clipboard());
        assertEquals(app.getString(R.string.copy_success), toastText());
        menu(activity, R.id.menu_copy_all);
        // Copy all joins the caption and the tag text with a newline.
        assertEquals("Album #trip\n#trip", clipboard());
        menu(activity, R.id.menu_copy_url);
        assertEquals("https://www.instagram.com/p/CAlbum/", clipboard());

        // A component with an https VIEW filter in a fake Instagram package gives the
        // view-in-Instagram entry a target to resolve.
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(instagram);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(instagram, view);
        menu(activity, R.id.menu_check_instagram);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("com.instagram.android", opened.getPackage());
        // The screen opens the post URL built from the post code, aimed at that package.
        assertEquals(Uri.parse("https://www.instagram.com/p/CAlbum/"), opened.getData());
    }

    @Test
    public void sendAndShareOnlyAfterDownload() throws Exception {
        StoryDetailsActivity fresh = open(photo("CNew", "n1"));
        // On a post that is not yet downloaded, send and share only show a toast telling the user
        // to download first, and start no activity.
        click(fresh, R.id.rating_star5);
        await(() -> app.getString(R.string.repost_after_download).equals(toastText()));
        click(fresh, R.id.rating_star6);
        await(() -> app.getString(R.string.share_after_download).equals(toastText()));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Registers an activity that accepts images, so the share chooser has a match.
        ComponentName target = new ComponentName("com.example.share", "com.example.share.Send");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, send);
        // On a phone DCIM lies under the external storage root that the FileProvider paths name; make it so here.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // A finished row whose file s1.jpg exists.
        StoryDetailsActivity saved = open(row("CSaved", "s1", "over"));
        click(saved, R.id.rating_star6);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The started intent is a chooser, and the real share intent is inside it as EXTRA_INTENT.
        Intent shared = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", shared.getType());
        // The stream is a content URI for the saved file, which is why its path ends with the file
        // name.
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/s1.jpg"));
        click(saved, R.id.rating_star5);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent sent = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Send, unlike share, targets the Instagram package directly.
        assertEquals("com.instagram.android", sent.getPackage());
    }

    @Test
    public void deleteRemovesFilesAndRowsAndClosesLeavingOtherStickyEvents() throws Exception {
        // Deleting files on the JVM needs the permissive policy set up by DownloadsScreenTest.
        DownloadsScreenTest.allowFileDeletes();
        Integer otherScreens = 7;
        // A sticky event of another type must outlive the screen's teardown.
        EventBus.getDefault().postSticky(otherScreens);
        InstagramInfo info = row("CGone", "g1", "over");
        StoryDetailsActivity activity = open(info);
        menu(activity, R.id.menu_delete);
        // Delete asks for confirmation first, and the dialog's positive button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_img_positive_btn).performClick();
        await(activity::isFinishing);
        // The row and the file are removed after the screen has begun finishing, so each is
        // awaited.
        await(() -> InstagramRepository.findByUrl(info.getUrl()) == null);
        assertFalse(new File(info.getAbsolutePath()).exists());
        assertEquals(app.getString(R.string.delete_success), toastText());
        // Destroying the screen must not clear sticky events it does not own, which the Integer
        // check confirms.
        controller.destroy();
        assertEquals(otherScreens, EventBus.getDefault().getStickyEvent(Integer.class));
    }

    @Test
    public void saveQueuesOnlyWhatIsNotSavedAndProgressReachesTheScreen() throws Exception {
        System.setProperty(ServerSetting.KEY, "http://127.0.0.1:" + StandInServer.start(0));
        try {
            String url = "https://www.instagram.com/p/CAliceAlbum1/";
            InstagramRepository.getInstance().requestMedia(url, url);
            // requestMedia leaves its result as a sticky ListUpdateEvent, and removing it keeps
            // the event away from later tests.
            ListUpdateEvent found = EventBus.getDefault().removeStickyEvent(ListUpdateEvent.class);
            StoryDetailsActivity activity = open(new InstagramMostInfo(found.getList()));
            // The save button queues only the items not yet saved: the first press shows the
            // custom start toast and, later, the completed toast.
            click(activity, R.id.rating_star2);
            await(() -> ShadowToast.showedCustomToast(app.getString(R.string.toast_start_downloading), R.id.tv_tip));
            await(() -> app.getString(R.string.toast_download_completed).equals(toastText()));
            await(() -> InstagramRepository.findCompletedByUrl(url).size() == 3); // the toast can run before the last row is saved
            // Once all three rows are saved, a second press queues nothing and toasts
            // toast_redownload.
            click(activity, R.id.rating_star2);
            await(() -> app.getString(R.string.toast_redownload).equals(toastText()));
        } finally {
            // The server is stopped and the property cleared even when an assertion fails, so
            // other tests do not reach this server.
            StandInServer.stop();
            System.clearProperty(ServerSetting.KEY);
        }
    }
}
