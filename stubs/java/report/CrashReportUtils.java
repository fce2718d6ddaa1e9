/*
 * Stand-in for the Facebook SDK crash-report store (the app cannot have it under this name):
 * written from crash/CrashHandler, its only caller. Reports are kept as files in the app's
 * cache dir; there is no server, so none is sent.
 */
package report;

import com.facebook.GraphRequest;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;

import org.json.JSONArray;

import java.io.File;

public final class CrashReportUtils {
    private CrashReportUtils() {
    }

    static File reportDir() {
        File dir = new File(MApp.getAppContext().getCacheDir(), "crash_reports");
        dir.mkdirs();
        return dir;
    }

    public static File[] listReportFiles() {
        File[] files = reportDir().listFiles();
        return files == null ? new File[0] : files;
    }

    /** There is no server: nothing is sent and the callback is not called, so the files stay. */
    public static void sendReports(String key, JSONArray reports, GraphRequest.Callback callback) {
    }

    /** Whether a frame of the throwable's stack lies in the SDK's packages. */
    public static boolean isFromSdk(Throwable e) {
        // Looks at this throwable's own frames only; the Facebook SDK's check also walks the chain
        // of causes.
        for (StackTraceElement element : e.getStackTrace()) {
            if (element.getClassName().startsWith("com.facebook.")) {
                return true;
            }
        }
        return false;
    }
}
