/*
 * Fills the dependency fields of a ThirdPartyWebviewActivity through Dagger's MembersInjector
 * contract. Fourteen providers are captured once, either by the constructor or through the static
 * create factory. Each injectMembers call then pulls values from them. Fields reached through the
 * BaseActivity, SimpleActivity and AbstractWebViewActivity injectors are assigned first, and the
 * fields named by this class's own static setters come last. Mixpanel, Toaster, Settings,
 * AppSettings, CookieManager, TrackingManager and RuntimeToggles are each requested more than once
 * in a single pass.
 */
package com.brivitro.android.webview;

import android.webkit.CookieManager;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdPartyWebviewActivity_MembersInjector implements MembersInjector<ThirdPartyWebviewActivity> {
  /**
   * Each provider is kept for the injector's lifetime and queried on every injectMembers call.
   * Because the provider is stored rather than a value, an unscoped binding may hand a later
   * injection a different instance.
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

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<LoyaltyBackend> loyaltyBackendProvider;

  /**
   * Supplies the SessionTimer stored in the activity's brochureViewTimer field. The provider is
   * named after that field, not after the SessionTimer type.
   */
  private final Provider<SessionTimer> brochureViewTimerProvider;

  /**
   * Stores the providers without calling them, so nothing is obtained until injectMembers runs.
   */
  public ThirdPartyWebviewActivity_MembersInjector(Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<AppSettings> appSettingsProvider, Provider<CookieManager> cookieManagerProvider,
      Provider<Toggles> togglesProvider, Provider<LoyaltyBackend> loyaltyBackendProvider,
      Provider<SessionTimer> brochureViewTimerProvider) {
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
    this.togglesProvider = togglesProvider;
    this.loyaltyBackendProvider = loyaltyBackendProvider;
    this.brochureViewTimerProvider = brochureViewTimerProvider;
  }

  /**
   * Static factory that forwards to the constructor in the same argument order. It returns the
   * result typed as the MembersInjector interface.
   */
  public static MembersInjector<ThirdPartyWebviewActivity> create(
      Provider<PopupControl> popupControlProvider, Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<AppSettings> appSettingsProvider, Provider<CookieManager> cookieManagerProvider,
      Provider<Toggles> togglesProvider, Provider<LoyaltyBackend> loyaltyBackendProvider,
      Provider<SessionTimer> brochureViewTimerProvider) {
    return new ThirdPartyWebviewActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider, appSettingsProvider, cookieManagerProvider, togglesProvider, loyaltyBackendProvider, brochureViewTimerProvider);
  }

  /**
   * Each get() is a separate request, so Mixpanel, for example, is asked for three times in one
   * pass. If two setters reach the same field, the later assignment is the one that stays.
   */
  @Override
  public void injectMembers(ThirdPartyWebviewActivity instance) {
    // Seven values go through BaseActivity's setters first.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // Unlike its neighbours, this passes the Provider itself rather than a value obtained from it,
    // so no get() call happens here for the adapter.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
    // Three values go through AbstractWebViewActivity's setters. Toaster is fetched again here
    // after the BaseActivity call.
    AbstractWebViewActivity_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
    AbstractWebViewActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    AbstractWebViewActivity_MembersInjector.injectCookieManager(instance, cookieManagerProvider.get());
    // From here on, the setters declared below assign the activity's own fields. AppSettings and
    // CookieManager are fetched a second time for them.
    injectAppSettings(instance, appSettingsProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectToggles(instance, togglesProvider.get());
    injectCookieManager(instance, cookieManagerProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectLoyaltyBackend(instance, loyaltyBackendProvider.get());
    injectBrochureViewTimer(instance, brochureViewTimerProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
  }

  /**
   * Each static setter writes one field directly, so the field must be visible from this package.
   * Being public and static, these setters can assign a single dependency without any provider.
   */
  public static void injectAppSettings(ThirdPartyWebviewActivity instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectSettings(ThirdPartyWebviewActivity instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectToggles(ThirdPartyWebviewActivity instance, Toggles toggles) {
    instance.toggles = toggles;
  }

  public static void injectCookieManager(ThirdPartyWebviewActivity instance,
      CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }

  public static void injectMixpanel(ThirdPartyWebviewActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectTrackingManager(ThirdPartyWebviewActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectLoyaltyBackend(ThirdPartyWebviewActivity instance,
      LoyaltyBackend loyaltyBackend) {
    instance.loyaltyBackend = loyaltyBackend;
  }

  /**
   * Writes the brochureViewTimer field with the SessionTimer obtained from
   * brochureViewTimerProvider.
   */
  public static void injectBrochureViewTimer(ThirdPartyWebviewActivity instance,
      SessionTimer brochureViewTimer) {
    instance.brochureViewTimer = brochureViewTimer;
  }

  /**
   * Runs last in injectMembers, after SimpleActivity's RuntimeToggles setter has already received
   * its own, separate get() result.
   */
  public static void injectRuntimeToggles(ThirdPartyWebviewActivity instance,
      RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }
}
