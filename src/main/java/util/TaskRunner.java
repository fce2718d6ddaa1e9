/*
 * Holds one shared deferred manager for background work and a Handler on the main looper for timed
 * posts.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred.android.AndroidDeferredManager;

/**
 * Runs work off the main thread with JDeferred; done and fail callbacks arrive on the main thread.
 * A Kotlin lambda that returns a value goes in as a Callable (a bare lambda becomes a Runnable).
 */
public class TaskRunner extends AndroidDeferredManager {
    private static final TaskRunner INSTANCE = new TaskRunner();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Catching the exception cleared the interrupt flag. Setting it again lets callers up
            // the stack see the interrupt, and the sleep just ends early.
            Thread.currentThread().interrupt();
        }
    }

    public static void postDelayed(long millis, Runnable task) {
        // The delay counts from now, on the main thread's queue. runDelayed does exactly the same.
        MAIN.postDelayed(task, millis);
    }

    public static void runDelayed(long millis, Runnable task) {
        MAIN.postDelayed(task, millis);
    }
}
