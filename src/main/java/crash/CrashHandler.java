/*
 * Installs itself once as the process-wide default uncaught exception handler, keeping the handler
 * it replaces and passing each crash on to it. Crashes that CrashReportUtils attributes to the SDK
 * are first analysed and written to a report file. On each install call, the saved report files
 * are read, the valid ones are sorted by time, and up to five are sent under "crash_reports".
 * Files are deleted only after the server reports success.
 */
package crash;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.facebook.GraphRequest;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.facebook.internal.Utility;

import report.CrashLogger;
import report.CrashReportFile;
import report.CrashReportUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CrashHandler implements Thread.UncaughtExceptionHandler {
  public static final String TAG = CrashHandler.class.getCanonicalName();
  /**
   * Set by install; once it is non-null, later install calls return early.
   */
  @Nullable public static CrashHandler instance;

  @Nullable public final Thread.UncaughtExceptionHandler previousHandler;

  public CrashHandler(@Nullable Thread.UncaughtExceptionHandler previousHandler) {
    this.previousHandler = previousHandler;
  }

  /**
   * Sends any saved reports when FacebookSdk.getAutoLogAppEventsEnabled() is true, even if the
   * handler is already installed.
   * Synchronized so the null check and the assignment of instance happen as one step, and the
   * handler is installed at most once.
   */
  public synchronized static void install() {
    if (FacebookSdk.getAutoLogAppEventsEnabled()) {
      sendSavedReports();
    }

    if (instance != null) {
      Log.w(TAG, "Already enabled!");
      return;
    }

    // Captured before being replaced, so that uncaughtException can pass crashes on to it.
    Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    instance = new CrashHandler(previousHandler);
    Thread.setDefaultUncaughtExceptionHandler(instance);
  }

  public static void sendSavedReports() {
    // Nothing is read or sent while data processing is restricted.
    if (Utility.isDataProcessingRestricted()) {
      return;
    }

    File[] reportFiles = CrashReportUtils.listReportFiles();
    final List<CrashReportFile> validReports = new ArrayList<>();
    for (File reportFile : reportFiles) {
      CrashReportFile crashReport = CrashReportFile.Factory.fromFile(reportFile);
      // Files that do not parse into a valid report are skipped and left on disk.
      if (crashReport.isValid()) {
        validReports.add(crashReport);
      }
    }

    Collections.sort(
        validReports,
        new Comparator<CrashReportFile>() {
          @Override
          public int compare(CrashReportFile first, CrashReportFile second) {
            return first.compareByTime(second);
          }
        });

    JSONArray reportsArray = new JSONArray();
    // Caps each send: with 8 valid reports, indices 0 to 4 of the sorted list are sent.
    int numReportsToSend = 5;
    for (int i = 0; i < validReports.size() && i < numReportsToSend; i++) {
      reportsArray.put(validReports.get(i));
    }

    CrashReportUtils.sendReports(
        "crash_reports",
        reportsArray,
        new GraphRequest.Callback() {
          @Override
          public void onCompleted(GraphResponse response) {
            // A response without a "success" field throws JSONException, which is swallowed, so
            // the files stay for a later send.
            try {
              // Reports are deleted only after the server confirms receipt
              if (response.getError() != null || !response.getJsonObject().getBoolean("success")) {
                return;
              }
              for (int i = 0; i < validReports.size(); i++) {
                validReports.get(i).delete();
              }
            } catch (JSONException e) {
              // No-op
            }
          }
        });
  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    // Crashes not attributed to the SDK are not recorded here and go straight to the previous
    // handler.
    if (CrashReportUtils.isFromSdk(e)) {
      CrashLogger.analyze(e);
      CrashReportFile.Factory.create(e, CrashReportFile.CrashReportType.CrashReport).save();
    }

    // Runs after the report is saved, so the file is on disk before the earlier handler deals with
    // the crash.
    if (previousHandler != null) {
      previousHandler.uncaughtException(t, e);
    }
  }
}
