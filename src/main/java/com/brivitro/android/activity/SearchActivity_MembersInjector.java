/*
 * Fills every injectable field of a SearchActivity from ten providers that are stored once and
 * read on each injection. injectMembers takes a value from each provider and passes it to the
 * static inject methods of BaseActivity_MembersInjector, then SimpleActivity_MembersInjector, then
 * this class's own injectAppSettings. The fields declared for BaseActivity and SimpleActivity are
 * set first, and the SearchActivity-specific field is set last. The suggestions adapter is the
 * exception: it is handed over as a provider rather than as a value.
 */
package com.brivitro.android.activity;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements dagger's MembersInjector, so one instance can inject any number of SearchActivity
 * objects by calling injectMembers on each.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
    /**
     * Each provider field is final and set only in the constructor; a new value is requested from
     * it every time injectMembers runs.
     */
    private final Provider<PopupControl> popupControlProvider;

    private final Provider<Toaster> toasterProvider;

    private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

    private final Provider<Permissions> permissionsProvider;

    private final Provider<Settings> settingsProvider;

    private final Provider<Mixpanel> mixpanelProvider;

    private final Provider<TrackingManager> trackingManagerProvider;

    private final Provider<RuntimeToggles> runtimeTogglesProvider;

    private final Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

    private final Provider<AppSettings> appSettingsProvider;

    /**
     * Stores the ten providers as given, with no null checks; a null provider fails only later,
     * when injectMembers calls get on it.
     */
    public SearchActivity_MembersInjector(Provider<PopupControl> popupControlProvider,
            Provider<Toaster> toasterProvider,
            Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
            Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
            Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
            Provider<RuntimeToggles> runtimeTogglesProvider,
            Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
            Provider<AppSettings> appSettingsProvider) {
        this.popupControlProvider = popupControlProvider;
        this.toasterProvider = toasterProvider;
        this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
        this.permissionsProvider = permissionsProvider;
        this.settingsProvider = settingsProvider;
        this.mixpanelProvider = mixpanelProvider;
        this.trackingManagerProvider = trackingManagerProvider;
        this.runtimeTogglesProvider = runtimeTogglesProvider;
        this.searchSuggestionsAdapterProvider = searchSuggestionsAdapterProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    /**
     * Static factory with the same parameter order as the constructor, so callers never use the
     * constructor directly.
     */
    public static MembersInjector<SearchActivity> create(
            Provider<PopupControl> popupControlProvider, Provider<Toaster> toasterProvider,
            Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
            Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
            Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
            Provider<RuntimeToggles> runtimeTogglesProvider,
            Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
            Provider<AppSettings> appSettingsProvider) {
        return new SearchActivity_MembersInjector(popupControlProvider, toasterProvider,
                cimTrackerEventClientProvider, permissionsProvider, settingsProvider,
                mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider,
                searchSuggestionsAdapterProvider, appSettingsProvider);
    }

    /**
     * Requests one value per provider at call time, so a provider without a scope may hand this
     * activity fresh instances that differ from those given to other activities.
     */
    @Override
    public void injectMembers(SearchActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        // mixpanelProvider is read a second time here, for the field SimpleActivity declares, so
        // the two fields match only if the provider returns the same instance.
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        // The provider itself is passed, not a value, so no SearchSuggestionsAdapter is created
        // during injection.
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        injectAppSettings(instance, appSettingsProvider.get());
    }

    /**
     * Assigns the field directly, so appSettings must stay visible to this package; callers may
     * use it to set the field without building an injector.
     */
    public static void injectAppSettings(SearchActivity instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }
}
