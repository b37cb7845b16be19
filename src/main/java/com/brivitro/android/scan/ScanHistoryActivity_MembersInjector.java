/*
 * Fills a ScanHistoryActivity's dependencies from Dagger providers. The constructor, or create,
 * stores one Provider per dependency without calling any of them. injectMembers then requests
 * values and passes them to the BaseActivity and NavigationMenuActivity injectors before assigning
 * the activity's own fields. The static inject methods set one field at a time from a provider. No
 * dependency is resolved until injection runs.
 */
package com.brivitro.android.scan;

import android.support.v4.content.LocalBroadcastManager;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.NavigationMenuActivity_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ScanHistoryActivity. It fills the inherited BaseActivity and
 * NavigationMenuActivity members first, then the activity's own fields.
 */
public final class ScanHistoryActivity_MembersInjector implements MembersInjector<ScanHistoryActivity> {
  /**
   * Several providers feed more than one layer. Toaster, permissions and settings go to
   * BaseActivity and to the activity's own fields. Mixpanel goes to BaseActivity and
   * NavigationMenuActivity, and runtimeToggles to NavigationMenuActivity and the activity.
   */
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  /**
   * Like popupControlProvider, this is used only for the BaseActivity members.
   */
  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  /**
   * Toggles, location, local broadcast and notifications providers go only to
   * NavigationMenuActivity.
   */
  private final Provider<Toggles> togglesProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  /**
   * The presenter factory, loader factory, app settings and navigation listener factory providers
   * serve only the activity's own fields.
   */
  private final Provider<ScanHistoryPresenterFactory> presenterFactoryProvider;

  private final Provider<ScanHistoryLoaderFactory> loaderFactoryProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<ActivityNavigationUriMatcherListenerFactory> activityNavigationUriMatcherListenerFactoryProvider;

  /**
   * Each assert checks for null only when assertions are enabled. With them off, a null provider
   * is kept and throws NullPointerException when injectMembers first calls get on it.
   */
  public ScanHistoryActivity_MembersInjector(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<Toggles> togglesProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<ScanHistoryPresenterFactory> presenterFactoryProvider,
      Provider<ScanHistoryLoaderFactory> loaderFactoryProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ActivityNavigationUriMatcherListenerFactory> activityNavigationUriMatcherListenerFactoryProvider) {
    assert popupControlProvider != null;
    this.popupControlProvider = popupControlProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert cimTrackerEventClientProvider != null;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert mixpanelProvider != null;
    this.mixpanelProvider = mixpanelProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert localBroadcastManagerProvider != null;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    assert notificationsManagerProvider != null;
    this.notificationsManagerProvider = notificationsManagerProvider;
    assert togglesProvider != null;
    this.togglesProvider = togglesProvider;
    assert runtimeTogglesProvider != null;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    assert presenterFactoryProvider != null;
    this.presenterFactoryProvider = presenterFactoryProvider;
    assert loaderFactoryProvider != null;
    this.loaderFactoryProvider = loaderFactoryProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert activityNavigationUriMatcherListenerFactoryProvider != null;
    this.activityNavigationUriMatcherListenerFactoryProvider = activityNavigationUriMatcherListenerFactoryProvider;
  }

  /**
   * Static entry point equal to the constructor, returning the injector typed as MembersInjector.
   */
  public static MembersInjector<ScanHistoryActivity> create(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<Toggles> togglesProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<ScanHistoryPresenterFactory> presenterFactoryProvider,
      Provider<ScanHistoryLoaderFactory> loaderFactoryProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<ActivityNavigationUriMatcherListenerFactory> activityNavigationUriMatcherListenerFactoryProvider) {
    return new ScanHistoryActivity_MembersInjector(
        popupControlProvider,
        toasterProvider,
        cimTrackerEventClientProvider,
        permissionsProvider,
        settingsProvider,
        mixpanelProvider,
        locationManagerProvider,
        localBroadcastManagerProvider,
        notificationsManagerProvider,
        togglesProvider,
        runtimeTogglesProvider,
        presenterFactoryProvider,
        loaderFactoryProvider,
        appSettingsProvider,
        activityNavigationUriMatcherListenerFactoryProvider);
  }

  @Override
  public void injectMembers(ScanHistoryActivity instance) {
    // An explicit check rather than an assert, so a null activity fails with this message even
    // when assertions are disabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled before the activity's own: BaseActivity first, then
    // NavigationMenuActivity. Each line calls get separately, so a provider used on several lines
    // is asked once per line. Such a provider may return distinct objects unless its binding is
    // scoped.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    NavigationMenuActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
    NavigationMenuActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // This is the second request to mixpanelProvider in this method; NavigationMenuActivity gets
    // whatever this call returns.
    NavigationMenuActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    // The activity's own fields are assigned directly from here on, which requires them to be
    // accessible from this package.
    instance.presenterFactory = presenterFactoryProvider.get();
    instance.loaderFactory = loaderFactoryProvider.get();
    // runtimeToggles, toaster, permissions and settings were already requested for the inherited
    // injectors above. These lines request them again for the activity's own fields.
    instance.runtimeToggles = runtimeTogglesProvider.get();
    instance.appSettings = appSettingsProvider.get();
    instance.activityNavigationUriMatcherListenerFactory = activityNavigationUriMatcherListenerFactoryProvider.get();
    instance.toaster = toasterProvider.get();
    instance.permissions = permissionsProvider.get();
    instance.settings = settingsProvider.get();
  }

  /**
   * Each static injector below takes a Provider rather than a value and calls get once to set a
   * single field. A null instance throws NullPointerException here.
   */
  public static void injectPresenterFactory(ScanHistoryActivity instance,
      Provider<ScanHistoryPresenterFactory> presenterFactoryProvider) {
    instance.presenterFactory = presenterFactoryProvider.get();
  }

  public static void injectLoaderFactory(ScanHistoryActivity instance,
      Provider<ScanHistoryLoaderFactory> loaderFactoryProvider) {
    instance.loaderFactory = loaderFactoryProvider.get();
  }

  /**
   * Sets only the activity's field, not the NavigationMenuActivity member that injectMembers also
   * fills.
   */
  public static void injectRuntimeToggles(ScanHistoryActivity instance,
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    instance.runtimeToggles = runtimeTogglesProvider.get();
  }

  public static void injectAppSettings(ScanHistoryActivity instance,
      Provider<AppSettings> appSettingsProvider) {
    instance.appSettings = appSettingsProvider.get();
  }

  public static void injectActivityNavigationUriMatcherListenerFactory(ScanHistoryActivity instance,
      Provider<ActivityNavigationUriMatcherListenerFactory> activityNavigationUriMatcherListenerFactoryProvider) {
    instance.activityNavigationUriMatcherListenerFactory = activityNavigationUriMatcherListenerFactoryProvider.get();
  }

  /**
   * Sets the activity's own toaster field. The BaseActivity_MembersInjector method of the same
   * name is separate, and injectMembers calls it first.
   */
  public static void injectToaster(ScanHistoryActivity instance, Provider<Toaster> toasterProvider) {
    instance.toaster = toasterProvider.get();
  }

  public static void injectPermissions(ScanHistoryActivity instance,
      Provider<Permissions> permissionsProvider) {
    instance.permissions = permissionsProvider.get();
  }

  public static void injectSettings(ScanHistoryActivity instance, Provider<Settings> settingsProvider) {
    instance.settings = settingsProvider.get();
  }
}
