/*
 * Gson fills the private fields from the JSON keys named in SerializedName. There are no setters,
 * so an instance cannot be changed through this class once parsed.
 */
package y2;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/** The ad config JSON (bundled as R.string.ad_config, or sent remotely): what AdConfig and AdManager read. */
public class AdConfigData {
    /**
     * A key missing from the JSON leaves its field at the Java default: 0, false or null.
     */
    @SerializedName("version")
    private int version;
    @SerializedName("ad_enabled")
    private boolean adEnabled;
    /** Minimum gap between two interstitials, in milliseconds. */
    @SerializedName("interval")
    private long interval;
    /** Daily interstitial cap. */
    @SerializedName("ad_limit")
    private int maxShowCount;
    /**
     * extras, frequency and app_open_ids come back null, not empty, when their key is absent, so
     * readers must check before iterating.
     */
    @SerializedName("extras")
    private Map<String, String> extras;
    @SerializedName("frequency")
    private List<AdUnitConfig> frequencyConfigs;
    @SerializedName("app_open_ids")
    private List<String> appOpenIds;

    public int getVersion() {
        return version;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public long getInterval() {
        return interval;
    }

    public int getMaxShowCount() {
        return maxShowCount;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public List<AdUnitConfig> getFrequencyConfigs() {
        return frequencyConfigs;
    }

    public List<String> getAppOpenIds() {
        return appOpenIds;
    }
}
