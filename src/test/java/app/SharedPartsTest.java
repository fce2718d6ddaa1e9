/*
 * Robolectric tests for app-wide parts: that flags marked through FlagStore are visible to Once,
 * that TaskRunner delivers results and errors on the main looper, and that the application tracks
 * created and foreground activities.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;

import org.jdeferred.Promise;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import jonathanfinerty.once.Once;
import prefs.FlagStore;
import util.TaskRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {
    @Test
    public void flagMarkedThroughFlagStoreIsSeenByOnce() {
        // The flag must start unmarked. Robolectric gives each test a fresh application and fresh
        // preferences.
        assertFalse(Once.beenDone("is_login"));
        FlagStore.markSet("is_login");
        assertTrue(Once.beenDone("is_login"));
        assertTrue(FlagStore.isMarked("is_login"));
    }

    @Test
    public void taskRunnerDeliversDoneOnMainThreadAndFailOnThrow() throws InterruptedException {
        List<Object> results = new ArrayList<>();
        // The Callable cast picks the overload that resolves with the returned value, here 42.
        Promise<Integer, Throwable, Void> ok = TaskRunner.getInstance().when((Callable<Integer>) () -> 6 * 7);
        ok.done(value -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            results.add(value);
        });
        Promise<Integer, Throwable, Void> bad = TaskRunner.getInstance().when((Callable<Integer>) () -> {
            throw new IllegalStateException("broken");
        });
        bad.fail(error -> results.add(error.getMessage()));
        // waitSafely blocks until the background work settles, but the callbacks are posted to the
        // main looper. The idle call below is what delivers them.
        ok.waitSafely();
        bad.waitSafely();
        shadowOf(Looper.getMainLooper()).idle();
        // The results are compared as a set because the two tasks finish in no fixed order.
        assertEquals(Set.of(42, "broken"), new HashSet<>(results));
    }

    @Test
    public void appCountsActivitiesAndKnowsForeground() {
        MApp app = MApp.getInstance();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        // create alone counts the activity but leaves the app in the background. Only start and
        // resume bring it forward, and destroy returns the count to 0.
        assertEquals(1, app.getActivityCount());
        assertFalse(app.isInForeground());
        controller.start().resume();
        assertTrue(app.isInForeground());
        controller.pause().stop();
        assertFalse(app.isInForeground());
        controller.destroy();
        assertEquals(0, app.getActivityCount());
    }
}
