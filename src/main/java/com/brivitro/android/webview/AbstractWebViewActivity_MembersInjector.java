/*
 * Fills the injected fields of an AbstractWebViewActivity from eleven providers. injectMembers
 * first sets the superclass fields through the BaseActivity and SimpleActivity injectors. It then
 * sets the three fields this class declares: appSettings, toaster and cookieManager. Every get
 * call happens at injection time, so instances come from whatever scope each provider carries. The
 * static inject methods write single fields directly and need no injector instance.
 */
package com.brivitro.android.webview;

import android.webkit.CookieManager;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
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

public final class AbstractWebViewActivity_MembersInjector implements MembersInjector<AbstractWebViewActivity> {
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
    private final Provider<CookieManager> cookieManagerProvider;

    /**
     * Stores the providers without calling them or checking for null. A null provider fails only
     * once injectMembers calls it.
     */
    public AbstractWebViewActivity_MembersInjector(Provider<PopupControl> popupControlProvider, Provider<Toaster> toasterProvider, Provider<CimTrackerEventClient> cimTrackerEventClientProvider, Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider, Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider, Provider<RuntimeToggles> runtimeTogglesProvider, Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider, Provider<AppSettings> appSettingsProvider, Provider<CookieManager> cookieManagerProvider) {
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
        this.cookieManagerProvider = cookieManagerProvider;
    }

    /**
     * Returns the injector typed as the interface and behaves the same as calling the constructor.
     */
    public static MembersInjector<AbstractWebViewActivity> create(Provider<PopupControl> popupControlProvider, Provider<Toaster> toasterProvider, Provider<CimTrackerEventClient> cimTrackerEventClientProvider, Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider, Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider, Provider<RuntimeToggles> runtimeTogglesProvider, Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider, Provider<AppSettings> appSettingsProvider, Provider<CookieManager> cookieManagerProvider) {
        return new AbstractWebViewActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider, appSettingsProvider, cookieManagerProvider);
    }

    @Override
    public void injectMembers(AbstractWebViewActivity instance) {
        // Base-level fields are set first, in the order listed. Each line resolves its provider
        // anew, so a provider that makes new instances hands out a fresh one per field.
        BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        // The same provider is resolved again here for the SimpleActivity field, a second get call
        // separate from the one above.
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        // Receives the provider itself, not an instance, so no adapter is created during
        // injection.
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        // This class's own fields come last, after every superclass field is in place.
        injectAppSettings(instance, appSettingsProvider.get());
        // The toaster provider is called again, this time for the toaster field declared in
        // AbstractWebViewActivity.
        injectToaster(instance, toasterProvider.get());
        injectCookieManager(instance, cookieManagerProvider.get());
    }

    /**
     * Plain field writes with no null check, so a null argument leaves the field null.
     */
    public static void injectAppSettings(AbstractWebViewActivity instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }

    public static void injectToaster(AbstractWebViewActivity instance, Toaster toaster) {
        instance.toaster = toaster;
    }

    public static void injectCookieManager(AbstractWebViewActivity instance, CookieManager cookieManager) {
        instance.cookieManager = cookieManager;
    }
}
