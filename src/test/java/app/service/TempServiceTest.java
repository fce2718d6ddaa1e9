/*
 * Runs TempService under Robolectric against a local HTTP server whose answers can be held open.
 * tick sends a time-tick broadcast and returns the reminder it posted. tap checks that reminder
 * and opens its screen, and the flags in FlagStore decide which reminder comes next. A paused
 * download saved before the service starts must resume on creation, pause when the network goes
 * away and finish once it returns. The server's half-then-hold answer keeps the first attempt
 * stalled at a known length.
 */
package app.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.service.TempService;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.DownloadHelpActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.LoginActivity;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.R;
import app.helper.InstagramRepository;
import app.helper.ServerSetting;
import app.notify.NotificationHelper;
import download.DownloadManager;
import prefs.FlagStore;

/** The background service: reminders on time ticks, and unfinished downloads across its start and network changes. */
@RunWith(RobolectricTestRunner.class)
public class TempServiceTest {
    /**
     * Filled from a fixed seed, so every run serves the same 200,000 bytes.
     */
    private static final byte[] VIDEO = new byte[200_000];
    /**
     * Held answers wait on this latch. It opens after the class so their handler threads can end.
     */
    private static final CountDownLatch RELEASE = new CountDownLatch(1);
    private static HttpServer server;

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<TempService> service;

    /** Serves VIDEO with ranges; a download from byte 0 gets half of it and then hangs. */
    @BeforeClass
    public static void startServer() throws Exception {
        new Random(1).nextBytes(VIDEO);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            // The first number in the Range header is the start, so "bytes=100000-" gives 100000.
            // A ranged request from 0 ends at 100,000, half the data, and every other request runs
            // to the end.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
            int end = range != null && from == 0 ? VIDEO.length / 2 : VIDEO.length;
            // The declared length is always the rest of the data from the start. A half answer
            // therefore promises 200,000 bytes, sends 100,000 and leaves the client waiting for
            // more.
            ex.sendResponseHeaders(range == null ? 200 : 206, VIDEO.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(VIDEO, from, end - from);
                out.flush();
                // Only a cut-short answer waits, for up to 30 seconds or until RELEASE opens. A
                // full answer waits zero seconds and closes at once.
                RELEASE.await(end < VIDEO.length ? 30 : 0, TimeUnit.SECONDS);
            } catch (Exception clientLeft) {
            }
        });
        server.start();
        // Port 0 lets the system pick a free port. The address is published through the
        // ServerSetting.KEY property and cleared after the class.
        System.setProperty(ServerSetting.KEY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        RELEASE.countDown();
        server.stop(0);
        System.clearProperty(ServerSetting.KEY);
    }

    @After
    public void stopService() {
        // Every test sets service, so its service is destroyed even when the test fails.
        service.destroy();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 400 rounds of 25 ms, about 10 seconds, idling the main looper each round so
        // posted work runs before the condition is checked.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /** One time tick; the reminder it posted, or null. */
    private Notification tick() {
        NotificationManager manager = NotificationHelper.getNotificationManager();
        // Earlier notifications are cancelled first, so whatever remains after the broadcast came
        // from this tick. More than one posted notification fails the test.
        manager.cancelAll();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertTrue(posted.size() <= 1);
        return posted.isEmpty() ? null : posted.get(0);
    }

    /** Checks the reminder's text, taps it and returns the intent of the screen it opened. */
    private Intent tap(Notification reminder, int text, Class<?> screen, int type) throws Exception {
        assertNotNull(reminder);
        assertEquals(NotificationCompat.PRIORITY_HIGH, reminder.priority);
        // The reminder uses custom RemoteViews, so they are inflated into a throwaway parent to
        // read the title.
        TextView title = reminder.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.notification_title);
        assertEquals(app.getString(text), title.getText().toString());
        // Sending the content intent records the started activity, whose component and
        // Notification_type extra must match. A missing extra reads as -1.
        reminder.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        assertEquals(type, opened.getIntExtra("Notification_type", -1));
        return opened;
    }

    @Test
    public void backgroundTicksPostTheReminderTheFlagsCallForUntilItsFlagIsSet() throws Exception {
        // The service is only created, never given a start command.
        service = Robolectric.buildService(TempService.class).create();
        Notification[] first = new Notification[1];
        await(() -> (first[0] = tick()) != null); // ticks show nothing until the permission check has run
        Intent help = tap(first[0], R.string.public_notification_action_none_content, DownloadHelpActivity.class, 10003);
        // The screen is built from the reminder's intent, so it gets the extras the reminder
        // carried.
        ActivityController<DownloadHelpActivity> helpScreen = Robolectric.buildActivity(DownloadHelpActivity.class, help).setup();
        assertNull(tick()); // the app is in the foreground
        helpScreen.pause().stop().destroy();
        assertNull(tick()); // the how-to screen opened from the reminder set its flag

        // Marking in_login_page moves on to the not-logged-in reminder, which opens LoginActivity.
        FlagStore.markSet("in_login_page");
        Intent login = tap(tick(), R.string.public_notification_unlogin_content, LoginActivity.class, 10002);
        assertNull(tick()); // once a day
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup();
        // Backing out of a login screen opened from the reminder starts MainActivity.
        loginScreen.get().onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        loginScreen.pause().stop().destroy();

        // With is_login set, the next reminder opens MainActivity, and marking
        // not_download_notification stops it.
        FlagStore.markSet("is_login");
        tap(tick(), R.string.public_notification_not_to_download_content, MainActivity.class, 10004);
        FlagStore.mark("not_download_notification"); // a download was started
        assertNull(tick());
    }

    @Test
    public void unfinishedDownloadResumesOnStartPausesOfflineAndResumesOnline() throws Exception {
        String url = "https://www.instagram.com/p/CHeldVideo/";
        // The paused video row exists before the service is created, so the download that follows
        // can only have been started by the service.
        InstagramInfo left = new InstagramInfo("1", "alice", "", url, "",
                "https://scontent.cdninstagram.com/v/held.mp4", InstagramInfo.VIDEO, "", "");
        left.setDownloadStatus(InstagramInfo.DOWNLOAD_PAUSE);
        InstagramRepository.saveOrUpdateByVideo(left);

        service = Robolectric.buildService(TempService.class).create();
        DownloadManager downloads = DownloadManager.getInstance();
        File[] file = new File[1];
        // The file stops at exactly half only when the server cut the answer short, so the
        // download is known to be held open. The file is kept for the later checks.
        await(() -> downloads.isDownloading(url)
                && (file[0] = new File(InstagramRepository.findByUrl(url).get(0).getAbsolutePath())).length() == VIDEO.length / 2);

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clearing the active network and broadcasting the change takes the device offline as far
        // as the service can tell.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> !downloads.isDownloading(url)
                && InstagramInfo.DOWNLOAD_PAUSE.equals(InstagramRepository.findByUrl(url).get(0).getDownloadStatus()));
        // Pausing keeps the half already written.
        assertEquals(VIDEO.length / 2, file[0].length());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Back online, the download must end with the complete bytes. A request that does not
        // start at byte 0 gets the rest without a hold.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> InstagramInfo.DOWNLOAD_OVER.equals(InstagramRepository.findByUrl(url).get(0).getDownloadStatus()));
        assertArrayEquals(VIDEO, Files.readAllBytes(file[0].toPath()));
    }
}
