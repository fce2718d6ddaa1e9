/*
 * Removes deprecated events and deprecated parameters from app-event data, using rules parsed from
 * the restrictive-data JSON in the fetched app settings. enable sets the flag and calls loadRules,
 * which fills the shared static rules list and deprecatedEvents set. filterParams and filterEvents
 * edit the caller's map or list in place, and only after enable has run. Each method first returns
 * if CrashGuard reports this class as crashing, and passes any Throwable to
 * CrashGuard.handleThrowable.
 */
package app.events.filter;

import androidx.annotation.RestrictTo;

import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import crashguard.CrashGuard;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DeprecatedEventFilter {

  /**
   * Both filters return without touching their input while this is false, so enable must run
   * before filtering has any effect.
   */
  public static boolean enabled = false;

  // Per-event lists of deprecated parameters
  public static final List<DeprecatedParamRule> rules = new ArrayList<>();
  /**
   * Names of events flagged with is_deprecated_event; filterEvents drops these events entirely
   * instead of filtering their parameters.
   */
  public static final Set<String> deprecatedEvents = new HashSet<>();

  public static void enable() {
    try {
      if (CrashGuard.isObjectCrashing(DeprecatedEventFilter.class)) {
        return;
      }
      enabled = true;
      loadRules();
    } catch (Throwable th) {
      CrashGuard.handleThrowable(th, DeprecatedEventFilter.class);
    }
  }

  /**
   * Synchronized on the class, the same lock filterParams takes to copy rules, so a copy never
   * sees a half-rebuilt list.
   */
  public static synchronized void loadRules() {
    try {
      if (CrashGuard.isObjectCrashing(DeprecatedEventFilter.class)) {
        return;
      }
      FetchedAppSettings settings =
          FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
      if (settings == null) {
        return;
      }
      String rulesFromString = settings.getRestrictiveDataSetting();
      // An empty setting returns before rules is cleared, so rules from an earlier load stay in
      // effect.
      if (rulesFromString.isEmpty()) {
        return;
      }
      JSONObject restrictiveParamJson = new JSONObject(rulesFromString);

      // Only rules is cleared before refilling; entries added to deprecatedEvents by an earlier
      // load remain.
      rules.clear();
      Iterator<String> iter = restrictiveParamJson.keys();
      while (iter.hasNext()) {
        String event = iter.next();
        JSONObject jsonObject = restrictiveParamJson.getJSONObject(event);
        if (jsonObject != null) {
          // Example: {"e1":{"is_deprecated_event":true},"e2":{"deprecated_param":["p"]}} adds e1
          // to deprecatedEvents and a rule for e2 with params [p].
          if (jsonObject.optBoolean("is_deprecated_event")) {
            deprecatedEvents.add(event);
          } else {
            JSONArray deprecatedParams = jsonObject.optJSONArray("deprecated_param");
            // An entry without deprecated_param keeps the empty list, so its rule never removes
            // anything.
            DeprecatedParamRule rule = new DeprecatedParamRule(event, new ArrayList<String>());
            if (deprecatedParams != null) {
              rule.params = Utility.convertJSONArrayToList(deprecatedParams);
            }
            rules.add(rule);
          }
        }
      }
    } catch (Exception e) {
      // swallow
    } catch (Throwable th) {
      CrashGuard.handleThrowable(th, DeprecatedEventFilter.class);
    }
  }

  public static void filterParams(Map<String, String> parameters, String event) {
    try {
      if (CrashGuard.isObjectCrashing(DeprecatedEventFilter.class)) {
        return;
      }
      if (!enabled) {
        return;
      }
      // Copying the keys lets the loop remove entries from parameters without changing the
      // collection it iterates.
      List<String> paramKeys = new ArrayList<>(parameters.keySet());
      // Loop over a snapshot of rules, taken under loadRules' lock, so that loadRules clearing or
      // refilling the list does not change it mid-copy or mid-loop.
      List<DeprecatedParamRule> rulesCopy;
      synchronized (DeprecatedEventFilter.class) {
        rulesCopy = new ArrayList<>(rules);
      }
      // Every rule whose event name matches is applied. Example: keys {a, b, c}, a matching rule
      // listing b, leaves {a, c}.
      for (DeprecatedParamRule rule : rulesCopy) {
        if (rule.eventName.equals(event)) {
          for (String param : paramKeys) {
            if (rule.params.contains(param)) {
              // Remove this param value from the parameters
              parameters.remove(param);
            }
          }
        }
      }
    } catch (Throwable th) {
      CrashGuard.handleThrowable(th, DeprecatedEventFilter.class);
    }
  }

  public static void filterEvents(List<com.facebook.appevents.AppEvent> events) {
    try {
      if (CrashGuard.isObjectCrashing(DeprecatedEventFilter.class)) {
        return;
      }
      if (!enabled) {
        return;
      }
      Iterator<com.facebook.appevents.AppEvent> iterator = events.iterator();
      while (iterator.hasNext()) {
        com.facebook.appevents.AppEvent event = iterator.next();
        if (deprecatedEvents.contains(event.getName())) {
          iterator.remove();
        }
      }
    } catch (Throwable th) {
      CrashGuard.handleThrowable(th, DeprecatedEventFilter.class);
    }
  }

  /**
   * Pairs an event name with parameter names to strip; params is matched with contains, so order
   * and duplicates do not matter.
   */
  public static class DeprecatedParamRule {
    public String eventName;
    public List<String> params;

    public DeprecatedParamRule(String eventName, List<String> params) {
      this.eventName = eventName;
      this.params = params;
    }
  }
}
