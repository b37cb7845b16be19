/*
 * Fetches the campaign conditions for the device's last known location and makes the stored
 * conditions match them. loadDefinitions builds the request with getDefinitionsUrl, GETs it with
 * HttpClient and parses the body with conditionsOf. Inside one repository transaction it upserts
 * each parsed condition and calls deleteExcept with the ids it kept. Only when that finishes
 * without a JSONException does it record the fetch time (read back by getLastFetchTimestamp),
 * track the count and enqueue GeoFenceService work. Nothing is fetched unless FrameworkState is
 * set up and the user has opted in.
 */
package com.mirinix.geocampaignframework.internal;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.mirinix.geocampaignframework.Geo;
import com.mirinix.geocampaignframework.GeoCondition;
import com.mirinix.geocampaignframework.GeoFenceService;
import com.mirinix.geocampaignframework.GeoSettingsProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Fetches the campaign definitions near the user ({"conditions": [...]}), replaces the stored
 * conditions with them and has the geofences registered anew. Blocking: call it off the main thread.
 */
public class DefinitionsUpdater {

    private static final String TAG = "GCF DefinitionsUpdater";
    /**
     * Prefs key for the epoch ms of the last load that parsed; written only at the end of
     * loadDefinitions.
     */
    private static final String PREF_LAST_FETCH = "last_definitions_fetch";

    private final Context context;
    private final GeoSettingsProvider settingsProvider;
    private final Tracker tracker;
    private final HttpClient httpClient = new HttpClient();

    public DefinitionsUpdater(Context context, GeoSettingsProvider settingsProvider, Tracker tracker) {
        this.context = context;
        this.settingsProvider = settingsProvider;
        this.tracker = tracker;
    }

    /**
     * @param source what asked for the fetch; sent along and tracked
     */
    public synchronized void loadDefinitions(String source) {
        // Returns quietly, with nothing tracked, when the framework is not set up or the user has
        // not opted in.
        if (!Helper.hasOptedIn()) {
            return;
        }
        // May block up to the locator's timeout; a null location only leaves lat and lng out of
        // the URL.
        final Location location = new GooglePlayServicesLocator(context).locate();
        final Uri url = getDefinitionsUrl(settingsProvider, location).buildUpon()
                .appendQueryParameter("source", source)
                .build();
        // A non-2xx status and an IOException (code -1) both end here, tracked with HttpClient's
        // error message.
        final HttpClient.Response response = httpClient.get(url.toString());
        if (!response.isSuccessful()) {
            tracker.trackEvent("GEO_DEFINITIONS_ERROR", source, response.getErrorMessage(), null, null);
            return;
        }
        final GeoConditionsRepository repository = GeoConditionsRepository.getInstance(context);
        int count = 0;
        try {
            final JSONArray conditions = conditionsOf(response.getBody());
            // Only ids of conditions the repository returned (non-null) are collected, so
            // deleteExcept treats a rejected entry like one missing from the answer.
            final Set<String> ids = new HashSet<>();
            // setTransactionSuccessful is reached only when the loop and deleteExcept both finish;
            // endTransaction in the finally runs in every case.
            repository.beginTransaction();
            try {
                for (int i = 0; i < conditions.length(); i++) {
                    GeoCondition condition = repository.createOrUpdateFromJson(conditions.getJSONObject(i));
                    if (condition != null) {
                        ids.add(condition.getIdExtern());
                        count++;
                    }
                }
                repository.deleteExcept(ids);
                repository.setTransactionSuccessful();
            } finally {
                repository.endTransaction();
            }
        } catch (JSONException e) {
            // Neither the fetch time nor the geofences are touched when the body can't be read.
            tracker.trackEvent("GEO_DEFINITIONS_ERROR", source, "unreadable definitions: " + e.getMessage(), null, null);
            return;
        }
        // Example: three entries with one returning null give count 2, logged and tracked as "2".
        Geo.prefs(context).edit().putLong(PREF_LAST_FETCH, System.currentTimeMillis()).apply();
        Logger.d(TAG, "loaded " + count + " conditions (" + source + ")");
        tracker.trackEvent("GEO_DEFINITIONS_LOADED", source, String.valueOf(count), null, null);
        GeoFenceService.enqueueWork(context);
    }

    /**
     * Epoch ms of the last successful fetch, 0 if there was none.
     */
    public long getLastFetchTimestamp() {
        return Geo.prefs(context).getLong(PREF_LAST_FETCH, 0);
    }

    /**
     * Accepts a bare array or an object holding a "conditions" array; an object without that key
     * gives an empty array. A null or blank body becomes "", which new JSONObject rejects with a
     * JSONException.
     */
    private static JSONArray conditionsOf(String body) throws JSONException {
        String text = body != null ? body.trim() : "";
        if (text.startsWith("[")) {
            return new JSONArray(text);
        }
        JSONArray conditions = new JSONObject(text).optJSONArray("conditions");
        return conditions != null ? conditions : new JSONArray();
    }

    /**
     * The definitions URL for the user (and the location, if known).
     */
    public static Uri getDefinitionsUrl(GeoSettingsProvider settingsProvider, Location location) {
        // Example: a base URL B gives B?uuid=U&app_key=K&platform=android&revision=V, plus lat and
        // lng when a location is known; loadDefinitions then appends source.
        Uri.Builder builder = Uri.parse(settingsProvider.getGeoDefinitionsDownloadUrl()).buildUpon()
                .appendQueryParameter("uuid", settingsProvider.getUuid())
                .appendQueryParameter("app_key", settingsProvider.getApplicationKey())
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("revision", settingsProvider.getAppVersion());
        if (location != null) {
            builder.appendQueryParameter("lat", String.valueOf(location.getLatitude()))
                    .appendQueryParameter("lng", String.valueOf(location.getLongitude()));
        }
        return builder.build();
    }
}
