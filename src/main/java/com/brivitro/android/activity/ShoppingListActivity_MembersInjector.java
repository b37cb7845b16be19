/*
 * Sets the injectable fields of a ShoppingListActivity from fourteen providers. The constructor,
 * or the static create factory, stores one Provider per dependency without calling any of them.
 * injectMembers then calls get() on each and hands each result to a static setter in a fixed
 * order: the BaseActivity_MembersInjector setters first, then the
 * NavigationMenuActivity_MembersInjector setters, and last this class's own two. Those two setters
 * are public and static, so they can be called without an injector instance.
 */
package com.brivitro.android.activity;

import android.support.v4.content.LocalBroadcastManager;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.adapter.ShoppingListAdapterFactory;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingListActivity_MembersInjector implements MembersInjector<ShoppingListActivity> {
  /**
   * Each provider is kept for the injector's lifetime and is queried only inside injectMembers, so
   * every injection asks it again; whether that yields a shared or a fresh object depends on the
   * provider that was passed in.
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

  private final Provider<ShoppingListAdapterFactory> shoppingListAdapterFactoryProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * Only stores the providers, so nothing is built until injectMembers runs. Each parameter has a
   * distinct Provider type, so arguments passed in the wrong order fail to compile.
   */
  public ShoppingListActivity_MembersInjector(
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
      Provider<ShoppingListAdapterFactory> shoppingListAdapterFactoryProvider,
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
    this.shoppingListAdapterFactoryProvider = shoppingListAdapterFactoryProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Passes its arguments unchanged to the constructor and adds no checks, so a null provider shows
   * up only as a NullPointerException when injectMembers calls get() on it.
   */
  public static MembersInjector<ShoppingListActivity> create(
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
      Provider<ShoppingListAdapterFactory> shoppingListAdapterFactoryProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new ShoppingListActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, locationManagerProvider, localBroadcastManagerProvider, notificationsManagerProvider, togglesProvider, runtimeTogglesProvider, shoppingListAdapterFactoryProvider, oewaTrackerProvider);
  }

  /**
   * Makes fifteen get() calls for fourteen providers, because mixpanelProvider is read twice. If
   * any provider throws, the fields assigned before it keep their values and the later ones stay
   * unassigned.
   */
  @Override
  public void injectMembers(ShoppingListActivity instance) {
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // The next six setters belong to NavigationMenuActivity_MembersInjector and receive this
    // ShoppingListActivity as their target.
    NavigationMenuActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
    NavigationMenuActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // mixpanelProvider is queried a second time for the NavigationMenuActivity_MembersInjector
    // Mixpanel setter; both setters get the same object only if the provider hands out a single
    // instance.
    NavigationMenuActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    // The last two assignments go through this class's own static setters below.
    injectShoppingListAdapterFactory(instance, shoppingListAdapterFactoryProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null argument leaves the field null.
   */
  public static void injectShoppingListAdapterFactory(
      ShoppingListActivity instance,
      ShoppingListAdapterFactory shoppingListAdapterFactory) {
    instance.shoppingListAdapterFactory = shoppingListAdapterFactory;
  }

  /**
   * Direct assignment of the OEWATracker field, following the same rule as the setter above.
   */
  public static void injectOewaTracker(ShoppingListActivity instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
