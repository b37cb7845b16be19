/*
 * Dagger members injector that fills BrochureStoremap's five @Inject fields. It keeps one Provider
 * per field; injectMembers takes a value from each provider in turn and assigns it straight to the
 * package-visible field through the static inject methods, which can also set a single field on
 * their own. create is a static factory that does the same as the constructor.
 */
package com.brivitro.android.next_brochure_view;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochureStoremap_MembersInjector
    implements MembersInjector<BrochureStoremap> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Stores the providers only; nothing is fetched until injectMembers runs.
   */
  public BrochureStoremap_MembersInjector(
      Provider<LocationManager> locationManagerProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<Toaster> toasterProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.toasterProvider = toasterProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<BrochureStoremap> create(
      Provider<LocationManager> locationManagerProvider,
      Provider<StoreService> storeServiceProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<Toaster> toasterProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new BrochureStoremap_MembersInjector(
        locationManagerProvider,
        storeServiceProvider,
        favoritesManagerProvider,
        toasterProvider,
        trackingManagerProvider);
  }

  @Override
  public void injectMembers(BrochureStoremap instance) {
    // Each call asks every provider again, so the instance gets whatever its provider returns at
    // that moment.
    injectLocationManager(instance, locationManagerProvider.get());
    injectStoreService(instance, storeServiceProvider.get());
    injectFavoritesManager(instance, favoritesManagerProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectLocationManager(
      BrochureStoremap instance, LocationManager locationManager) {
    // Direct field assignment works because the field is package-private and this class shares its
    // package.
    instance.locationManager = locationManager;
  }

  public static void injectStoreService(BrochureStoremap instance, StoreService storeService) {
    instance.storeService = storeService;
  }

  public static void injectFavoritesManager(
      BrochureStoremap instance, FavoritesManager favoritesManager) {
    instance.favoritesManager = favoritesManager;
  }

  public static void injectToaster(BrochureStoremap instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectTrackingManager(
      BrochureStoremap instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
