/*
 * Puts dependencies into a StoremapActivity with Dagger: it is built with sixteen providers, and
 * each call to injectMembers asks them for values and writes them into the activity's fields.
 * Fields of the parent activity types are filled first through BaseActivity_MembersInjector, then
 * through NavigationMenuActivity_MembersInjector, and the activity's own fields last, using the
 * static setters at the end of the class. Several providers are asked more than once in one
 * injection, once for a parent's field and again for this class's. Values are resolved only at
 * injection time, never at construction.
 */
package com.brivitro.android.storemap;

import android.support.v4.content.LocalBroadcastManager;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.NavigationMenuActivity_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.store.StoreLoaderFactory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoremapActivity_MembersInjector implements MembersInjector<StoremapActivity> {
  /**
   * Providers are stored rather than their values, so nothing is resolved until injectMembers
   * calls get().
   */
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<StoremapPresenterFactory> presenterFactoryProvider;

  private final Provider<StoreLoaderFactory> storeLoaderFactoryProvider;

  private final Provider<UrlService> urlServiceProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * All sixteen provider types differ, so passing two arguments in swapped order fails to compile
   * rather than filling the wrong field.
   */
  public StoremapActivity_MembersInjector(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<Toggles> togglesProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<StoremapPresenterFactory> presenterFactoryProvider,
      Provider<StoreLoaderFactory> storeLoaderFactoryProvider,
      Provider<UrlService> urlServiceProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    this.popupControlProvider = popupControlProvider;
    this.toasterProvider = toasterProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.permissionsProvider = permissionsProvider;
    this.settingsProvider = settingsProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.togglesProvider = togglesProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.presenterFactoryProvider = presenterFactoryProvider;
    this.storeLoaderFactoryProvider = storeLoaderFactoryProvider;
    this.urlServiceProvider = urlServiceProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Returns the interface type and forwards its arguments unchanged, in the same order as the
   * constructor.
   */
  public static MembersInjector<StoremapActivity> create(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<Toggles> togglesProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<StoremapPresenterFactory> presenterFactoryProvider,
      Provider<StoreLoaderFactory> storeLoaderFactoryProvider,
      Provider<UrlService> urlServiceProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new StoremapActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, locationManagerProvider, localBroadcastManagerProvider, notificationsManagerProvider, togglesProvider, runtimeTogglesProvider, presenterFactoryProvider, storeLoaderFactoryProvider, urlServiceProvider, oewaTrackerProvider);
  }

  /**
   * If any provider's get() throws, injection stops there and every field set later in this method
   * stays unset.
   */
  @Override
  public void injectMembers(StoremapActivity instance) {
    // BaseActivity_MembersInjector's setters take this activity because it is passed where their
    // parent type is expected.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
    NavigationMenuActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // mixpanelProvider is asked here for the second time and again below; each get() is a separate
    // request, so the fields share one object only if the provider hands out a single instance.
    NavigationMenuActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    // From here the setters are this class's own. Permissions, location manager, Mixpanel,
    // tracking manager, toaster, runtime toggles and toggles were already fetched above for the
    // parent injectors and are fetched once more. The presenter factory, store loader factory, URL
    // service and OEWA tracker are fetched only here.
    injectPermissions(instance, permissionsProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectPresenterFactory(instance, presenterFactoryProvider.get());
    injectStoreLoaderFactory(instance, storeLoaderFactoryProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectUrlService(instance, urlServiceProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectToggles(instance, togglesProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * Each static setter writes one field with no null check, so a null argument is stored as given.
   * Being public and static, they can be called without an injector instance, in the same way
   * injectMembers calls the parent injectors' setters.
   */
  public static void injectPermissions(StoremapActivity instance, Permissions permissions) {
    instance.permissions = permissions;
  }

  public static void injectLocationManager(StoremapActivity instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectPresenterFactory(StoremapActivity instance,
      StoremapPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  public static void injectStoreLoaderFactory(StoremapActivity instance,
      StoreLoaderFactory storeLoaderFactory) {
    instance.storeLoaderFactory = storeLoaderFactory;
  }

  public static void injectMixpanel(StoremapActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectTrackingManager(StoremapActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectToaster(StoremapActivity instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectUrlService(StoremapActivity instance, UrlService urlService) {
    instance.urlService = urlService;
  }

  public static void injectRuntimeToggles(StoremapActivity instance,
      RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectToggles(StoremapActivity instance, Toggles toggles) {
    instance.toggles = toggles;
  }

  /**
   * Last setter called by injectMembers; a field added to the activity needs both a setter here
   * and a call there.
   */
  public static void injectOewaTracker(StoremapActivity instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
