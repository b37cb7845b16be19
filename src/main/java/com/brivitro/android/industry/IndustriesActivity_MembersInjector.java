/*
 * Fills every injected field of an IndustriesActivity from Dagger providers. The fifteen providers
 * are stored at construction, and each is asked for a value only when injectMembers runs.
 * injectMembers sets the fields declared by BaseActivity first, then those of
 * NavigationMenuActivity, then the four that IndustriesActivity declares itself. Inherited fields
 * go through the base classes' static inject helpers, and the activity's own fields go through the
 * four static helpers at the end. Whether two get() calls return the same object is decided by
 * each provider, not by this class.
 */
package com.brivitro.android.industry;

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
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndustriesActivity_MembersInjector implements MembersInjector<IndustriesActivity> {
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  /**
   * This one provider feeds three Mixpanel fields: BaseActivity's, NavigationMenuActivity's and
   * the activity's own. get() is called separately for each of them.
   */
  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<IndustriesLoaderFactory> loaderFactoryProvider;

  private final Provider<IndustriesPresenterFactory> presenterFactoryProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * Stores the providers only; nothing is resolved until injectMembers runs. The parameter order
   * must match create, which passes them straight through in the same order.
   */
  public IndustriesActivity_MembersInjector(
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
      Provider<IndustriesLoaderFactory> loaderFactoryProvider,
      Provider<IndustriesPresenterFactory> presenterFactoryProvider,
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
    this.loaderFactoryProvider = loaderFactoryProvider;
    this.presenterFactoryProvider = presenterFactoryProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Static entry point that builds the injector and returns it as the MembersInjector interface
   * type.
   */
  public static MembersInjector<IndustriesActivity> create(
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
      Provider<IndustriesLoaderFactory> loaderFactoryProvider,
      Provider<IndustriesPresenterFactory> presenterFactoryProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new IndustriesActivity_MembersInjector(
        popupControlProvider,
        toasterProvider,
        cimTrackerEventClientProvider,
        permissionsProvider,
        settingsProvider,
        mixpanelProvider,
        trackingManagerProvider,
        locationManagerProvider,
        localBroadcastManagerProvider,
        notificationsManagerProvider,
        togglesProvider,
        runtimeTogglesProvider,
        loaderFactoryProvider,
        presenterFactoryProvider,
        oewaTrackerProvider);
  }

  @Override
  public void injectMembers(IndustriesActivity instance) {
    // BaseActivity fields come first: popup control, toaster, tracking event client, permissions,
    // settings, Mixpanel and tracking manager.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(
        instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // Next come the fields NavigationMenuActivity declares: location manager, local broadcast
    // manager, notifications manager, both toggle sets and its own Mixpanel field.
    NavigationMenuActivity_MembersInjector.injectLocationManager(
        instance, locationManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(
        instance, localBroadcastManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectNotificationsManager(
        instance, notificationsManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
    NavigationMenuActivity_MembersInjector.injectRuntimeToggles(
        instance, runtimeTogglesProvider.get());
    NavigationMenuActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    // The activity's own fields come last. These are the four @Inject fields that
    // IndustriesActivity.onCreate reads right after AndroidInjection.inject returns.
    injectLoaderFactory(instance, loaderFactoryProvider.get());
    injectPresenterFactory(instance, presenterFactoryProvider.get());
    // This is the third get() on the Mixpanel provider for one injection. Whether it yields the
    // same instance as the two earlier calls depends on that provider's scope.
    injectMixpanel(instance, mixpanelProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  public static void injectLoaderFactory(
      IndustriesActivity instance, IndustriesLoaderFactory loaderFactory) {
    instance.loaderFactory = loaderFactory;
  }

  public static void injectPresenterFactory(
      IndustriesActivity instance, IndustriesPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  /**
   * This helper sets only IndustriesActivity's own mixpanel field. The inherited Mixpanel fields
   * are set by the base classes' helpers of the same name.
   */
  public static void injectMixpanel(IndustriesActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectOewaTracker(IndustriesActivity instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
