/*
 * Dependency injector for NavigationMenuActivity that holds twelve providers and copies a value
 * from each into the activity's fields. The constructor and the static create factory take the
 * same providers in the same order. Nothing is resolved until injectMembers runs. It first fills
 * the fields reached through BaseActivity_MembersInjector, then the fields NavigationMenuActivity
 * declares itself, through the static setters at the end.
 */
package com.brivitro.android.activity;

import android.support.v4.content.LocalBroadcastManager;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationMenuActivity_MembersInjector implements MembersInjector<NavigationMenuActivity> {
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

  /**
   * Providers are only stored here; none of them is called before injectMembers.
   */
  public NavigationMenuActivity_MembersInjector(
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
      Provider<RuntimeToggles> runtimeTogglesProvider) {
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
  }

  /**
   * Factory that forwards its arguments unchanged and in the same order to the constructor, so
   * both signatures must stay aligned.
   */
  public static MembersInjector<NavigationMenuActivity> create(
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
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new NavigationMenuActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, locationManagerProvider, localBroadcastManagerProvider, notificationsManagerProvider, togglesProvider, runtimeTogglesProvider);
  }

  @Override
  public void injectMembers(NavigationMenuActivity instance) {
    // Superclass fields are set first, and the activity's own fields follow below.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    // mixpanelProvider is read here for the BaseActivity field and again at the end for
    // NavigationMenuActivity's own field; each get() is a separate call, so both fields hold one
    // object only if the binding yields the same instance.
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // Each get() runs at injection time, so a provider that throws stops injection and leaves the
    // later fields unset.
    injectLocationManager(instance, locationManagerProvider.get());
    injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    injectNotificationsManager(instance, notificationsManagerProvider.get());
    injectToggles(instance, togglesProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
  }

  /**
   * These static setters write the activity's package-private fields directly, which only works
   * because this class is in the same package.
   */
  public static void injectLocationManager(NavigationMenuActivity instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectLocalBroadcastManager(NavigationMenuActivity instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectNotificationsManager(NavigationMenuActivity instance,
      NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  public static void injectToggles(NavigationMenuActivity instance, Toggles toggles) {
    instance.toggles = toggles;
  }

  public static void injectRuntimeToggles(NavigationMenuActivity instance,
      RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  /**
   * Sets the mixpanel field declared in NavigationMenuActivity itself, not the one filled through
   * BaseActivity_MembersInjector.injectMixpanel.
   */
  public static void injectMixpanel(NavigationMenuActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }
}
