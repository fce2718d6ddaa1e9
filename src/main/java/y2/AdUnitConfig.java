/*
 * None of these fields carries SerializedName, so Gson matches JSON keys to the field names
 * themselves.
 */
package y2;

import java.util.List;

/**
 * One placement's "every Nth attempt" rule: frequencies[i] applies from days[i] days after install on.
 */
public class AdUnitConfig {
    private String placement;
    private boolean enabled;
    /**
     * The getters return the lists as parsed, or null when the key is absent.
     */
    private List<Integer> days;
    private List<Integer> frequencies;

    public String getPlacement() {
        return placement;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<Integer> getDays() {
        return days;
    }

    public List<Integer> getFrequencies() {
        return frequencies;
    }
}
