/*
 * Supplies StoremapPresenterFactory objects to Dagger through its Factory interface, holding the
 * same ten providers that the presenter factory needs. The constructor only stores the providers,
 * and get hands them on unchanged each time it is called. No service is requested from a provider
 * at this stage; that happens later, when the resulting factory creates a presenter. The static
 * create method builds this provider-holding object, while newStoremapPresenterFactory skips it
 * and builds the presenter factory directly from the providers.
 */
package com.brivitro.android.storemap;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoremapPresenterFactory_Factory implements Factory<StoremapPresenterFactory> {
  /**
   * Kept as providers rather than resolved instances, because StoremapPresenterFactory itself
   * takes providers and resolves them once per presenter.
   */
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<PageImpressionManager> pageImpressionManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * No null checks happen here. A null provider is only rejected when get passes it to the
   * StoremapPresenterFactory constructor, which throws a NullPointerException naming the position,
   * such as 3 for the store service provider.
   */
  public StoremapPresenterFactory_Factory(Provider<LocationManager> locationManagerProvider, Provider<Permissions> permissionsProvider, Provider<StoreService> storeServiceProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<Mixpanel> mixpanelProvider, Provider<PageImpressionManager> pageImpressionManagerProvider, Provider<TrackingManager> trackingManagerProvider, Provider<OfferService> offerServiceProvider, Provider<Toaster> toasterProvider, Provider<OEWATracker> oewaTrackerProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.permissionsProvider = permissionsProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.pageImpressionManagerProvider = pageImpressionManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.toasterProvider = toasterProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  @Override
  public StoremapPresenterFactory get() {  
    // Nothing is cached here, so two get calls return two distinct factories that share the same
    // provider objects.
    return new StoremapPresenterFactory(locationManagerProvider, permissionsProvider, storeServiceProvider, favoritesManagerProvider, mixpanelProvider, pageImpressionManagerProvider, trackingManagerProvider, offerServiceProvider, toasterProvider, oewaTrackerProvider);
  }

  /**
   * Static counterpart of the constructor, for callers that hold the ten providers and want this
   * Factory rather than the presenter factory itself.
   */
  public static StoremapPresenterFactory_Factory create(Provider<LocationManager> locationManagerProvider, Provider<Permissions> permissionsProvider, Provider<StoreService> storeServiceProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<Mixpanel> mixpanelProvider, Provider<PageImpressionManager> pageImpressionManagerProvider, Provider<TrackingManager> trackingManagerProvider, Provider<OfferService> offerServiceProvider, Provider<Toaster> toasterProvider, Provider<OEWATracker> oewaTrackerProvider) {  
    return new StoremapPresenterFactory_Factory(locationManagerProvider, permissionsProvider, storeServiceProvider, favoritesManagerProvider, mixpanelProvider, pageImpressionManagerProvider, trackingManagerProvider, offerServiceProvider, toasterProvider, oewaTrackerProvider);
  }

  /**
   * Builds the presenter factory immediately, without an intermediate Factory object. Null
   * providers fail the same way as through get, because both paths call the same constructor.
   */
  public static StoremapPresenterFactory newStoremapPresenterFactory(Provider<LocationManager> locationManagerProvider, Provider<Permissions> permissionsProvider, Provider<StoreService> storeServiceProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<Mixpanel> mixpanelProvider, Provider<PageImpressionManager> pageImpressionManagerProvider, Provider<TrackingManager> trackingManagerProvider, Provider<OfferService> offerServiceProvider, Provider<Toaster> toasterProvider, Provider<OEWATracker> oewaTrackerProvider) {  
    return new StoremapPresenterFactory(locationManagerProvider, permissionsProvider, storeServiceProvider, favoritesManagerProvider, mixpanelProvider, pageImpressionManagerProvider, trackingManagerProvider, offerServiceProvider, toasterProvider, oewaTrackerProvider);
  }
}
