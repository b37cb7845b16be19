/*
 * Fills the injected fields of TrackingsSubmissionService. It holds providers for the manager and
 * the settings, and injectMembers takes one instance from each and assigns it to the service's
 * package-visible fields.
 */
package com.brivitro.android.tracking;

import com.brivitro.android.misc.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackingsSubmissionService_MembersInjector
        implements MembersInjector<TrackingsSubmissionService> {
    private final Provider<TrackingManager> trackingManagerProvider;
    private final Provider<Settings> settingsProvider;

    public TrackingsSubmissionService_MembersInjector(
            Provider<TrackingManager> trackingManagerProvider,
            Provider<Settings> settingsProvider) {
        this.trackingManagerProvider = trackingManagerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<TrackingsSubmissionService> create(
            Provider<TrackingManager> trackingManagerProvider,
            Provider<Settings> settingsProvider) {
        return new TrackingsSubmissionService_MembersInjector(trackingManagerProvider, settingsProvider);
    }

    @Override
    public void injectMembers(TrackingsSubmissionService instance) {
        // The providers are called on every injectMembers, and their scope decides whether each
        // service gets the same manager.
        injectTrackingManager(instance, trackingManagerProvider.get());
        injectSettings(instance, settingsProvider.get());
    }

    /**
     * Static setters allow the fields to be set one at a time without building an injector.
     */
    public static void injectTrackingManager(TrackingsSubmissionService instance,
            TrackingManager trackingManager) {
        instance.trackingManager = trackingManager;
    }

    public static void injectSettings(TrackingsSubmissionService instance, Settings settings) {
        instance.settings = settings;
    }
}
