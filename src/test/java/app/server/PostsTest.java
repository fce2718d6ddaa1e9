/*
 * Exercises the signed-in flows against the server run by the class rule. A session cookie is
 * planted, the home page is fetched through the app's own HTTP client, and the page is handed to
 * JsBridge, which stores the user name. load turns callback-based repository loads into blocking
 * calls. Visits kept by FrequentRepository are checked for order by time and by count. A posted
 * downloader form page is turned by JsBridge into a sticky ListUpdateEvent.
 */
package app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.BloggerModel;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramMostInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.StandInServerRule;
import app.helper.FrequentRepository;
import app.helper.HttpHelper;
import app.helper.IntentUtil;
import app.helper.JsBridge;
import app.helper.PrefHelper;
import app.model.ListUpdateEvent;
import listener.ResultCallback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** The logged-in side: the user's name from the site, their saved posts, a blogger's posts and the visited bloggers. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {
    /**
     * One server instance serves every test of the class.
     */
    @ClassRule
    public static final StandInServerRule SERVER = new StandInServerRule();

    /**
     * Sends the request through the app's shared client, so it goes out with the app's own
     * settings. Try-with-resources closes the response once the body is read.
     */
    static String page(Request.Builder request) throws Exception {
        try (Response response = HttpHelper.getInstance().client.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * Clearing the cache makes getCookie read the cookie just set instead of an earlier one. The
     * returned string is sent as the Cookie header of later requests.
     */
    static String login(String sessionId) {
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=" + sessionId);
        IntentUtil.getInstance().clearCache();
        return IntentUtil.getInstance().getCookie();
    }

    /** The posts a load answers, or the error as a string. */
    public static Object load(java.util.function.Consumer<ResultCallback<List<InstagramInfo>>> call) throws Exception {
        // The future is completed by whichever callback fires. A load that calls neither one fails
        // with a TimeoutException after 20 seconds.
        CompletableFuture<Object> answer = new CompletableFuture<>();
        call.accept(new ResultCallback<List<InstagramInfo>>() {
            @Override
            public void onSuccess(List<InstagramInfo> result) {
                answer.complete(result);
            }

            @Override
            public void onError(String message) {
                answer.complete(message);
            }
        });
        return answer.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void loggedInUserLoadsSavedPostsAndBloggerPosts() throws Exception {
        IntentUtil.getInstance().clearCache();
        // With the cookie cache cleared and no session, loading the user's posts answers
        // need_login.
        assertEquals("need_login", load(cb -> IntentUtil.getRepository().loadUserPosts("", cb)));

        String cookie = login("1002");
        // With session 1002 the home page names bob, and getUserName stores that name under
        // sp_username.
        new JsBridge().getUserName(page(new Request.Builder().url("https://www.instagram.com/").header("Cookie", cookie)));
        String user = PrefHelper.getDefaultPreferences().getString("sp_username", "");
        assertEquals("bob", user);

        List<?> saved = (List<?>) load(cb -> IntentUtil.getRepository().getSavedInfos(user, cb));
        assertEquals(2, saved.size());
        assertEquals("https://www.instagram.com/p/CAlicePhoto1/", ((InstagramInfo) saved.get(0)).getUrl());
        // The second saved entry is an album of three items, and its last item is a video.
        InstagramMostInfo album = (InstagramMostInfo) saved.get(1);
        assertEquals(3, album.getSize());
        assertEquals(InstagramInfo.VIDEO, album.getList().get(2).getType());
        assertEquals("alice", album.getUserName());

        BloggerModel alice = IntentUtil.getRepository().getBlogger("1001");
        assertEquals("alice", alice.getUserName());
        List<?> posts = (List<?>) load(cb -> IntentUtil.getRepository().loadBloggerPosts(alice, cb));
        assertEquals(2, posts.size());
        // Loading alice's posts also records one visit, which getLatest then returns.
        assertEquals(1, FrequentRepository.getLatest(8).size());
    }

    @Test
    public void visitedBloggersAreOrderedByRecencyAndByCount() throws Exception {
        BloggerModel alice = new BloggerModel("1001", "alice", "Alice Example", "", null, null, null, null, null, 0L, 1);
        BloggerModel bob = new BloggerModel("1002", "bob", "Bob Example", "", null, null, null, null, null, 0L, 1);
        FrequentRepository.recordVisit(alice);
        FrequentRepository.recordVisit(alice);
        // The pause gives bob's visit a later time than alice's, so the recency order cannot tie.
        Thread.sleep(5);
        FrequentRepository.recordVisit(bob);
        assertEquals("bob", FrequentRepository.getLatest(8).get(0).getUserName());
        // Counted by visits, alice comes first with 2. A limit of -1 returns both bloggers, and a
        // limit of 1 returns one.
        List<BloggerModel> frequent = FrequentRepository.getFrequentBloggers(-1);
        assertEquals("alice", frequent.get(0).getUserName());
        assertEquals(2, frequent.get(0).getCount());
        assertEquals(2, frequent.size());
        assertEquals(1, FrequentRepository.getFrequentBloggers(1).size());
    }

    @Test
    public void downloaderPageBecomesTheSameEventAsTheService() throws Exception {
        String link = "https://www.instagram.com/p/CAliceAlbum1/";
        // Clearing sticky events first means the event read below can only come from this doPost.
        EventBus.getDefault().removeAllStickyEvents();
        // The form is posted as a browser would post it, and the page that comes back is handed to
        // doPost with the link it was for.
        new JsBridge().doPost(link, page(new Request.Builder().url("https://downloadgram.org/")
                .post(new FormBody.Builder().add("url", link).add("submit", "").build())));
        ListUpdateEvent event = EventBus.getDefault().getStickyEvent(ListUpdateEvent.class);
        assertEquals(10, event.getType());
        assertEquals(3, event.getList().size());
        assertTrue(event.getList().get(2).getVideoUrl().contains("video_2.mp4"));
        assertEquals(InstagramInfo.IMAGE, event.getList().get(0).getType());

        // A link to a post the server does not know gives an event of type 13.
        new JsBridge().doPost("https://www.instagram.com/p/CNoSuchPost/", page(new Request.Builder()
                .url("https://downloadgram.org/").post(new FormBody.Builder().add("url", "https://www.instagram.com/p/CNoSuchPost/").build())));
        assertEquals(13, EventBus.getDefault().getStickyEvent(ListUpdateEvent.class).getType());
    }
}
