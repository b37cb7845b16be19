/*
 * Fills every injected field of a FavoriteStoreListActivity from fifteen providers in three
 * layers: BaseActivity's fields, then NavigationMenuActivity's, then the activity's own toggles,
 * loaderFactory, adapter, trackingManager and oewaTracker. The providers are stored once, through
 * create or the constructor, and are first asked for values in injectMembers. That call has to
 * happen before the activity uses any of these fields. Each static inject method writes one field
 * of the activity and can be called on its own.
 */
package com.brivitro.android.activity;

import android.support.v4.content.LocalBroadcastManager;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.activity.startscreen.FavoriteStoresLoaderFactory;
import com.brivitro.android.adapter.FavoriteStoreListAdapter;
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

public final class FavoriteStoreListActivity_MembersInjector
    implements MembersInjector<FavoriteStoreListActivity> {
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * This provider and the next two serve only NavigationMenuActivity's fields; togglesProvider and
   * runtimeTogglesProvider also feed that layer, and toggles feeds the activity's own field as
   * well.
   */
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  /**
   * This provider and the next two serve only fields declared by FavoriteStoreListActivity itself.
   */
  private final Provider<FavoriteStoresLoaderFactory> loaderFactoryProvider;

  private final Provider<FavoriteStoreListAdapter> adapterProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * Only keeps references and calls no get(), so creating the injector produces no dependency
   * objects.
   */
  public FavoriteStoreListActivity_MembersInjector(Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<Toggles> togglesProvider, Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<FavoriteStoresLoaderFactory> loaderFactoryProvider,
      Provider<FavoriteStoreListAdapter> adapterProvider,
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
    this.adapterProvider = adapterProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Factory form of the constructor that returns the MembersInjector interface; the fifteen
   * arguments keep the constructor's order.
   */
  public static MembersInjector<FavoriteStoreListActivity> create(
      Provider<PopupControl> popupControlProvider, Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<Toggles> togglesProvider, Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<FavoriteStoresLoaderFactory> loaderFactoryProvider,
      Provider<FavoriteStoreListAdapter> adapterProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new FavoriteStoreListActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, locationManagerProvider, localBroadcastManagerProvider, notificationsManagerProvider, togglesProvider, runtimeTogglesProvider, loaderFactoryProvider, adapterProvider, oewaTrackerProvider);
  }

  /**
   * Superclass layers go first and the activity's own fields last. Mixpanel is requested twice,
   * for the BaseActivity and NavigationMenuActivity fields, and toggles and trackingManager twice
   * each; whether those writes share one object depends on whether the provider returns the same
   * instance on every get().
   */
  @Override
  public void injectMembers(FavoriteStoreListActivity instance) {
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // NavigationMenuActivity's layer: location, broadcast and notification managers, both toggle
    // types and its own mixpanel field.
    NavigationMenuActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
    NavigationMenuActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    NavigationMenuActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    // The activity's own @Inject fields come last; its toggles and trackingManager are separate
    // fields from the same-named superclass fields written above.
    injectToggles(instance, togglesProvider.get());
    injectLoaderFactory(instance, loaderFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * A bare field write with no null check, like the helpers below, so passing null leaves the
   * field null.
   */
  public static void injectToggles(FavoriteStoreListActivity instance, Toggles toggles) {
    instance.toggles = toggles;
  }

  /**
   * Sets the factory that onCreate's loader lambda calls, so it has to be in place before onCreate
   * starts the loader.
   */
  public static void injectLoaderFactory(FavoriteStoreListActivity instance,
      FavoriteStoresLoaderFactory loaderFactory) {
    instance.loaderFactory = loaderFactory;
  }

  /**
   * Sets the adapter that initViews attaches to the list and that receives the loaded stores.
   */
  public static void injectAdapter(FavoriteStoreListActivity instance,
      FavoriteStoreListAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Writes the activity's own trackingManager, the one its impression listener uses, which is
   * separate from BaseActivity's field of the same name.
   */
  public static void injectTrackingManager(FavoriteStoreListActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  /**
   * Sets the tracker whose trackView runs on every onResume.
   */
  public static void injectOewaTracker(FavoriteStoreListActivity instance,
      OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
