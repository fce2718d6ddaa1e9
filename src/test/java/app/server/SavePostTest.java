/*
 * Follows pasted links end to end. requestMedia parses the link and posts a sticky
 * ListUpdateEvent, DownloadManager.enqueueAll downloads its items, and awaitOver runs the main
 * looper until the repository holds a finished row for each item. Files must land in the save
 * directory with the served bytes, and the history must hold one entry per post. Further cases
 * cover a video URL that answers 404, links that are not posts, and a download resumed from a
 * partial file.
 */
package app.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import app.StandInServerRule;
import app.helper.FileUtils;
import app.helper.InstagramRepository;
import app.model.ListUpdateEvent;
import download.DownloadManager;

/** A pasted link, through the stand-in server, to files in DCIM/InsSaver and "over" rows in the history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavePostTest {
    @ClassRule
    public static final StandInServerRule SERVER = new StandInServerRule();

    @Before
    public void clearEvents() {
        // Sticky events outlive a test, so each test starts without one.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * The event is read right after requestMedia returns, and old events are cleared first. A null
     * result therefore means nothing was posted before requestMedia returned.
     */
    static ListUpdateEvent request(String pasted) {
        EventBus.getDefault().removeAllStickyEvents();
        InstagramRepository.getInstance().requestMedia(InstagramRepository.parseUrl(pasted), pasted);
        return EventBus.getDefault().getStickyEvent(ListUpdateEvent.class);
    }

    /** Runs the main looper until every item of the post has a finished row, and returns those rows. */
    static List<InstagramInfo> awaitOver(String url, int items) throws InterruptedException {
        // Polls up to 600 rounds of 25 ms, about 15 seconds, and idles the main looper so
        // completion work posted there updates the rows. The count of finished rows must match and
        // no row for the URL may still be unfinished. On timeout the message lists every row for
        // the URL.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<InstagramInfo> over = InstagramRepository.findCompletedByUrl(url);
            if (over.size() == items && !InstagramRepository.hasUnfinishedUrl(url)) {
                return over;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("not finished: " + InstagramRepository.findByUrl(url));
    }

    static byte[] media(String name) throws Exception {
        // Reads a fixture by file name from stubs/server/data, relative to the working directory.
        return Files.readAllBytes(Paths.get("stubs/server/data", name));
    }

    @Test
    public void photoVideoAndCarouselLinksEndAsFilesInHistory() throws Exception {
        // Each case holds the pasted text, the event type expected, and how many finished rows the
        // post must yield. The first case wraps the link in other text.
        String[][] cases = {
                {"Look https://www.instagram.com/p/CAlicePhoto1/?igshid=abc", "11", "1"},
                {"https://instagram.com/reel/CBobVideo01", "11", "1"},
                {"https://www.instagram.com/p/CAliceAlbum1/", "10", "3"},
        };
        for (String[] c : cases) {
            ListUpdateEvent event = request(c[0]);
            assertEquals(Integer.parseInt(c[1]), event.getType());
            String url = event.getList().get(0).getUrl();
            assertEquals(InstagramRepository.parseUrl(c[0]), url);
            DownloadManager.enqueueAll(event.getList());
            List<InstagramInfo> rows = awaitOver(url, Integer.parseInt(c[2]));
            for (InstagramInfo row : rows) {
                File file = new File(row.getAbsolutePath());
                // Every file sits directly in the save directory, is non-empty and has a
                // completion time.
                assertEquals(FileUtils.getInstance().getSaveDir(), file.getParentFile());
                assertTrue(file.length() > 0);
                assertTrue(row.getCompleteTime() > 0);
                if (row.getType() == InstagramInfo.VIDEO) {
                    // The fixture name is the last path segment of the video URL, for example
                    // video_1.mp4, and the saved file must match it byte for byte.
                    String name = row.getVideoUrl().substring(row.getVideoUrl().lastIndexOf('/') + 1);
                    assertArrayEquals(media(name), Files.readAllBytes(file.toPath()));
                    assertEquals(100, row.getProgress());
                }
            }
        }
        // Three posts give three history entries even though the album has three items. The album,
        // enqueued last, sits at index 2 as a MOST row at progress 100.
        List<InstagramInfo> history = InstagramRepository.getCompletedList();
        assertEquals(3, history.size());
        assertEquals(InstagramInfo.MOST, history.get(2).getType());
        assertEquals(100, history.get(2).getProgress());
        assertTrue(InstagramRepository.isDownloadedUrl("https://www.instagram.com/p/CAliceAlbum1/"));
    }

    @Test
    public void videoAnswering404EndsAsErrorAndFreesItsSlot() throws Exception {
        InstagramInfo info = request("https://www.instagram.com/p/CBobVideo01/").getList().get(0);
        info.setVideoUrl(info.getVideoUrl().replace("video_1.mp4", "gone.mp4")); // no such file: the CDN answers 404
        DownloadManager.enqueue(info);
        Thread.sleep(1000); // the download fails before the main thread takes its events
        List<InstagramInfo> rows = null;
        // Polls until the first row for the post shows DOWNLOAD_ERROR, for at most 600 rounds.
        for (int i = 0; i < 600 && (rows == null || !InstagramInfo.DOWNLOAD_ERROR.equals(rows.get(0).getDownloadStatus())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            rows = InstagramRepository.findByUrl(info.getUrl());
        }
        assertEquals(InstagramInfo.DOWNLOAD_ERROR, rows.get(0).getDownloadStatus());
        // Once the download has failed, the URL no longer counts as downloading, so the manager
        // has released its slot.
        assertFalse(DownloadManager.getInstance().isDownloading(info.getUrl()));
    }

    @Test
    public void invalidLinkAndUnknownPostGiveErrorTypes() {
        // A link on another host and a hashtag both give type 12. A well-formed link to a post the
        // server lacks gives 13 and no list.
        assertEquals(12, request("https://example.com/p/CAlicePhoto1/").getType());
        assertEquals(12, request("#holiday").getType());
        ListUpdateEvent unknown = request("https://www.instagram.com/p/CNoSuchPost/");
        assertEquals(13, unknown.getType());
        assertNull(unknown.getList());
    }

    @Test
    public void resumedVideoDownloadAppendsTheMissingBytes() throws Exception {
        InstagramInfo info = request("https://www.instagram.com/p/CBobVideo01/").getList().get(0);
        byte[] whole = media("video_1.mp4");
        File dir = FileUtils.getInstance().getSaveDir();
        // Writes the first 7000 bytes as a partial file, then saves the row as paused with that
        // byte count and the full total, as an interrupted download would leave it.
        Files.write(new File(dir, "resumed.mp4").toPath(), Arrays.copyOf(whole, 7000));
        info.setDir(dir.getPath());
        info.setFileName("resumed.mp4");
        info.setAbsolutePath(new File(dir, "resumed.mp4").getPath());
        info.setTotal(whole.length);
        info.setProgress(7000);
        info.setDownloadStatus(InstagramInfo.DOWNLOAD_PAUSE);
        InstagramRepository.saveOrUpdateByVideo(info);
        // Read back from the downloading list, the row reports progress 35 rather than the 7000
        // set on it.
        assertEquals(35, InstagramRepository.getDownloadingList().get(0).getProgress());

        // The stored row, not info, is enqueued, so the download starts from what the repository
        // kept.
        DownloadManager.enqueue(InstagramRepository.getDownloadingList().get(0));
        InstagramInfo row = awaitOver(info.getUrl(), 1).get(0);
        // The finished file must equal the whole fixture, so the bytes already on disk were kept
        // and the rest was appended.
        assertArrayEquals(whole, Files.readAllBytes(Paths.get(row.getAbsolutePath())));
        assertEquals(whole.length, row.getTotal());
    }
}
