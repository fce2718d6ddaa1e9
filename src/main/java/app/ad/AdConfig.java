/*
 * Keeps ad settings as static state backed by a preference store. applyConfig copies a parsed
 * AdConfigData into the static fields and into a per-placement rule map, and the check methods
 * read those fields together with stored counters. canShowAd compares the global daily show count
 * with maxShowCount, checkFrequency compares a per-placement tap counter with day-dependent
 * frequency rules, and isInInterval throttles by wall-clock time. checkDailyReset records the
 * install time and resets the global count when the stored date differs from today. Each method
 * that touches the store, except getCurrentDate, first checks prefs for null and then does nothing
 * or returns its default.
 */
package app.ad;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import iab.AppState;
import k3.PreferenceStore;
import y2.AdConfigData;
import y2.AdUnitConfig;

/**
 * 这个类通过提供静态方法来实现精细化的广告管理，这些方法允许调用者查询或设置广告相关的配置和状态。
 */
public class AdConfig {
    /**
     * Backing store named ad_prefer. It holds the JSON config, version, install time, current
     * date, the global ad_show_count and one counter per placement, stored under the placement
     * string itself.
     */
    public static PreferenceStore prefs = new PreferenceStore("ad_prefer");

    /**
     * Last config passed to applyConfig, null until then.
     */
    public static AdConfigData config;
    /**
     * Cleared by applyConfig for VIP users or when the config disables ads; canShowAd refuses
     * everything while it is false.
     */
    public static boolean enabled = true;
    /**
     * Stays at 7 until a config is applied.
     */
    public static int maxShowCount = 7;

    /**
     * Written only by isInInterval, so it records when a throttle check passed, not when an ad
     * actually appeared.
     */
    public static long lastShowTime; // 上次显示广告的时间戳。
    public static long intervalMillis = 5000; // 广告显示的最小间隔时间（毫秒）

    /**
     * Rules keyed by placement. An empty map makes checkFrequency allow every placement.
     */
    public static HashMap<String, AdUnitConfig> frequencyConfigs = new LinkedHashMap<>();

    public static String getAdConfigJson(Context context) {
        return prefs != null ? prefs.getString(context, "ad_config", "") : "";
    }

    public static String getCurrentDate(Context context) {
        // With no stored date, the default is today's formatted date.
        return prefs.getString(context, "current_date", l3.DateUtils.formatDate(System.currentTimeMillis()));
    }

    public static long getInstallDate(Context context) {
        // -1 means no install time is stored yet; initInstallDate writes it once.
        return prefs != null ? prefs.getLong(context, "install_data", -1) : -1;
    }

    public static int getInt(Context context, String key) {
        return prefs != null ? prefs.getInt(context, key, 0) : 0;
    }


    public static int getShowCount(Context context) {
        return prefs != null ? prefs.getInt(context, "ad_show_count", 0) : 0;
    }


    public static int getVersion(Context context) {
        // Version 1 is assumed when none was saved, so updateConfig needs version 2 or higher to
        // replace the config the first time.
        return prefs != null ? prefs.getInt(context, "version", 1) : 1;
    }


    public static AdConfigData applyConfig(AdConfigData data) {
        config = data; //记录
        // VIP status is read only here, so a change in VIP state takes effect at the next
        // applyConfig.
        enabled = !AppState.getInstance().isVip() && data.isAdEnabled();
        intervalMillis = data.getInterval();
        maxShowCount = data.getMaxShowCount();
        // 按广告位建立频控规则
        frequencyConfigs.clear(); //先清除
        // Clearing first means rules dropped from a newer config no longer apply; a null or empty
        // rule list leaves the map empty.
        if (config.getFrequencyConfigs() != null && config.getFrequencyConfigs().size() > 0) {
            for (AdUnitConfig rule : config.getFrequencyConfigs()) {
                // If two rules share a placement, the later one in the config replaces the
                // earlier.
                frequencyConfigs.put(rule.getPlacement(), rule);
            }
        }
        return config;
    }


    // 检查是否应该显示广告，基于广告是否被启用和显示次数是否超过上限
    public static boolean canShowAd(Context context) {
        // The comparison is <=, so with maxShowCount 7 a count of 7 still passes and only 8 or
        // more is refused.
        return enabled && getShowCount(context) <= maxShowCount;
    }

