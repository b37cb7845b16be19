/*
 * Builds BrochurePagerPresenter instances for Dagger by holding one javax.inject Provider for each
 * of the nine presenter dependencies. The static create method wraps a set of providers into a
 * factory. get pulls a value from every provider and passes them by position to the presenter
 * constructor. newBrochurePagerPresenter does the same construction from values the caller already
 * holds. The factory keeps no state beyond the nine final provider references set once in its
 * constructor.
 */
package com.brivitro.android.next_brochure_view;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochurePagerPresenter_Factory implements Factory<BrochurePagerPresenter> {
  /**
   * Supplies the SessionTimer passed as the first presenter constructor argument; the field order
   * here mirrors the argument order used in get, create and newBrochurePagerPresenter.
   */
  private final Provider<SessionTimer> loyaltyCoinClickTimerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<UrlService> urlServiceProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<ShoppingListHelper> shoppingListHelperProvider;

  private final Provider<LoyaltyBackend> loyaltyBackendProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Only stores the providers without calling them, so no dependency is created until get runs; a
   * null provider is noticed only then, as a NullPointerException thrown from get.
   */
  public BrochurePagerPresenter_Factory(
      Provider<SessionTimer> loyaltyCoinClickTimerProvider,
      Provider<Settings> settingsProvider,
      Provider<UrlService> urlServiceProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<ShoppingListHelper> shoppingListHelperProvider,
      Provider<LoyaltyBackend> loyaltyBackendProvider,
      Provider<Toaster> toasterProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.loyaltyCoinClickTimerProvider = loyaltyCoinClickTimerProvider;
    this.settingsProvider = settingsProvider;
    this.urlServiceProvider = urlServiceProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.shoppingListHelperProvider = shoppingListHelperProvider;
    this.loyaltyBackendProvider = loyaltyBackendProvider;
    this.toasterProvider = toasterProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public BrochurePagerPresenter get() {
    // Calls every provider once per invocation, in the order listed, and constructs a new
    // presenter each time, so two calls yield two presenter objects; whether the dependencies
    // inside them are shared depends on how each provider is scoped.
    return new BrochurePagerPresenter(
        loyaltyCoinClickTimerProvider.get(),
        settingsProvider.get(),
        urlServiceProvider.get(),
        cimTrackerEventClientProvider.get(),
        shoppingListHelperProvider.get(),
        loyaltyBackendProvider.get(),
        toasterProvider.get(),
        mixpanelProvider.get(),
        trackingManagerProvider.get());
  }

  /**
   * Same as calling the constructor, exposed as a static method taking the nine providers in the
   * same order.
   */
  public static BrochurePagerPresenter_Factory create(
      Provider<SessionTimer> loyaltyCoinClickTimerProvider,
      Provider<Settings> settingsProvider,
      Provider<UrlService> urlServiceProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<ShoppingListHelper> shoppingListHelperProvider,
      Provider<LoyaltyBackend> loyaltyBackendProvider,
      Provider<Toaster> toasterProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new BrochurePagerPresenter_Factory(
        loyaltyCoinClickTimerProvider,
        settingsProvider,
        urlServiceProvider,
        cimTrackerEventClientProvider,
        shoppingListHelperProvider,
        loyaltyBackendProvider,
        toasterProvider,
        mixpanelProvider,
        trackingManagerProvider);
  }

  /**
   * Bypasses the providers entirely: a caller that already holds all nine dependencies builds a
   * presenter directly, using the same argument order as get.
   */
  public static BrochurePagerPresenter newBrochurePagerPresenter(
      SessionTimer loyaltyCoinClickTimer,
      Settings settings,
      UrlService urlService,
      CimTrackerEventClient cimTrackerEventClient,
      ShoppingListHelper shoppingListHelper,
      LoyaltyBackend loyaltyBackend,
      Toaster toaster,
      Mixpanel mixpanel,
      TrackingManager trackingManager) {
    return new BrochurePagerPresenter(
        loyaltyCoinClickTimer,
        settings,
        urlService,
        cimTrackerEventClient,
        shoppingListHelper,
        loyaltyBackend,
        toaster,
        mixpanel,
        trackingManager);
  }
}
