/*
 * Dagger factory for FavoriteStoresMessagingPresenter, holding one Provider per constructor
 * argument: the backend service, the toast helper, the user UUID string and the analytics tracker.
 */
package com.brivitro.android.presenter;

import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.tracking.Mixpanel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteStoresMessagingPresenter_Factory implements Factory<FavoriteStoresMessagingPresenter> {
  private final Provider<CimService> serviceProvider;

  private final Provider<Toaster> toasterProvider;

  /**
   * A bare String provider; the presenter treats whatever it yields as the user UUID sent with
   * each notification request.
   */
  private final Provider<String> userUuidProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  public FavoriteStoresMessagingPresenter_Factory(Provider<CimService> serviceProvider,
      Provider<Toaster> toasterProvider, Provider<String> userUuidProvider,
      Provider<Mixpanel> mixpanelProvider) {
    this.serviceProvider = serviceProvider;
    this.toasterProvider = toasterProvider;
    this.userUuidProvider = userUuidProvider;
    this.mixpanelProvider = mixpanelProvider;
  }

  @Override
  public FavoriteStoresMessagingPresenter get() {
    // Calls every provider afresh, so each get() yields a new presenter with freshly provided
    // dependencies, passed in constructor order.
    return new FavoriteStoresMessagingPresenter(
        serviceProvider.get(),
        toasterProvider.get(),
        userUuidProvider.get(),
        mixpanelProvider.get());
  }

  public static FavoriteStoresMessagingPresenter_Factory create(
      Provider<CimService> serviceProvider, Provider<Toaster> toasterProvider,
      Provider<String> userUuidProvider, Provider<Mixpanel> mixpanelProvider) {
    // Only stores the providers; none is called until get().
    return new FavoriteStoresMessagingPresenter_Factory(serviceProvider, toasterProvider, userUuidProvider, mixpanelProvider);
  }

  public static FavoriteStoresMessagingPresenter newFavoriteStoresMessagingPresenter(
      CimService service, Toaster toaster, String userUuid, Mixpanel mixpanel) {
    // Builds a presenter from ready instances, skipping the providers.
    return new FavoriteStoresMessagingPresenter(service, toaster, userUuid, mixpanel);
  }
}
