/*
 * Builds StoremapPresenter instances by combining per-call arguments (a store, activity callbacks
 * and a tracking partner string) with ten services taken from injected providers. The constructor
 * stores the providers after rejecting any null one. Each create call then asks every provider for
 * an instance again, so a provider that returns fresh objects gives each presenter its own
 * services. Both paths go through checkNotNull, which reports the position of the offending
 * argument in its exception message.
 */
package com.brivitro.android.storemap;

import com.brivitro.android.entity.Store;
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

import javax.inject.Provider;

public final class StoremapPresenterFactory {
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

  public StoremapPresenterFactory(Provider<LocationManager> locationManagerProvider, Provider<Permissions> permissionsProvider, Provider<StoreService> storeServiceProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<Mixpanel> mixpanelProvider, Provider<PageImpressionManager> pageImpressionManagerProvider, Provider<TrackingManager> trackingManagerProvider, Provider<OfferService> offerServiceProvider, Provider<Toaster> toasterProvider, Provider<OEWATracker> oewaTrackerProvider) {
     // Each provider is checked before it is stored, so a null provider fails here at construction
     // rather than on the first create call. The numbers 1 to 10 are the parameter positions
     // reported in the exception message.
     this.locationManagerProvider = checkNotNull(locationManagerProvider, 1);this.permissionsProvider = checkNotNull(permissionsProvider, 2);this.storeServiceProvider = checkNotNull(storeServiceProvider, 3);this.favoritesManagerProvider = checkNotNull(favoritesManagerProvider, 4);this.mixpanelProvider = checkNotNull(mixpanelProvider, 5);this.pageImpressionManagerProvider = checkNotNull(pageImpressionManagerProvider, 6);this.trackingManagerProvider = checkNotNull(trackingManagerProvider, 7);this.offerServiceProvider = checkNotNull(offerServiceProvider, 8);this.toasterProvider = checkNotNull(toasterProvider, 9);this.oewaTrackerProvider = checkNotNull(oewaTrackerProvider, 10);
  }

  public StoremapPresenter create(Store current, StoremapPresenter.ActivityCallbacks activityCallbacks, String trackingPartner) {
  	// current and trackingPartner pass through unchecked and may be null, while activityCallbacks
  	// and every provided service must be non-null. Indices count create's three arguments first,
  	// so activityCallbacks is 2 and the services run from 4 to 13, with 1 and 3 belonging to the
  	// unchecked arguments.
  	return new StoremapPresenter(current, checkNotNull(activityCallbacks, 2), trackingPartner, checkNotNull(locationManagerProvider.get(), 4), checkNotNull(permissionsProvider.get(), 5), checkNotNull(storeServiceProvider.get(), 6), checkNotNull(favoritesManagerProvider.get(), 7), checkNotNull(mixpanelProvider.get(), 8), checkNotNull(pageImpressionManagerProvider.get(), 9), checkNotNull(trackingManagerProvider.get(), 10), checkNotNull(offerServiceProvider.get(), 11), checkNotNull(toasterProvider.get(), 12), checkNotNull(oewaTrackerProvider.get(), 13));
  }

  /**
   * Returns its argument unchanged so the check can sit inline in assignments and calls. On null
   * it throws a NullPointerException whose message ends with the given index; for example, a null
   * toaster provider in create reports index 12.
   */
  private static <T> T checkNotNull(T reference, int index) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return reference;
	}
}
