package ch.belbelio.android.tracking.tracker;

import ch.belbelio.android.sponsoredproducts.BelbelioSponsoredProductsManager;
import ch.belbelio.android.tracking.store.BelbelioTrackingStoreManager;
import ch.evtevex.common.offers.manager.OffersManager;
import ch.evtevex.common.tracking.TrackingDispatcher;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BelbelioAdTracker_Factory implements Factory<BelbelioAdTracker> {
  public final Provider<BelbelioTrackingStoreManager> trackingDataProvider;

  public final Provider<OffersManager> offersTrackingDataProvider;

  public final Provider<BelbelioSponsoredProductsManager> sponsoredProductsProvider;

  public final Provider<TrackingDispatcher> trackingDispatcherProvider;

  public BelbelioAdTracker_Factory(Provider<BelbelioTrackingStoreManager> trackingDataProvider,
      Provider<OffersManager> offersTrackingDataProvider,
      Provider<BelbelioSponsoredProductsManager> sponsoredProductsProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider) {
    this.trackingDataProvider = trackingDataProvider;
    this.offersTrackingDataProvider = offersTrackingDataProvider;
    this.sponsoredProductsProvider = sponsoredProductsProvider;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
  }

  @Override
  public BelbelioAdTracker get() {
    return new BelbelioAdTracker(trackingDataProvider.get(), offersTrackingDataProvider.get(), sponsoredProductsProvider.get(), trackingDispatcherProvider.get());
  }
}
