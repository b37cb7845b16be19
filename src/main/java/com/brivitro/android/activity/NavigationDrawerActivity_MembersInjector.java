/*
 * Fills the injected fields of a NavigationDrawerActivity from one Provider per dependency type,
 * supplied once through the constructor or the create factory. Each injectMembers call first
 * writes the inherited fields, then those NavigationDrawerActivity declares itself. Every
 * assignment calls get on its provider, so the tracker and Mixpanel, which are written twice, get
 * two get calls each. Static single-field methods set one NavigationDrawerActivity field from a
 * given provider.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerActivity_MembersInjector
    implements MembersInjector<NavigationDrawerActivity> {
  /**
   * The first six providers serve inherited fields and the rest serve NavigationDrawerActivity's
   * own; the tracker and Mixpanel providers serve both.
   */
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  public NavigationDrawerActivity_MembersInjector(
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
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException at injection time.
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
  }

  /**
   * Builds the same injector as the constructor and returns it typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<NavigationDrawerActivity> create(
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
      Provider<RuntimeToggles> runtimeTogglesProvider) {
    return new NavigationDrawerActivity_MembersInjector(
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
        runtimeTogglesProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerActivity instance) {
    // Fails with an explicit message rather than a bare NullPointerException from the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The tracker and Mixpanel lines cast to BaseActivity because NavigationDrawerActivity
    // declares same-named fields that hide the inherited ones; without the cast, the subclass
    // fields would be written twice and the base copies left null.
    instance.popupControl = popupControlProvider.get();
    instance.toaster = toasterProvider.get();
    ((BaseActivity) instance).cimTrackerEventClient = cimTrackerEventClientProvider.get();
    instance.permissions = permissionsProvider.get();
    instance.settings = settingsProvider.get();
    ((BaseActivity) instance).mixpanel = mixpanelProvider.get();
    // A second get call, so this field and the BaseActivity copy hold the same object only if the
    // provider returns one.
    instance.cimTrackerEventClient = cimTrackerEventClientProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
    instance.notificationsManager = notificationsManagerProvider.get();
    instance.toggles = togglesProvider.get();
    instance.runtimeToggles = runtimeTogglesProvider.get();
    instance.mixpanel = mixpanelProvider.get();
  }

  /**
   * This and the other static methods write the NavigationDrawerActivity field only, never the
   * hidden BaseActivity copy of the same name.
   */
  public static void injectCimTrackerEventClient(
      NavigationDrawerActivity instance, Provider<CimTrackerEventClient> cimTrackerEventClientProvider) {
    instance.cimTrackerEventClient = cimTrackerEventClientProvider.get();
  }

  public static void injectLocationManager(
      NavigationDrawerActivity instance, Provider<LocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectLocalBroadcastManager(
      NavigationDrawerActivity instance, Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    instance.localBroadcastManager = localBroadcastManagerProvider.get();
  }

  public static void injectNotificationsManager(
      NavigationDrawerActivity instance, Provider<NotificationsManager> notificationsManagerProvider) {
    instance.notificationsManager = notificationsManagerProvider.get();
  }

  public static void injectToggles(
      NavigationDrawerActivity instance, Provider<Toggles> togglesProvider) {
    instance.toggles = togglesProvider.get();
  }

  public static void injectRuntimeToggles(
      NavigationDrawerActivity instance, Provider<RuntimeToggles> runtimeTogglesProvider) {
    instance.runtimeToggles = runtimeTogglesProvider.get();
  }

  /**
   * Like the tracker method, this leaves BaseActivity's mixpanel field untouched.
   */
  public static void injectMixpanel(
      NavigationDrawerActivity instance, Provider<Mixpanel> mixpanelProvider) {
    instance.mixpanel = mixpanelProvider.get();
  }
}
