package com.mirinix.geocampaignframework;

import android.content.Context;
import android.content.SharedPreferences;

import com.mirinix.geocampaignframework.internal.DefinitionsUpdater;
import com.mirinix.geocampaignframework.internal.FrameworkState;
import com.mirinix.geocampaignframework.internal.GeoConditionsRepository;
import com.mirinix.geocampaignframework.internal.GeofenceTransitionHandler;
import com.mirinix.geocampaignframework.internal.Tracker;

/**
 * Entry point of the geo campaign framework. The app sets it up once (Application.onCreate); the
 * user opts in or out; while opted in, the definitions are fetched daily and on updates, and the
 * conditions near the user are registered as geofences.
 */
public final class Geo {

    private static final String VERSION = "3.2.0";
    static final String PREFS = "GeoCampaignFramework";
    static final String PREF_OPTED_IN = "opted_in";

    private static Geo instance;

    private final Context context;

    private Geo(Context context) {
        this.context = context;
    }

    public static String version() {
        return VERSION;
    }

    /**
     * Sets the framework up; the tracker receives its error and status events, the handler the
     * condition entries and exits and the campaign actions.
     */
    public static synchronized void setup(Context context, GeoSettingsProvider settingsProvider, Tracker tracker,
                                          GeoActionHandler actionHandler) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DefinitionsUpdater updater = new DefinitionsUpdater(appContext, settingsProvider, tracker);
        GeofenceTransitionHandler transitionHandler =
                new GeofenceTransitionHandler(appContext, settingsProvider, tracker, actionHandler);
        FrameworkState.setup(appContext, settingsProvider, tracker, updater, transitionHandler);
        instance = new Geo(appContext);
    }

    /**
     * The set-up framework; throws while {@link #setup} has not run.
     */
    public static synchronized Geo instance() {
        if (instance == null) {
            throw new IllegalStateException("Geo.setup() has not been called");
        }
        return instance;
    }

    public void optIn() {
        prefs(context).edit().putBoolean(PREF_OPTED_IN, true).apply();
    }

    /**
     * Stops the daily fetch, forgets the conditions and takes the geofences down.
     */
    public void optOut(Context context) {
        prefs(this.context).edit().putBoolean(PREF_OPTED_IN, false).apply();
        GeoFetchTaskService.cancelTask(context);
        new Thread(() -> {
            GeoConditionsRepository.getInstance(context).deleteAll();
            GeoFenceService.enqueueWork(context);
        }).start();
    }

    public boolean hasOptedIn() {
        return prefs(context).getBoolean(PREF_OPTED_IN, false);
    }

    /**
     * While opted in: schedules the daily fetch and fetches the definitions now.
     */
    public void checkForUpdates() {
        if (!hasOptedIn()) {
            return;
        }
        GeoFetchTaskService.scheduleTask(context);
        new Thread(() -> FrameworkState.instance().getDefinitionsUpdater().loadDefinitions("app_start")).start();
    }

    public GeoStatus getGeoStatus() {
        return new GeoStatus(GeoConditionsRepository.getInstance(context).count(),
                FrameworkState.instance().getDefinitionsUpdater().getLastFetchTimestamp());
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