    // 检查基于频率设置是否应该显示广告
    public static boolean checkFrequency(Context context, String placement, int count) {
        boolean frequencyAllow = true;
        // Placements without a rule, and an empty rule map, are allowed without logging.
        if (frequencyConfigs.size() > 0) {
            AdUnitConfig rule = frequencyConfigs.get(placement);
            if (rule != null) {
                // A disabled rule refuses without an analytics event.
                if (!rule.isEnabled()) {
                    return false;
                }
                // Counts from the install time that initInstallDate records.
                int betweenDay = l3.DateUtils.daysSince(getInstallDate(context));
                List<Integer> listDay = rule.getDays();
                List<Integer> listValue = rule.getFrequencies();
                boolean hadDay = false;
                int frequency = 1;
                if (listDay != null) {
                    // The last index whose day threshold is reached wins. With days [0,3],
                    // frequencies [1,2] and day 5, frequency is 2. Frequencies needs an entry for
                    // every index of days.
                    for (int i = 0; i < listDay.size(); i++) {
                        if (betweenDay >= listDay.get(i)) {
                            frequency = listValue.get(i);
                            hadDay = true;
                        }
                    }
                }
                // If no threshold is reached yet, the first frequency applies. With no frequencies
                // at all, frequency stays 1 and every count passes.
                if (!hadDay && listValue != null && listValue.size() > 0) {
                    frequency = listValue.get(0);
                }
                // count is the value before this attempt's increment. With frequency 3, counts 0, 3
                // and 6 pass and the rest are refused.
                if (count % frequency != 0) {
                    frequencyAllow = false;
                }
                // Only a frequency refusal is logged here; InterstitialAdManager logs its own
                // other refusal reasons.
                if (!frequencyAllow) {
                    analytics.Analytics.getInstance(context).logEvent("inter_notshow", placement, "frequency");
                }
            }
        }
        return frequencyAllow;
    }

    public static void checkDailyReset(Context context) {
        initInstallDate(context);
        // Any difference from today's formatted date counts as a new day, including a clock set
        // backwards.
        if (!getCurrentDate(context).equals(l3.DateUtils.formatDate(System.currentTimeMillis()))) {
            saveCurrentDate(context);
            if (prefs != null) {
                // Only the global count resets; the per-placement counters from changeShowCount
                // keep growing across days.
                prefs.putInt(context, "ad_show_count", 0);
            }
        }
    }

    //切换广告展示次数，返回修改前的次数
    public static int changeShowCount(Context context, boolean add, String placement) {
        if (prefs != null) {
            // The placement name is the store key, so each placement has its own counter starting
            // at 0.
            int previous = getInt(context, placement);
            int current = add ? previous + 1 : previous - 1;
            // Clamped at zero, so decrementing a counter of 0 stores 0, not -1.
            current = current >= 0 ? current : 0;
            prefs.putInt(context, placement, current);
            // With a stored 4 and add true, 5 is stored and 4 is returned.
            return previous;
        }
        return 0;
    }


    // 保存广告配置到 SharedPreferences
    public static void saveAdConfig(Context context, String json) {
        if (prefs != null) {
            prefs.putString(context, "ad_config", json);
        }
    }


    public static void saveCurrentDate(Context context) {
        if (prefs != null) {
            prefs.putString(context, "current_date", l3.DateUtils.formatDate(System.currentTimeMillis()));
        }
    }

    public static void saveVersion(Context context, int version) {
        if (prefs != null) {
            prefs.putInt(context, "version", version);
        }
    }

     /*
      增加广告展示次数
     */

    public static void incrementShowCount(Context context) {
        if (prefs != null) {
            // This is the count canShowAd compares with maxShowCount; InterstitialAdManager calls
            // this when an interstitial is displayed.
            prefs.putInt(context, "ad_show_count", getShowCount(context) + 1);
        }
    }

    
     /*
         检查是否在允许显示广告的间隔时间之内
     */

    public static boolean isInInterval() {
        long currentTime = System.currentTimeMillis();
        // While lastShowTime is still 0 the difference is the whole epoch time and passes. A zero
        // or negative difference, as after the clock moves back, also passes.
        long timeSinceLastAd = currentTime - lastShowTime;

        // 检查时间间隔是否满足最小间隔要求
        if (timeSinceLastAd > 0 && timeSinceLastAd < intervalMillis) {
            return true; // 如果在间隔时间内，返回true
        }

        // 更新最后显示广告的时间戳
        lastShowTime = currentTime;
        // Only a passing check moves lastShowTime, so a refused check does not extend the wait.
        // With intervalMillis 5000, checks 3000 ms and 4000 ms after a pass are refused; a check
        // at 6000 ms passes and restarts the window.
        return false; // 如果不在间隔时间内，返回false
    }


    public static void initInstallDate(Context context) {
        if (prefs != null) {
            // Written only once, so the first run's time stays the reference for checkFrequency's
            // day thresholds.
            if (getInstallDate(context) == -1) {
                prefs.putLong(context, "install_data", System.currentTimeMillis());
            }
        }
    }

}
