/*
 * Builds StorefilterPresenter instances. The caller supplies the edit-mode flag and the adapter,
 * and the remaining collaborators come from the nine injected providers. The constructor rejects
 * any null provider at once. create() then calls get() on every provider for each new presenter
 * and rejects a null result. This means a missing binding fails when the factory is built, while a
 * null dependency fails only when a presenter is requested.
 */
package com.brivitro.android.activity.startscreen;

import com.brivitro.android.adapter.FavoriteStoreListAdapter;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class StorefilterPresenterFactory {
  private final Provider<Settings> settingsProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<CompanyService> companyServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  public StorefilterPresenterFactory(
      Provider<Settings> settingsProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<CompanyService> companyServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    // Indices 1 to 9 follow the order of the constructor parameters, so a null Settings provider
    // reports "Argument index: 1".
    this.settingsProvider = checkNotNull(settingsProvider, 1);
    this.trackingManagerProvider = checkNotNull(trackingManagerProvider, 2);
    this.offerServiceProvider = checkNotNull(offerServiceProvider, 3);
    this.companyServiceProvider = checkNotNull(companyServiceProvider, 4);
    this.locationManagerProvider = checkNotNull(locationManagerProvider, 5);
    this.runtimeTogglesProvider = checkNotNull(runtimeTogglesProvider, 6);
    this.databaseHelperProvider = checkNotNull(databaseHelperProvider, 7);
    this.mixpanelProvider = checkNotNull(mixpanelProvider, 8);
    this.oewaTrackerProvider = checkNotNull(oewaTrackerProvider, 9);
  }

  /**
   * inEditMode is a primitive and is passed unchecked. The adapter and each provider's result are
   * null-checked, and all dependencies are fetched fresh from the providers on every call.
   */
  public StorefilterPresenter create(
      boolean inEditMode,
      FavoriteStoreListAdapter favoriteStoreListAdapter) {
    // Indices 2 to 11 are the positions of the presenter's constructor parameters, with inEditMode
    // as 1. For example, if the Settings provider returns null, the message ends in "Argument
    // index: 3".
    return new StorefilterPresenter(inEditMode, checkNotNull(favoriteStoreListAdapter, 2), checkNotNull(settingsProvider.get(), 3), checkNotNull(trackingManagerProvider.get(), 4), checkNotNull(offerServiceProvider.get(), 5), checkNotNull(companyServiceProvider.get(), 6), checkNotNull(locationManagerProvider.get(), 7), checkNotNull(runtimeTogglesProvider.get(), 8), checkNotNull(databaseHelperProvider.get(), 9), checkNotNull(mixpanelProvider.get(), 10), checkNotNull(oewaTrackerProvider.get(), 11));
  }

  /**
   * Returns the reference unchanged, so checks can be written inline inside argument lists. The
   * index only identifies which argument was null in the exception message.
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
