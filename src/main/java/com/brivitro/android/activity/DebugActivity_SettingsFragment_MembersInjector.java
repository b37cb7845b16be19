/*
 * Fills the ten injected fields of DebugActivity.SettingsFragment from Dagger providers. The
 * providers are captured once, through the constructor or the create factory. On every call,
 * injectMembers asks each provider for a value in field order and assigns it through a static
 * setter. The setters write the fields directly, so those fields must stay non-private and
 * non-final. Adding or removing an @Inject field in the fragment needs a matching provider,
 * constructor parameter, setter and injectMembers line here.
 */
package com.brivitro.android.activity;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DebugActivity_SettingsFragment_MembersInjector implements MembersInjector<DebugActivity.SettingsFragment> {
  // Each provider decides whether get() returns a shared or a fresh instance; this class only
  // stores them.
  private final Provider<Settings> settingsProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<CimService> cimServiceProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  // Stores the providers without calling them, so nothing is resolved until injectMembers runs.
  public DebugActivity_SettingsFragment_MembersInjector(
      Provider<Settings> settingsProvider, Provider<Toaster> toasterProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<CimService> cimServiceProvider,
      Provider<DatabaseHelper> databaseHelperProvider, Provider<Toggles> togglesProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.settingsProvider = settingsProvider;
    this.toasterProvider = toasterProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.cimServiceProvider = cimServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.togglesProvider = togglesProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  // Static factory equivalent to the constructor, returning the interface type.
  public static MembersInjector<DebugActivity.SettingsFragment> create(
      Provider<Settings> settingsProvider, Provider<Toaster> toasterProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<CimService> cimServiceProvider,
      Provider<DatabaseHelper> databaseHelperProvider, Provider<Toggles> togglesProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new DebugActivity_SettingsFragment_MembersInjector(settingsProvider, toasterProvider, appSettingsProvider, cimTrackerEventClientProvider, mixpanelProvider, cimServiceProvider, databaseHelperProvider, togglesProvider, runtimeTogglesProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(DebugActivity.SettingsFragment instance) {
    // Each call resolves all ten providers anew. Re-injecting the fragment, as its
    // onSharedPreferenceChanged does for server_base, replaces every field with what the providers
    // hand out at that moment.
    injectSettings(instance, settingsProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
    injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectCimService(instance, cimServiceProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
    injectToggles(instance, togglesProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  // The static setters let a caller set a single field with a value of its own, bypassing the
  // provider.
  public static void injectSettings(DebugActivity.SettingsFragment instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectToaster(DebugActivity.SettingsFragment instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectAppSettings(DebugActivity.SettingsFragment instance,
      AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectCimTrackerEventClient(DebugActivity.SettingsFragment instance,
      CimTrackerEventClient cimTrackerEventClient) {
    instance.cimTrackerEventClient = cimTrackerEventClient;
  }

  public static void injectMixpanel(DebugActivity.SettingsFragment instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectCimService(DebugActivity.SettingsFragment instance,
      CimService cimService) {
    // The fragment's field carries the @CimBackendScope qualifier; this setter assigns whatever
    // CimService the constructor's provider supplies.
    instance.cimService = cimService;
  }

  public static void injectDatabaseHelper(DebugActivity.SettingsFragment instance,
      DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  public static void injectToggles(DebugActivity.SettingsFragment instance, Toggles toggles) {
    instance.toggles = toggles;
  }

  public static void injectRuntimeToggles(DebugActivity.SettingsFragment instance,
      RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectTrackingManager(DebugActivity.SettingsFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
