/*
 * Sets every injected field of LoyaltyOverviewActivity from a set of providers. The constructor
 * and create only store the providers; no value is fetched until injectMembers runs. injectMembers
 * first fills inherited fields through the BaseActivity and NavigationMenuActivity injectors, then
 * the activity's own fields through the static methods here. Those static methods assign
 * package-private fields directly, so the activity's @Inject fields must stay visible to this
 * package.
 */
package com.brivitro.android.loyalty;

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

public final class LoyaltyOverviewActivity_MembersInjector
    implements MembersInjector<LoyaltyOverviewActivity> {
  /**
   * There is one provider per dependency. Each is queried only inside injectMembers, once per
   * field it feeds.
   */
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  /**
   * Feeds two fields: the inherited settings field and the activity's own settings field.
   */
  private final Provider<Settings> settingsProvider;

  /**
   * Feeds three fields: one in BaseActivity, one in NavigationMenuActivity and one in the
   * activity.
   */
  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<Toggles> togglesProvider;

  /**
   * Feeds both the inherited runtime toggles field and the activity's own field.
   */
  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<LoyaltyBackend> loyaltyBackendProvider;

  private final Provider<LoyaltyOverviewLoaderFactory> loaderFactoryProvider;

  private final Provider<LoyaltyBackend_AchievementPopupListenerFactory>
      loyaltyAchievementPopupListenerFactoryProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * Only stores the providers, so creating the injector builds no dependencies. Every parameter
   * has a distinct Provider type, so swapping two arguments fails to compile.
   */
  public LoyaltyOverviewActivity_MembersInjector(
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
      Provider<LoyaltyBackend> loyaltyBackendProvider,
      Provider<LoyaltyOverviewLoaderFactory> loaderFactoryProvider,
      Provider<LoyaltyBackend_AchievementPopupListenerFactory>
          loyaltyAchievementPopupListenerFactoryProvider,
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
    this.loyaltyBackendProvider = loyaltyBackendProvider;
    this.loaderFactoryProvider = loaderFactoryProvider;
    this.loyaltyAchievementPopupListenerFactoryProvider =
        loyaltyAchievementPopupListenerFactoryProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged, in the same order, to the constructor.
   */
  public static MembersInjector<LoyaltyOverviewActivity> create(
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
      Provider<LoyaltyBackend> loyaltyBackendProvider,
      Provider<LoyaltyOverviewLoaderFactory> loaderFactoryProvider,
      Provider<LoyaltyBackend_AchievementPopupListenerFactory>
          loyaltyAchievementPopupListenerFactoryProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new LoyaltyOverviewActivity_MembersInjector(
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
        loyaltyBackendProvider,
        loaderFactoryProvider,
        loyaltyAchievementPopupListenerFactoryProvider,
        oewaTrackerProvider);
  }

  @Override
  public void injectMembers(LoyaltyOverviewActivity instance) {
    // Inherited fields are set first, base class before NavigationMenuActivity, and the activity's
    // own fields last. A field declared at several levels therefore gets a value at each level.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(
        instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    // Provider.get is called separately for each Mixpanel field. Whether the three fields share
    // one instance depends on the scope of the binding, not on this code.
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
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
    // The activity's own @Inject fields, set one by one through the static methods below.
    injectLoyaltyBackend(instance, loyaltyBackendProvider.get());
    injectLoaderFactory(instance, loaderFactoryProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectLoyaltyAchievementPopupListenerFactory(
        instance, loyaltyAchievementPopupListenerFactoryProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * Each static method assigns exactly one field and can be called on its own to set that single
   * dependency.
   */
  public static void injectLoyaltyBackend(
      LoyaltyOverviewActivity instance, LoyaltyBackend loyaltyBackend) {
    instance.loyaltyBackend = loyaltyBackend;
  }

  public static void injectLoaderFactory(
      LoyaltyOverviewActivity instance, LoyaltyOverviewLoaderFactory loaderFactory) {
    instance.loaderFactory = loaderFactory;
  }

  public static void injectSettings(LoyaltyOverviewActivity instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectRuntimeToggles(
      LoyaltyOverviewActivity instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectLoyaltyAchievementPopupListenerFactory(
      LoyaltyOverviewActivity instance,
      LoyaltyBackend_AchievementPopupListenerFactory loyaltyAchievementPopupListenerFactory) {
    // Stores the popup listener factory on the activity, like the other single-field setters.
    instance.loyaltyAchievementPopupListenerFactory = loyaltyAchievementPopupListenerFactory;
  }

  public static void injectMixpanel(LoyaltyOverviewActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectOewaTracker(LoyaltyOverviewActivity instance, OEWATracker oewaTracker) {
    // Last field set by injectMembers, so the tracker is in place once injection returns.
    instance.oewaTracker = oewaTracker;
  }
}
