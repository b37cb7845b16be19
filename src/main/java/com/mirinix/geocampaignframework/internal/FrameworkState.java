/*
 * Process-wide holder of the objects the framework's setup builds, so receivers, services and
 * activities reach the context, settings, tracker, definitions updater and transition handler
 * without having them passed in. setup() replaces the holder on each call. isSetup() lets callers
 * check first, since instance() throws until setup() has run. The three static methods lock the
 * class, so a reader sees either no holder or a complete one.
 */
package com.mirinix.geocampaignframework.internal;

import android.content.Context;

import com.mirinix.geocampaignframework.GeoSettingsProvider;

/**
 * What Geo.setup() put in place, for the framework's receivers, services and activities.
 */
public final class FrameworkState {

    /**
     * Null until the first setup(); nothing in this class resets it to null.
     */
    private static FrameworkState instance;

    private final Context context;
    private final GeoSettingsProvider settingsProvider;
    private final Tracker tracker;
    private final DefinitionsUpdater definitionsUpdater;
    private final GeofenceTransitionHandler transitionHandler;

    private FrameworkState(Context context, GeoSettingsProvider settingsProvider, Tracker tracker,
                           DefinitionsUpdater definitionsUpdater, GeofenceTransitionHandler transitionHandler) {
        this.context = context;
        this.settingsProvider = settingsProvider;
        this.tracker = tracker;
        this.definitionsUpdater = definitionsUpdater;
        this.transitionHandler = transitionHandler;
    }

    public static synchronized void setup(Context context, GeoSettingsProvider settingsProvider, Tracker tracker,
                                          DefinitionsUpdater definitionsUpdater,
                                          GeofenceTransitionHandler transitionHandler) {
        // A later setup() swaps in a new holder; references already taken from the old one keep
        // pointing at the old objects.
        instance = new FrameworkState(context, settingsProvider, tracker, definitionsUpdater, transitionHandler);
    }

    public static synchronized boolean isSetup() {
        return instance != null;
    }

    /**
     * Throws while the framework is not set up; check {@link #isSetup()} where that can happen.
     */
    public static synchronized FrameworkState instance() {
        if (instance == null) {
            throw new IllegalStateException("The geo framework is not set up");
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public GeoSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public DefinitionsUpdater getDefinitionsUpdater() {
        return definitionsUpdater;
    }

    public GeofenceTransitionHandler getTransitionHandler() {
        return transitionHandler;
    }
}
