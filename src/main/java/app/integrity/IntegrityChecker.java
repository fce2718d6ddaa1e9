/*
 * Screens string parameters with an on-device model and moves flagged entries out of a parameter
 * map. initialize marks the class ready and reads the sampling flag, and moveIntegrityParams does
 * nothing until that has happened. For each entry, moveIntegrityParams calls hasIntegrityIssue on
 * the key and on the value, and hasIntegrityIssue calls detectIssue to run the model on one text.
 * Every method first asks CrashGuard whether the class is marked as crashing and reports
 * throwables to it, returning a neutral value instead of throwing.
 */
package app.integrity;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppGateKeepersManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import crashguard.CrashGuard;
import ml.MtmlProcessor;

// Encapsulation of the Integrity Detection calling and parameters processing
public final class IntegrityChecker {

    /**
     * Set by initialize and never cleared here; moveIntegrityParams returns early while it is
     * false.
     */
    public static boolean initialized;
    /**
     * Chooses whether moveIntegrityParams copies flagged values or writes an empty string in their
     * place.
     */
    public static boolean sampleEnabled;

    /**
     * Sets initialized before reading the feature flag, so moveIntegrityParams still runs if the
     * flag lookup throws; sampleEnabled then keeps its default false.
     */
    public static void initialize() {
        if (CrashGuard.isObjectCrashing(IntegrityChecker.class)) {
            return;
        }
        try {
            initialized = true;
            sampleEnabled = FetchedAppGateKeepersManager.getGateKeeperForKey(
                    "FBSDKFeatureIntegritySample", FacebookSdk.getApplicationId(), false);
        } catch (final Throwable tr) {
            CrashGuard.handleThrowable(tr, IntegrityChecker.class);
        }
    }

    /**
     * Returns the model's first label for text, "none" when the model returns null, or null when
     * CrashGuard blocks the class or a throwable is caught.
     */
    public static String detectIssue(String text) {
        if (CrashGuard.isObjectCrashing(IntegrityChecker.class)) {
            return null;
        }
        try {
            // The feature row is all zeros, so the text is the only input that varies between
            // calls.
            float[] feature = new float[30];
            Arrays.fill(feature, 0);
            String[] issues =
                    MtmlProcessor.process(
                            MtmlProcessor.MtmlEvent.MTML_INTEGRITY_DETECT,
                            new float[][] {feature},
                            new String[] {text});
            // One feature row and one text go in, so issues[0] is the label for this text.
            return issues == null ? "none" : issues[0];
        } catch (final Throwable tr) {
            CrashGuard.handleThrowable(tr, IntegrityChecker.class);
            return null;
        }
    }

    /**
     * Moves every entry whose key or value is flagged out of the map and into one JSON string
     * under "_onDeviceParams". Values are copied only when sampleEnabled; otherwise the key is
     * kept with an empty value.
     */
    public static void moveIntegrityParams(Map<String, String> parameters) {
        if (CrashGuard.isObjectCrashing(IntegrityChecker.class)) {
            return;
        }
        try {
            if (!initialized || parameters.size() == 0) {
                return;
            }
            try {
                // Iterating a copy of the keys lets the loop remove entries from parameters
                // without invalidating its own iterator.
                List<String> keys = new ArrayList<>(parameters.keySet());

                JSONObject onDeviceParams = new JSONObject();
                for (String key : keys) {
                    String value = parameters.get(key);
                    if (IntegrityChecker.hasIntegrityIssue(key)
                            || IntegrityChecker.hasIntegrityIssue(value)) {
                        parameters.remove(key);
                        // Example: with sampleEnabled false and key "k" flagged, {"k":"v","a":"b"}
                        // becomes {"a":"b","_onDeviceParams":"{\"k\":\"\"}"}.
                        onDeviceParams.put(key, sampleEnabled ? value : "");
                    }
                }
                if (onDeviceParams.length() != 0) {
                    parameters.put("_onDeviceParams", onDeviceParams.toString());
                }
            } catch (Exception e) {
                /* swallow */
            }
        } catch (final Throwable tr) {
            CrashGuard.handleThrowable(tr, IntegrityChecker.class);
        }
    }

    public static boolean hasIntegrityIssue(String text) {
        if (CrashGuard.isObjectCrashing(IntegrityChecker.class)) {
            return false;
        }
        try {
            String issue = IntegrityChecker.detectIssue(text);
            // Only the exact string "none" means no issue, so a null from detectIssue counts as an
            // issue.
            return !"none".equals(issue);
        } catch (final Throwable tr) {
            CrashGuard.handleThrowable(tr, IntegrityChecker.class);
            return false;
        }
    }
}
