/*
 * Sets the seven @Inject fields of SettingsActivity.SettingsFragment from providers stored at
 * construction. create is a static factory matching the constructor, injectMembers requests one
 * value from each provider and passes it to a static setter, and each setter assigns one
 * package-visible field of the fragment. The order in injectMembers follows the order in which the
 * fields are declared, and no field depends on another being set first.
 */
package com.brivitro.android.activity;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.activity.SettingsActivity.SettingsFragment;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.presenter.FavoriteStoresMessagingPresenter;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements dagger's MembersInjector for the fragment; the fragment obtains its dependencies when
 * it calls AndroidSupportInjection.inject.
 */
public final class SettingsActivity_SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    /**
     * Provider fields are final and set once; values are taken from them only inside
     * injectMembers.
     */
    private final Provider<Toggles> togglesProvider;

    private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

    private final Provider<FavoriteStoresMessagingPresenter> favoriteStoresMessagingPresenterProvider;

    private final Provider<Mixpanel> mixpanelProvider;

    private final Provider<Settings> settingsProvider;

    private final Provider<RuntimeToggles> runtimeTogglesProvider;

    private final Provider<OEWATracker> oewaTrackerProvider;

    /**
     * Keeps the providers exactly as passed; nothing is resolved until injectMembers runs.
     */
    public SettingsActivity_SettingsFragment_MembersInjector(Provider<Toggles> togglesProvider,
            Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
            Provider<FavoriteStoresMessagingPresenter> favoriteStoresMessagingPresenterProvider,
            Provider<Mixpanel> mixpanelProvider, Provider<Settings> settingsProvider,
            Provider<RuntimeToggles> runtimeTogglesProvider,
            Provider<OEWATracker> oewaTrackerProvider) {
        this.togglesProvider = togglesProvider;
        this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
        this.favoriteStoresMessagingPresenterProvider = favoriteStoresMessagingPresenterProvider;
        this.mixpanelProvider = mixpanelProvider;
        this.settingsProvider = settingsProvider;
        this.runtimeTogglesProvider = runtimeTogglesProvider;
        this.oewaTrackerProvider = oewaTrackerProvider;
    }

    /**
     * Static entry point with the constructor's parameter order, returning the injector as a
     * MembersInjector.
     */
    public static MembersInjector<SettingsFragment> create(
            Provider<Toggles> togglesProvider,
            Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
            Provider<FavoriteStoresMessagingPresenter> favoriteStoresMessagingPresenterProvider,
            Provider<Mixpanel> mixpanelProvider, Provider<Settings> settingsProvider,
            Provider<RuntimeToggles> runtimeTogglesProvider,
            Provider<OEWATracker> oewaTrackerProvider) {
        return new SettingsActivity_SettingsFragment_MembersInjector(togglesProvider, cimTrackerEventClientProvider, favoriteStoresMessagingPresenterProvider, mixpanelProvider, settingsProvider, runtimeTogglesProvider, oewaTrackerProvider);
    }

    /**
     * Calls get on every provider at each injection, so the fragment receives whatever instances
     * the providers hand out at that moment.
     */
    @Override
    public void injectMembers(SettingsFragment instance) {
        // Each call below writes one field; if a provider returns null, the field is left null
        // without error here.
        injectToggles(instance, togglesProvider.get());
        injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        injectFavoriteStoresMessagingPresenter(instance, favoriteStoresMessagingPresenterProvider.get());
        injectMixpanel(instance, mixpanelProvider.get());
        injectSettings(instance, settingsProvider.get());
        injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        injectOewaTracker(instance, oewaTrackerProvider.get());
    }

    /**
     * The static setters can also fill a single field without a full injector, because they only
     * assign the given value.
     */
    public static void injectToggles(SettingsFragment instance, Toggles toggles) {
        instance.toggles = toggles;
    }

    public static void injectCimTrackerEventClient(SettingsFragment instance,
            CimTrackerEventClient cimTrackerEventClient) {
        instance.cimTrackerEventClient = cimTrackerEventClient;
    }

    public static void injectFavoriteStoresMessagingPresenter(SettingsFragment instance,
            FavoriteStoresMessagingPresenter favoriteStoresMessagingPresenter) {
        instance.favoriteStoresMessagingPresenter = favoriteStoresMessagingPresenter;
    }

    public static void injectMixpanel(SettingsFragment instance, Mixpanel mixpanel) {
        instance.mixpanel = mixpanel;
    }

    public static void injectSettings(SettingsFragment instance, Settings settings) {
        instance.settings = settings;
    }

    public static void injectRuntimeToggles(SettingsFragment instance,
            RuntimeToggles runtimeToggles) {
        instance.runtimeToggles = runtimeToggles;
    }

    public static void injectOewaTracker(SettingsFragment instance, OEWATracker oewaTracker) {
        // Sets the tracker the fragment uses in onResume and in the analytics opt-in listener.
        instance.oewaTracker = oewaTracker;
    }
}
