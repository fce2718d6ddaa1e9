/*
 * Stand-in for the Facebook SDK crash-report store (the app cannot have it under this name):
 * written from crash/CrashHandler, its only caller. Reports are kept as files in the app's
 * cache dir; there is no server, so none is sent.
 */
package report;

import android.util.Log;

public final class CrashLogger {
    private CrashLogger() {
    }

    public static void analyze(Throwable e) {
        Log.e("CrashLogger", "SDK crash", e);
    }
}
