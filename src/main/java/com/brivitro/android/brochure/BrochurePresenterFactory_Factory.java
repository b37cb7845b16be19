/*
 * Supplies BrochurePresenterFactory objects through Dagger's Factory interface. It holds the same
 * thirteen providers the presenter factory needs and hands the providers themselves, not their
 * values, to a new BrochurePresenterFactory on every get() call. Of the two static helpers, create
 * wraps the providers in an instance of this class, while newBrochurePresenterFactory builds the
 * BrochurePresenterFactory directly. Nothing here checks for null. A null provider is rejected
 * only when the BrochurePresenterFactory constructor runs, which happens in get() or
 * newBrochurePresenterFactory but not in create or in this class's constructor.
 */
package com.brivitro.android.brochure;

import android.content.res.Resources;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrochurePresenterFactory_Factory implements Factory<BrochurePresenterFactory> {
  /**
   * These fields are never dereferenced in this class, so no provider's get() is called here; they
   * are only forwarded.
   */
  private final Provider<BrochurePageList> pageListProvider;

  private final Provider<SessionTimer> sessionTimerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<UrlService> urlServiceProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<ShoppingListHelper> shoppingListHelperProvider;

  private final Provider<LoyaltyBackend> loyaltyBackendProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Plain assignments that accept null. The check is deferred to BrochurePresenterFactory's
   * constructor, which throws on the first null in parameter order.
   */
  public BrochurePresenterFactory_Factory(
      Provider<BrochurePageList> pageListProvider,
      Provider<SessionTimer> sessionTimerProvider,
      Provider<Settings> settingsProvider,
      Provider<UrlService> urlServiceProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<ShoppingListHelper> shoppingListHelperProvider,
      Provider<LoyaltyBackend> loyaltyBackendProvider,
      Provider<Resources> resourcesProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<Toaster> toasterProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.pageListProvider = pageListProvider;
    this.sessionTimerProvider = sessionTimerProvider;
    this.settingsProvider = settingsProvider;
    this.urlServiceProvider = urlServiceProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.shoppingListHelperProvider = shoppingListHelperProvider;
    this.loyaltyBackendProvider = loyaltyBackendProvider;
    this.resourcesProvider = resourcesProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.toasterProvider = toasterProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * Builds a new BrochurePresenterFactory on every call instead of caching one, so two get() calls
   * return distinct objects that share the same provider references. The arguments are passed in
   * the order the target constructor declares. Each has a different type argument, so a swapped
   * pair fails to compile instead of misrouting a dependency.
   */
  @Override
  public BrochurePresenterFactory get() {
    return new BrochurePresenterFactory(
        pageListProvider,
        sessionTimerProvider,
        settingsProvider,
        urlServiceProvider,
        cimTrackerEventClientProvider,
        shoppingListHelperProvider,
        loyaltyBackendProvider,
        resourcesProvider,
        databaseHelperProvider,
        toasterProvider,
        mixpanelProvider,
        runtimeTogglesProvider,
        trackingManagerProvider);
  }

  /**
   * Static counterpart to the constructor. It only wraps the providers; none is resolved or
   * null-checked until get() is called on the result.
   */
  public static BrochurePresenterFactory_Factory create(
      Provider<BrochurePageList> pageListProvider,
      Provider<SessionTimer> sessionTimerProvider,
      Provider<Settings> settingsProvider,
      Provider<UrlService> urlServiceProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<ShoppingListHelper> shoppingListHelperProvider,
      Provider<LoyaltyBackend> loyaltyBackendProvider,
      Provider<Resources> resourcesProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<Toaster> toasterProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new BrochurePresenterFactory_Factory(
        pageListProvider,
        sessionTimerProvider,
        settingsProvider,
        urlServiceProvider,
        cimTrackerEventClientProvider,
        shoppingListHelperProvider,
        loyaltyBackendProvider,
        resourcesProvider,
        databaseHelperProvider,
        toasterProvider,
        mixpanelProvider,
        runtimeTogglesProvider,
        trackingManagerProvider);
  }

  /**
   * Builds a BrochurePresenterFactory directly without the wrapper, so the target constructor's
   * null checks run immediately during this call.
   */
  public static BrochurePresenterFactory newBrochurePresenterFactory(
      Provider<BrochurePageList> pageListProvider,
      Provider<SessionTimer> sessionTimerProvider,
      Provider<Settings> settingsProvider,
      Provider<UrlService> urlServiceProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<ShoppingListHelper> shoppingListHelperProvider,
      Provider<LoyaltyBackend> loyaltyBackendProvider,
      Provider<Resources> resourcesProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<Toaster> toasterProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new BrochurePresenterFactory(
        pageListProvider,
        sessionTimerProvider,
        settingsProvider,
        urlServiceProvider,
        cimTrackerEventClientProvider,
        shoppingListHelperProvider,
        loyaltyBackendProvider,
        resourcesProvider,
        databaseHelperProvider,
        toasterProvider,
        mixpanelProvider,
        runtimeTogglesProvider,
        trackingManagerProvider);
  }
}
