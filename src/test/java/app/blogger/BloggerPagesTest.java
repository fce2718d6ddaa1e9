package app.blogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.BloggerModel;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramMostInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.BloggerActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.FrequentlyVisitedActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.MainActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.StoryDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.StandInServerRule;
import app.R;
import app.helper.InstagramRepository;
import app.helper.IntentUtil;

/** BloggerActivity's two pages (a blogger's posts, the saved posts) and the frequently visited bloggers. */
@RunWith(RobolectricTestRunner.class)
public class BloggerPagesTest {
    private static final String PHOTO = "https://www.instagram.com/p/CAlicePhoto1/";
    private static final String ALBUM = "https://www.instagram.com/p/CAliceAlbum1/";
    private final Application app = RuntimeEnvironment.getApplication();

    @ClassRule
    public static final StandInServerRule SERVER = new StandInServerRule();

    private static void login(String sessionId) {
        // Pages read the session from this cookie. clearCache then drops whatever IntentUtil kept,
        // so a login or logout made by an earlier test does not carry over.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=" + sessionId);
        IntentUtil.getInstance().clearCache();
    }

    private static BloggerModel blogger(String id, String name) {
        // The full name is the user name plus " Example", which the page shows as its label. The
        // remaining fields are left empty, null or zero.
        return new BloggerModel(id, name, name + " Example", "", null, null, null, null, null, 0L, 1);
    }

