/*
 * Builds StorefilterContentAdapter objects by combining three arguments from the caller with six
 * dependencies drawn from providers. The providers are checked for null once, in the constructor;
 * each create asks every provider again and checks its result, so a binding that yields new
 * objects gives each adapter its own. Any null found this way throws a NullPointerException whose
 * message carries an argument index.
 */
package com.brivitro.android.activity.startscreen;

import com.brivitro.android.adapter.FavoriteStoreListAdapter;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.offers.OffersAdapter;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;
import javax.inject.Provider;

/**
 * Creates StorefilterContentAdapter instances; the provided dependencies are taken from their providers on each
 * create call.
 */
public final class StorefilterContentAdapterFactory {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  public StorefilterContentAdapterFactory(Provider<DatabaseHelper> databaseHelperProvider, Provider<RuntimeToggles> runtimeTogglesProvider, Provider<OfferService> offerServiceProvider, Provider<LocationManager> locationManagerProvider, Provider<TrackingManager> trackingManagerProvider, Provider<Mixpanel> mixpanelProvider) {
    this.databaseHelperProvider = checkNotNull(databaseHelperProvider, 1);
    this.runtimeTogglesProvider = checkNotNull(runtimeTogglesProvider, 2);
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 3);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 4);
    this.trackingManagerProvider = checkNotNull(trackingManagerProvider, 5);
    this.mixpanelProvider = checkNotNull(mixpanelProvider, 6);
  }

  /**
   * The caller's adapter and two listeners are passed through without checks; only the six
   * provided values are checked before the adapter is constructed.
   */
  public StorefilterContentAdapter create(FavoriteStoreListAdapter favoriteStoreListAdapter, OffersAdapter.OnOfferImpressionListener offerImpressionListener, StorefilterContentView.OnReloadListener reloadListener) {
    return new StorefilterContentAdapter(favoriteStoreListAdapter, offerImpressionListener, reloadListener, checkNotNull(databaseHelperProvider.get(), 4), checkNotNull(runtimeTogglesProvider.get(), 5), checkNotNull(offerServiceProvider.get(), 6), checkNotNull(locationManagerProvider.get(), 7), checkNotNull(trackingManagerProvider.get(), 8), checkNotNull(mixpanelProvider.get(), 9));
  }

  /**
   * Returns the reference unchanged so it can wrap a value inline; the index only shapes the
   * exception message.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
