/*
 * Stand-in for the Facebook SDK crash-report store (the app cannot have it under this name):
 * written from crash/CrashHandler, its only caller. Reports are kept as files in the app's
 * cache dir; there is no server, so none is sent.
 */
package report;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** One report: its time, type and stack trace, in a JSON file. */
public class CrashReportFile {
    public enum CrashReportType {
        CrashReport
    }

    private final File file;
    private final JSONObject json;

    private CrashReportFile(File file, JSONObject json) {
        this.file = file;
        this.json = json;
    }

    public boolean isValid() {
        return json != null && json.has("timestamp") && json.has("stack");
    }

    /** Newer reports first. */
    public int compareByTime(CrashReportFile other) {
        return Long.compare(other.json.optLong("timestamp"), json.optLong("timestamp"));
    }

    public void save() {
        try {
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("CrashReportFile", "not saved", e);
        }
    }

    public void delete() {
        file.delete();
    }

    @Override
    public String toString() {
        return String.valueOf(json);
    }

    public static final class Factory {
        private Factory() {
        }

        public static CrashReportFile fromFile(File file) {
            try {
                return new CrashReportFile(file, new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                return new CrashReportFile(file, null);
            }
        }

        public static CrashReportFile create(Throwable e, CrashReportType type) {
            long time = System.currentTimeMillis();
            JSONObject json = new JSONObject();
            try {
                json.put("timestamp", time).put("type", type.name()).put("stack", Log.getStackTraceString(e));
            } catch (JSONException ignored) {
                // keys and values are never null
            }
            return new CrashReportFile(new File(CrashReportUtils.reportDir(), "crash_" + time + ".json"), json);
        }
    }
}
