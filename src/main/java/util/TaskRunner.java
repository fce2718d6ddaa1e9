package util;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred.Promise;
import org.jdeferred.android.AndroidDeferredManager;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

/**
 * Runs work off the main thread with JDeferred; done and fail callbacks arrive on the main thread.
 */
public class TaskRunner extends AndroidDeferredManager {
    private static final TaskRunner INSTANCE = new TaskRunner();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    /**
     * A Kotlin lambda lands here rather than on when(Runnable), so its result reaches done. A Java
     * lambda that returns a value is cast to Callable.
     */
    public <T> Promise<T, Throwable, Void> when(Function0<T> task) {
        return when((Callable<T>) task::invoke);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void postDelayed(long millis, Runnable task) {
        MAIN.postDelayed(task, millis);
    }

    public static void runDelayed(long millis, Runnable task) {
        MAIN.postDelayed(task, millis);
    }
}
