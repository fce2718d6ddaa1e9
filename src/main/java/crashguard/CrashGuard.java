/*
 * Tracks objects marked as failed in a shared set. handleThrowable records the object and logs the
 * throwable, and isObjectCrashing lets guarded code check for that mark before running again. No
 * call ever clears a mark.
 */
package crashguard;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps one failing object from failing again: after a throwable is handled for an object, that
 * object counts as crashing and its guarded code is skipped.
 */
public final class CrashGuard {
    /**
     * Weak keys let a marked object be garbage-collected and drop out of the set. Membership uses
     * equals and hashCode, and the synchronized wrapper allows calls from any thread.
     */
    private static final Set<Object> CRASHING = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    private CrashGuard() {
    }

    public static boolean isObjectCrashing(Object o) {
        return CRASHING.contains(o);
    }

    public static void handleThrowable(Throwable e, Object o) {
        CRASHING.add(o);
        Log.e("CrashGuard", "disabled after a failure: " + o, e);
    }
}
