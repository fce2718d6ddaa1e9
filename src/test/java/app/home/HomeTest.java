/*
 * Drives the home page of MainActivity end to end under Robolectric, with its HTTP calls going to
 * the server that the class rule runs. Before each test the clipboard is emptied and the toast
 * timestamp cleared. Each test then calls openHome, which finds the NewStoryFragment and keeps its
 * root view in page, and closeMain tears the activity down afterwards. Background downloads run on
 * real threads, so waitFor advances the main looper while they finish. assertSaved checks the
 * finished download both in InstagramRepository rows and in the card views.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.BloggerModel;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.DownloadHelpActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.FrequentlyVisitedActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.LoginActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.MainActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.SearchActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.StoryDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.webkit.CookieManager;

import app.StandInServerRule;
import app.R;
import app.dialog.LoginDialog;
import app.download.DownloadGramClient;
import app.helper.ToastUtils;
import app.helper.FrequentRepository;
import app.helper.HttpHelper;
import app.helper.InstagramRepository;
import app.helper.IntentUtil;
import app.helper.JsBridge;
import app.pelrarel.NewStoryFragment;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import prefs.FlagStore;

/** The home page in MainActivity against the stand-in server: a link to saved files, the error dialog, the two grids. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * The test server answers this link with a post of one item (assertSaved(PHOTO, 1)), and ALBUM
     * below with three.
     */
    private static final String PHOTO = "https://www.instagram.com/p/CAlicePhoto1/";
    private static final String ALBUM = "https://www.instagram.com/p/CAliceAlbum1/";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openHome, and closeMain dereferences it, so every test must open the home page.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Root view of the NewStoryFragment that openHome found; all view lookups in the tests go
     * through it.
     */
    private View page;

    /**
     * As a class rule, one server runs around the whole class instead of being restarted for each
     * test.
     */
    @ClassRule
    public static final StandInServerRule SERVER = new StandInServerRule();

    @Before
    public void emptyClipboard() {
        // The page reads the clipboard when it opens, as the album test shows, so this keeps an
        // earlier test's clip from starting a download; a test that wants one clips it before
        // openHome.
        clip("");
        // The last toast time is static and outlives a test, so it is cleared to keep an earlier
        // test's toast from affecting the ones this test checks.
        ToastUtils.lastToastTime = 0;
    }

    private void clip(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    @After
    public void closeMain() {
        // Runs the rest of the lifecycle so that every test starts from a fresh MainActivity.
        controller.pause().stop().destroy();
    }

    private NewStoryFragment openHome() {
        // setup() runs create, start, resume and visible, so the fragment's view exists by the
        // time the loop asks for it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Takes the first NewStoryFragment among the activity's fragments and fails the test if
        // there is none.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof NewStoryFragment) {
                page = f.requireView();
                return (NewStoryFragment) f;
            }
        }
        throw new AssertionError("no home page");
    }

    /**
     * Each of up to 600 rounds advances the paused main looper by 100 ms of clock time and then
     * sleeps 20 ms of real time, so posted callbacks run and worker threads make progress. The
     * limit is 60 s of looper time and about 12 s of sleeping.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static boolean toasted(String text) {
        // True when a custom toast was shown whose TextView with id tv_tip held this text.
        return ShadowToast.showedCustomToast(text, R.id.tv_tip);
    }

    private Intent started(Class<?> type) {
        // Idles first so that work posted by the click has started the activity.
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // activities in start order.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Types the link into the input field and presses download, as a user would.
     */
    private void download(String text) {
        ((EditText) page.findViewById(R.id.input_field)).setText(text);
        page.findViewById(R.id.download).performClick();
    }

    /** Waits for every item's file and for the card to show the finished post. */
    private void assertSaved(String url, int items) throws InterruptedException {
        View progress = page.findViewById(R.id.progress_bar);
        // Both conditions are needed, because the rows can be complete before the progress bar is
        // hidden.
        waitFor(() -> InstagramRepository.findCompletedByUrl(url).size() == items
                && progress.getVisibility() == View.GONE);
        for (InstagramInfo row : InstagramRepository.findCompletedByUrl(url)) {
            assertTrue(new File(row.getAbsolutePath()).length() > 0);
            assertEquals(100, row.getProgress());
        }
        // The finished post is shown in the second_include card, which later tests click.
        assertEquals(View.VISIBLE, page.findViewById(R.id.second_include).getVisibility());
        assertTrue(toasted(app.getString(R.string.download_finished)));
        assertTrue(FlagStore.isMarked("once_downloaed_first"));
    }

    @Test
    public void pastedPhotoLinkIsSavedShownAndOpensThenSaidAlreadyDownloaded() throws Exception {
        FlagStore.mark("is_login");
        openHome();
        clip("Look " + PHOTO + "?igshid=abc");
        page.findViewById(R.id.paste_button).performClick();
        // The title hides while the field has text and comes back after clear, as the end of the
        // test checks.
        assertEquals(View.GONE, page.findViewById(R.id.new_story_title_text).getVisibility());
        page.findViewById(R.id.download).performClick();
        assertSaved(PHOTO, 1);
        assertEquals(PHOTO, ((EditText) page.findViewById(R.id.input_field)).getText().toString());
        // A single photo shows ic_post_14 on the card, while the album test expects ic_misc_8.
        assertEquals(R.drawable.ic_post_14,
                shadowOf(((android.widget.ImageView) page.findViewById(R.id.overlay_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, page.findViewById(R.id.download_button).getVisibility());

        page.findViewById(R.id.second_include).performClick();
        // The card passes the saved InstagramInfo to the details screen as the serializable extra
        // media_info.
        assertEquals(PHOTO, ((InstagramInfo) started(StoryDetailsActivity.class).getSerializableExtra("media_info")).getUrl());

        // Downloading the same link again only toasts already_downloaded and adds no second
        // completed row.
        download(PHOTO);
        waitFor(() -> toasted(app.getString(R.string.already_downloaded)));
        assertEquals(1, InstagramRepository.findCompletedByUrl(PHOTO).size());
        page.findViewById(R.id.clear_button).performClick();
        assertEquals("", ((EditText) page.findViewById(R.id.input_field)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.new_story_title_text).getVisibility());
    }

    @Test
    public void clipboardAlbumWithoutLoginGoesThroughTheDownloaderPageThenAsksToLogIn() throws Exception {
        // Clipped before the page opens, so the page's own clipboard check fills the field and
        // starts the download with no click.
        clip(ALBUM);
        openHome();
        waitFor(() -> ALBUM.equals(((EditText) page.findViewById(R.id.input_field)).getText().toString()));
        String html;
        // The test fetches the downloader page's HTML itself, posting the link as the url form
        // field through the app's shared OkHttp client so that the request reaches the test
        // server.
        Request form = new Request.Builder().url("https://downloadgram.org/")
                .post(new FormBody.Builder().add("url", ALBUM).build()).build();
        try (Response response = HttpHelper.getInstance().client.newCall(form).execute()) {
            html = response.body().string();
        }
        // getWebView throws until DownloadGramClient has made its WebView, so a RuntimeException
        // counts as not ready yet.
        waitFor(() -> {
            try {
                return DownloadGramClient.INSTANCE.getWebView() != null;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        ((JsBridge) shadowOf(DownloadGramClient.INSTANCE.getWebView()).getJavascriptInterface("java_obj")).doPost(ALBUM, html);
        assertSaved(ALBUM, 3);
        assertEquals(R.drawable.ic_misc_8,
                shadowOf(((android.widget.ImageView) page.findViewById(R.id.overlay_icon)).getDrawable()).getCreatedFromResId());

        // With no login flag set, the first card click still opens the details screen, and the
        // second one shows LoginDialog instead.
        page.findViewById(R.id.second_include).performClick();
        started(StoryDetailsActivity.class);
        page.findViewById(R.id.second_include).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog && login.isShowing());
    }

    @Test
    public void emptyAndInvalidLinksOpenTheErrorDialogWhoseButtonsLeadOn() throws Exception {
        NewStoryFragment home = openHome();
        // The error dialog lives in the fragment's binding, so its views are reached through
        // getDialogErrorUrlBinding rather than through page.
        TextView content = home.getDialogErrorUrlBinding().tvContent;
        // With an empty field the dialog is already showing after the page opens; the test waits
        // for it.
        waitFor(content::isShown);
        home.getDialogErrorUrlBinding().ivClose.performClick();
        assertTrue(!content.isShown());
        // An empty link shows the default error text, and help leads to DownloadHelpActivity.
        download("");
        assertTrue(content.isShown());
        assertEquals(app.getString(R.string.error_url_default), content.getText().toString());
        home.getDialogErrorUrlBinding().tvHelp.performClick();
        started(DownloadHelpActivity.class);

        // A link that is not a post gets a message with the link filled in, shows the llUrl row,
        // and the search button passes the link on as search_content.
        download("https://example.com/x");
        assertTrue(content.isShown());
        assertEquals(app.getString(R.string.error_url_content, "https://example.com/x"), content.getText().toString());
        assertEquals(View.VISIBLE, home.getDialogErrorUrlBinding().llUrl.getVisibility());
        home.getDialogErrorUrlBinding().tvSearch.performClick();
        assertEquals("https://example.com/x", started(SearchActivity.class).getStringExtra("search_content"));

        download("https://example.com/x");
        // Retry after a failed link leaves no result card showing.
        home.getDialogErrorUrlBinding().tvRetry.performClick();
        assertEquals(View.GONE, page.findViewById(R.id.second_include).getVisibility());
        page.findViewById(R.id.login).performClick();
        started(LoginActivity.class);
    }

    @Test
    public void visitedBloggersShowAndSavedPostsLoadOnceTheUserIsKnown() throws Exception {
        // Records one visit to a blogger before the page opens, so the frequently-visited list has
        // something to show.
        FrequentRepository.recordVisit(new BloggerModel("1001", "alice", "Alice Example", "", null, null, null, null, null, 0L, 1));
        // Gives the cookie store a session for user id 1002; clearCache makes IntentUtil read this
        // cookie afresh.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=1002");
        IntentUtil.getInstance().clearCache();
        openHome();
        RecyclerView visited = page.findViewById(R.id.second_include2).findViewById(R.id.recycler_list_recycler_view);
        waitFor(() -> visited.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.second_include2).getVisibility());
        // The close button of this list opens FrequentlyVisitedActivity rather than hiding the
        // list.
        page.findViewById(R.id.second_include2).findViewById(R.id.recycler_list_close_button).performClick();
        assertEquals(FrequentlyVisitedActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        View saved = page.findViewById(R.id.first_include);
        // The saved-posts grid stays hidden while the user name is still unknown.
        assertEquals(View.GONE, saved.getVisibility());

        String home;
        // Loads the home page with the session cookie, as the page's script would.
        // JsBridge.getUserName then reads the user from that HTML, and this lets the saved grid
        // load two posts.
        Request request = new Request.Builder().url("https://www.instagram.com/").header("Cookie", IntentUtil.getInstance().getCookie()).build();
        try (Response response = HttpHelper.getInstance().client.newCall(request).execute()) {
            home = response.body().string();
        }
        new JsBridge().getUserName(home);
        RecyclerView grid = saved.findViewById(R.id.recycler_list_recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, saved.getVisibility());
    }
}