    /** Runs the main looper (its clock too) until done holds. */
    private static void await(String what, BooleanSupplier done) {
        // 600 rounds of 50 ms give up to 30 s of looper time, with about 15 s of real sleep,
        // before the test fails with the description given.
        for (int i = 0; i < 600; i++) {
            // idleFor, unlike idle(), moves the looper clock forward, so tasks posted with a delay
            // also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // A real sleep lets the worker threads doing the HTTP calls make progress, since
                // they do not run on the looper.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out: " + what);
    }

    private BloggerActivity open(BloggerModel blogger, int posts) {
        Intent intent = new Intent(app, BloggerActivity.class);
        // With no blogger extra the activity opens the saved-posts page, titled collection_title
        // in the first test.
        if (blogger != null) {
            intent.putExtra("extra_blogger_model", blogger);
        }
        BloggerActivity page = Robolectric.buildActivity(BloggerActivity.class, intent).setup().get();
        // A negative count skips the wait, for pages that close or switch away before any list
        // matters. Waiting for the last holder to be bound keeps cell() from hitting a null
        // holder.
        if (posts >= 0) {
            await(posts + " posts", () -> list(page).getAdapter().getItemCount() == posts
                    && list(page).findViewHolderForAdapterPosition(posts - 1) != null);
        }
        return page;
    }

    private static RecyclerView list(android.app.Activity page) {
        // Both activities are handled here, and the list id is chosen by the page's type.
        return page.findViewById(page instanceof BloggerActivity ? R.id.main_list : R.id.frequently_visited_recycler_view);
    }

    private static View cell(RecyclerView list, int position) {
        // Returns null-dereferences if the position is not laid out, which is why open and the
        // awaits check the holder first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a post and returns what the post screen was given. */
    private InstagramInfo tap(BloggerActivity page, int position, boolean loadDetail) {
        cell(list(page), position).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap reads only the intent
        // its own click started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The saved-posts page asks the post screen to load the post's detail (true), and a
        // blogger's page does not (false).
        assertEquals(loadDetail, next.getBooleanExtra("is_load_detail", false));
        return (InstagramInfo) next.getSerializableExtra("media_info");
    }

    @Test
    public void bloggerPostsAndSavedPostsLoadAndOpenThePostScreen() {
        login("1002");
        BloggerActivity alice = open(blogger("1001", "alice"), 2);
        assertEquals("alice Example", ((TextView) alice.findViewById(R.id.label)).getText().toString());
        assertEquals(PHOTO, tap(alice, 0, false).getUrl());
        // The album at position 1 reaches the post screen as an InstagramMostInfo carrying all
        // three items.
        assertEquals(3, ((InstagramMostInfo) tap(alice, 1, false)).getList().size());

        BloggerActivity saved = open(null, 2);
        assertEquals(app.getString(R.string.collection_title), ((TextView) saved.findViewById(R.id.label)).getText().toString());
        assertEquals(PHOTO, tap(saved, 0, true).getUrl());
    }

    @Test
    public void selectAndDownloadQueuesTheSelectionAndRefreshReplacesTheList() {
        login("1002");
        BloggerActivity page = open(blogger("1001", "alice"), 2);
        tap(page, 0, false); // a post opened and left: the selection's progress still reaches its cells
        Button button = page.findViewById(R.id.pelra_rel_button);
        // The first press enters select mode, and the button then offers download_posts.
        button.performClick();
        assertEquals(app.getString(R.string.download_posts), button.getText().toString());
        // Lets the rebinding posted by the mode change run before a cell is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // In select mode a click toggles the cell's checkbox instead of opening the post.
        cell(list(page), 1).performClick();
        assertTrue(checked(page, 1));
        // The second press queues the checked posts and leaves select mode, so the label goes back
        // to select.
        button.performClick();
        assertEquals(app.getString(R.string.select), button.getText().toString());

        // Waits until the repository has no unfinished row for the album and the album's cell
        // shows its done mark.
        await("album downloaded", () -> !InstagramRepository.hasUnfinishedUrl(ALBUM)
                && cell(list(page), 1).findViewById(R.id.post_done).getVisibility() == View.VISIBLE);
        Set<String> thumbs = new HashSet<>();
        // Three distinct thumbnails among the completed rows show that each album item was stored
        // as its own row.
        for (InstagramInfo row : InstagramRepository.findCompletedByUrl(ALBUM)) {
            thumbs.add(row.getThumbUrl());
        }
        assertEquals(3, thumbs.size());
        // The unchecked photo was never queued: it has no row and its cell shows no done mark.
        assertNull(InstagramRepository.findByUrl(PHOTO));
        assertEquals(View.GONE, cell(list(page), 0).findViewById(R.id.post_done).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.header_bar_divider).getVisibility());

        // A refresh in select mode: the new list replaces the old one and its selection.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cell(list(page), 0).performClick();
        assertTrue(checked(page, 0));
        ((SmartRefreshLayout) page.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        await("refreshed", () -> list(page).getAdapter().getItemCount() == 2
                && list(page).findViewHolderForAdapterPosition(0) != null && !checked(page, 0));
        // Back first leaves select mode, as the next test checks, so the following tap opens the
        // post instead of toggling a checkbox.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        InstagramInfo album = tap(page, 1, false);
        // The refreshed list item carries the album's finished status "over" and all three items.
        assertEquals("over", album.getDownloadStatus());
        assertEquals(3, ((InstagramMostInfo) album).getList().size());
    }

    private static boolean checked(BloggerActivity page, int position) {
        return ((CheckBox) cell(list(page), position).findViewById(R.id.post_check)).isChecked();
    }

    @Test
    public void backLeavesSelectModeFirstAndHistoryOrNoSessionClosesThePage() {
        login("1002");
        BloggerActivity page = open(blogger("1001", "alice"), 2);
        page.findViewById(R.id.pelra_rel_button).performClick();
        // In select mode back only leaves that mode, so the page stays open and its button reads
        // select again.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(app.getString(R.string.select), ((Button) page.findViewById(R.id.pelra_rel_button)).getText().toString());
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // A running MainActivity receives the header icon's switch, which lands on its pager page
        // 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BloggerActivity other = open(blogger("1001", "alice"), -1);
        other.findViewById(R.id.header_bar_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
        assertEquals(1, main.binding.container.getCurrentItem());

        // With every cookie removed and IntentUtil's cache cleared there is no session, and the
        // saved-posts page closes by itself.
        CookieManager.getInstance().removeAllCookies(null);
        IntentUtil.getInstance().clearCache();
        BloggerActivity saved = open(null, -1);
        await("closed without a session", saved::isFinishing);
    }

    @Test
    public void visitedBloggersShowMostRecentFirstAndOpenTheirPage() throws Exception {
        login("1002");
        open(blogger("1001", "alice"), 2);
        // A short real sleep gives the two visits different times, so the later visit (bob) is
        // listed first.
        Thread.sleep(5);
        open(blogger("1002", "bob"), 1);
        // Drops the intents recorded while the two pages opened, so the next one read is from the
        // visited list's click.
        shadowOf(app).clearNextStartedActivities();

        FrequentlyVisitedActivity visited = Robolectric.buildActivity(FrequentlyVisitedActivity.class).setup().get();
        await("2 bloggers", () -> list(visited).getAdapter().getItemCount() == 2 && list(visited).findViewHolderForAdapterPosition(1) != null);
        assertEquals("bob", ((TextView) cell(list(visited), 0).findViewById(R.id.visited_name)).getText().toString());
        assertEquals("alice", ((TextView) cell(list(visited), 1).findViewById(R.id.visited_name)).getText().toString());
        // Tapping a visited blogger's avatar opens BloggerActivity for that blogger's user id.
        cell(list(visited), 1).findViewById(R.id.visited_avater).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BloggerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", ((BloggerModel) next.getSerializableExtra("extra_blogger_model")).getUserId());
        // Two models that differ only in their names collapse into one set entry, so equality and
        // hashing ignore the names.
        assertEquals(1, new HashSet<>(Arrays.asList(blogger("1001", "alice"), blogger("1001", "alice2"))).size());
    }
}
