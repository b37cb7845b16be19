/*
 * Reacts to geofence transitions by request id. Entering a stored condition stamps its enter time,
 * saves it and tells the GeoActionHandler. It then POSTs the condition to the fence-enter endpoint
 * and hands any action in the reply to the handler after storing its push date. Leaving clears the
 * stamp and tells the handler. The two refresh fences are not conditions: entries into them are
 * ignored, and exits make handleExitRegion return true so the caller reloads definitions. Entry
 * handling blocks, since the POST runs on the calling thread.
 */
package com.mirinix.geocampaignframework.internal;

import android.content.Context;
import android.net.Uri;

import com.mirinix.geocampaignframework.GeoAction;
import com.mirinix.geocampaignframework.GeoActionHandler;
import com.mirinix.geocampaignframework.GeoCondition;
import com.mirinix.geocampaignframework.GeoSettingsProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * Turns geofence transitions into condition entries and exits. An entry is reported to the
 * backend, which may answer with a campaign action for the app.
 */
public class GeofenceTransitionHandler {

    private static final String TAG = "GCF TransitionHandler";
    private static final String PATH_FENCE_ENTER = "geo/api/v1/fence_enter";
    /**
     * Request ids of the fences around the area the definitions were loaded for; both methods
     * check them before any repository lookup.
     */
    private static final String EXIT_FENCE = "REFRESH_DEFINITIONS_GEOFENCE";
    private static final String FALLBACK_EXIT_FENCE = "REFRESH_DEFINITIONS_FALLBACK_GEOFENCE";

    private final Context context;
    private final GeoSettingsProvider settingsProvider;
    private final Tracker tracker;
    private final GeoActionHandler actionHandler;
    private final HttpClient httpClient = new HttpClient();

    public GeofenceTransitionHandler(Context context, GeoSettingsProvider settingsProvider, Tracker tracker,
                                     GeoActionHandler actionHandler) {
        this.context = context;
        this.settingsProvider = settingsProvider;
        this.tracker = tracker;
        this.actionHandler = actionHandler;
    }

    public void handleEnterRegion(String requestId) {
        if (EXIT_FENCE.equals(requestId) || FALLBACK_EXIT_FENCE.equals(requestId)) {
            return;
        }
        final GeoConditionsRepository repository = GeoConditionsRepository.getInstance(context);
        final GeoCondition condition = repository.findByExternId(requestId);
        // An id with no stored condition is tracked and dropped; no POST is made.
        if (condition == null) {
            tracker.trackEvent("GEO_ERROR_UNKNOWN_CONDITION", "enter", requestId, null, null);
            return;
        }
        condition.setGeoEnterTs(new Date());
        repository.update(condition);
        // The handler hears of the entry before the backend call, and whether or not that call
        // succeeds.
        actionHandler.handleGeoConditionEnter(condition);

        final HttpClient.Response response = httpClient.postJson(getFenceEnterEndpoint().toString(),
                getFenceEnterParams(condition).toString());
        // On failure the entry stays stored and the handler was already told; only a possible
        // action is lost.
        if (!response.isSuccessful()) {
            tracker.trackEvent("GEO_ERROR_FENCE_ENTER", "", response.getErrorMessage(), null, null);
            return;
        }
        final GeoAction action = actionOf(response.getBody());
        // The push date is stored before the handler runs, so Helper.getActionPushDate already
        // returns it inside the handler.
        if (action != null) {
            Helper.setActionPushDate(context, action, new Date());
            Logger.d(TAG, "action " + action.getId() + " for condition " + condition.getIdExtern());
            actionHandler.handleGeoCampaignEvent(action, condition);
        }
    }

    /**
     * @return true when the user left the area the conditions were loaded for, so they must be
     * loaded again
     */
    public boolean handleExitRegion(String requestId) {
        if (EXIT_FENCE.equals(requestId) || FALLBACK_EXIT_FENCE.equals(requestId)) {
            return true;
        }
        final GeoConditionsRepository repository = GeoConditionsRepository.getInstance(context);
        final GeoCondition condition = repository.findByExternId(requestId);
        // Unknown ids are ignored silently on exit, unlike on entry, where they are tracked.
        if (condition != null) {
            condition.setGeoEnterTs(null);
            repository.update(condition);
            actionHandler.handleGeoConditionExit(condition);
        }
        return false;
    }

    /**
     * Takes {"action": {...}} or a bare object recognised by an "id" key; any other object passes
     * null to GeoAction.fromJson, and a blank or unparsable body gives null directly.
     */
    private static GeoAction actionOf(String body) {
        if (body == null || body.trim().isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            JSONObject action = json.optJSONObject("action");
            return GeoAction.fromJson(action != null ? action : (json.has("id") ? json : null));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The names are literals and the values strings or a boolean, so put has nothing to reject
     * here and the rethrow is not reached.
     */
    private JSONObject getFenceEnterParams(GeoCondition condition) {
        JSONObject json = new JSONObject();
        try {
            json.put("uuid", settingsProvider.getUuid());
            json.put("platform", "android");
            json.put("app_key", settingsProvider.getApplicationKey());
            json.put("build_type", settingsProvider.getBuildType());
            json.put("revision", settingsProvider.getAppVersion());
            json.put("condition_id", condition.getIdExtern());
            json.put("respect_global_cap", settingsProvider.isActionCapEnabled());
            return json;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private Uri getFenceEnterEndpoint() {
        // appendEncodedPath adds the path after the base URL's own path, so a base ending in /x
        // gives /x/geo/api/v1/fence_enter.
        return Uri.parse(settingsProvider.getApiBaseUrl()).buildUpon().appendEncodedPath(PATH_FENCE_ENTER).build();
    }
}
