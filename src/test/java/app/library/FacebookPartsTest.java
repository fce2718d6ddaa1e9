/*
 * Checks the parts of the Facebook SDK's event upload used here. EventBundleBuilder turns
 * AppEvents into the request Bundle once filters and settings have dropped some of them.
 * DeprecatedEventFilter takes its rules from the FetchedAppSettings stored for the application id.
 * IntegrityChecker moves parameters that MtmlProcessor's model flags into an on-device JSON field.
 * All of this state is static, so each test stores settings before calling enable() or
 * initialize(), and reset() clears everything after each test.
 */
package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.facebook.appevents.AppEvent;
import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.events.EventBundleBuilder;
import app.events.EventService;
import app.events.filter.DeprecatedEventFilter;
import app.integrity.IntegrityChecker;
import ml.MtmlProcessor;

@RunWith(RobolectricTestRunner.class)
public class FacebookPartsTest {
    /**
     * Rules JSON: the whole old_event event is deprecated, and for purchase only its card
     * parameter is.
     */
    private static final String RULES = "{\"old_event\":{\"is_deprecated_event\":true},"
            + "\"purchase\":{\"deprecated_param\":[\"card\"]}}";

    @After
    public void reset() {
        FetchedAppSettingsManager.settings.clear();
        DeprecatedEventFilter.enabled = false;
        DeprecatedEventFilter.rules.clear();
        DeprecatedEventFilter.deprecatedEvents.clear();
        IntegrityChecker.initialized = false;
        MtmlProcessor.model = null;
    }

    /**
     * Builds an event whose JSON holds only _eventName; the third argument marks it implicit.
     */
    private static AppEvent event(String name, boolean implicit) throws Exception {
        return new AppEvent(name, new JSONObject().put("_eventName", name), implicit);
    }

    @Test
    public void bundleCarriesTheEventsThatSurviveFilterChecksumAndSettings() throws Exception {
        FetchedAppSettingsManager.settings.put(FacebookSdk.getApplicationId(),
                new FetchedAppSettings(false, RULES));
        DeprecatedEventFilter.enable();
        AppEvent tampered = event("tampered", false);
        // Changing the JSON after the event is built makes it fail the checksum check that the
        // test name refers to.
        tampered.getJsonObject().put("extra", 1);
        List<AppEvent> events = List.of(event("open", false), event("old_event", false),
                event("auto", true), tampered);

        // Of the four events only open survives: old_event is deprecated, auto is implicit and is
        // dropped under these settings, and tampered fails its checksum.
        Bundle bundle = EventBundleBuilder.buildEventParams(EventService.EventType.CUSTOM_APP_EVENTS, "app", events);

        assertEquals("CUSTOM_APP_EVENTS", bundle.getString("event"));
        assertEquals("app", bundle.getString("app_id"));
        JSONArray sent = new JSONArray(bundle.getString("custom_events"));
        assertEquals(1, sent.length());
        assertEquals("open", sent.getJSONObject(0).getString("_eventName"));
        // When no event is left, no Bundle is built at all and null comes back.
        assertNull(EventBundleBuilder.buildEventParams(EventService.EventType.CUSTOM_APP_EVENTS, "app",
                List.of(event("old_event", false))));
    }

    @Test
    public void deprecatedFilterDropsEventsAndParamsOnlyOnceEnabled() throws Exception {
        FetchedAppSettingsManager.settings.put(FacebookSdk.getApplicationId(),
                new FetchedAppSettings(true, RULES));
        Map<String, String> params = new HashMap<>(Map.of("card", "1234", "amount", "5"));
        List<AppEvent> events = new ArrayList<>(List.of(event("old_event", false), event("open", false)));

        // Before enable() neither filter changes anything, even though the rules are already
        // stored.
        DeprecatedEventFilter.filterParams(params, "purchase");
        DeprecatedEventFilter.filterEvents(events);
        assertEquals(2, params.size());
        assertEquals(2, events.size());

        DeprecatedEventFilter.enable();
        // Parameters are filtered only for the event named in the rules, so other leaves card in
        // place.
        DeprecatedEventFilter.filterParams(params, "other");
        assertEquals(2, params.size());
        DeprecatedEventFilter.filterParams(params, "purchase");
        DeprecatedEventFilter.filterEvents(events);
        assertEquals(Map.of("amount", "5"), params);
        assertEquals("open", events.get(0).getName());
        assertEquals(1, events.size());
    }

    @Test
    public void malformedRulesKeepThePreviousOnes() {
        FetchedAppSettingsManager.settings.put(FacebookSdk.getApplicationId(),
                new FetchedAppSettings(true, RULES));
        DeprecatedEventFilter.enable();
        // Replaces the stored rules with text that is not JSON. loadRules keeps the rules it had,
        // so card is still removed below.
        FetchedAppSettingsManager.settings.put(FacebookSdk.getApplicationId(),
                new FetchedAppSettings(true, "{not json"));
        DeprecatedEventFilter.loadRules();
        Map<String, String> params = new HashMap<>(Map.of("card", "1234"));
        DeprecatedEventFilter.filterParams(params, "purchase");
        assertEquals(0, params.size());
    }

    @Test
    public void integrityCheckerMovesFlaggedParamsOnceInitialized() throws Exception {
        // The model returns one label for texts[0]: address when the text contains @, otherwise
        // none.
        MtmlProcessor.model = texts -> new String[] {texts[0].contains("@") ? "address" : "none"};
        Map<String, String> params = new HashMap<>(Map.of("mail", "a@b.c", "name", "x"));

        // Before initialize() nothing is moved.
        IntegrityChecker.moveIntegrityParams(params);
        assertEquals(2, params.size());

        IntegrityChecker.initialize();
        IntegrityChecker.moveIntegrityParams(params);
        assertEquals("x", params.get("name"));
        assertNull(params.get("mail"));
        // The flagged value leaves the map, and its key appears in the _onDeviceParams JSON with
        // an empty string.
        assertEquals("", new JSONObject(params.get("_onDeviceParams")).getString("mail"));

        // With no model, initialize() having run is not enough: the parameters stay as they are.
        MtmlProcessor.model = null;
        Map<String, String> clean = new HashMap<>(Map.of("mail", "a@b.c"));
        IntegrityChecker.moveIntegrityParams(clean);
        assertEquals(Map.of("mail", "a@b.c"), clean);
    }
}
