/*
 * Fills the injectable fields of an already created BrochurePager with values from nine Providers,
 * because such an object does not receive its dependencies through a constructor. The create
 * method bundles the providers. injectMembers resolves each provider and hands the result to a
 * matching static inject method, and each of those methods writes exactly one field. The static
 * methods assign the fields directly from this package, so those BrochurePager fields cannot be
 * private, and renaming one or making it private breaks this class.
 */
package com.brivitro.android.next_brochure_view;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.loyalty.LoyaltyBackend_AchievementPopupListenerFactory;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochurePager_MembersInjector implements MembersInjector<BrochurePager> {
  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<UrlService> urlServiceProvider;

  private final Provider<ShoppingListHelper> shoppingListHelperProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Supplies the presenter; when this provider is a BrochurePagerPresenter_Factory, each injection
   * receives a newly constructed presenter.
   */
  private final Provider<BrochurePagerPresenter> presenterProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<LoyaltyBackend_AchievementPopupListenerFactory>
      loyaltyAchievementPopupListenerFactoryProvider;

  /**
   * Only stores the providers and touches no dependency, so nothing is resolved or created until
   * injectMembers is called.
   */
  public BrochurePager_MembersInjector(
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Toaster> toasterProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<UrlService> urlServiceProvider,
      Provider<ShoppingListHelper> shoppingListHelperProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<BrochurePagerPresenter> presenterProvider,
      Provider<Toggles> togglesProvider,
      Provider<LoyaltyBackend_AchievementPopupListenerFactory>
          loyaltyAchievementPopupListenerFactoryProvider) {
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.toasterProvider = toasterProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.urlServiceProvider = urlServiceProvider;
    this.shoppingListHelperProvider = shoppingListHelperProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.presenterProvider = presenterProvider;
    this.togglesProvider = togglesProvider;
    this.loyaltyAchievementPopupListenerFactoryProvider =
        loyaltyAchievementPopupListenerFactoryProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, taking the providers in the same
   * order as the constructor.
   */
  public static MembersInjector<BrochurePager> create(
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Toaster> toasterProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<UrlService> urlServiceProvider,
      Provider<ShoppingListHelper> shoppingListHelperProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<BrochurePagerPresenter> presenterProvider,
      Provider<Toggles> togglesProvider,
      Provider<LoyaltyBackend_AchievementPopupListenerFactory>
          loyaltyAchievementPopupListenerFactoryProvider) {
    return new BrochurePager_MembersInjector(
        runtimeTogglesProvider,
        toasterProvider,
        mixpanelProvider,
        urlServiceProvider,
        shoppingListHelperProvider,
        trackingManagerProvider,
        presenterProvider,
        togglesProvider,
        loyaltyAchievementPopupListenerFactoryProvider);
  }

  /**
   * Resolves each provider at call time, one after another, and writes the fields in the order
   * shown, so the presenter is assigned before toggles and before the popup listener factory.
   * Calling it again on the same BrochurePager pulls fresh values and overwrites every field. A
   * null instance fails with a NullPointerException at the first assignment, after
   * runtimeTogglesProvider has already been called.
   */
  @Override
  public void injectMembers(BrochurePager instance) {
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectUrlService(instance, urlServiceProvider.get());
    injectShoppingListHelper(instance, shoppingListHelperProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectToggles(instance, togglesProvider.get());
    injectLoyaltyAchievementPopupListenerFactory(
        instance, loyaltyAchievementPopupListenerFactoryProvider.get());
  }

  /**
   * Each static inject method can also be called on its own to set a single field from a value the
   * caller already has; it performs no null check, so passing null sets that field to null.
   */
  public static void injectRuntimeToggles(BrochurePager instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectToaster(BrochurePager instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectMixpanel(BrochurePager instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectUrlService(BrochurePager instance, UrlService urlService) {
    instance.urlService = urlService;
  }

  public static void injectShoppingListHelper(
      BrochurePager instance, ShoppingListHelper shoppingListHelper) {
    instance.shoppingListHelper = shoppingListHelper;
  }

  public static void injectTrackingManager(
      BrochurePager instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectPresenter(BrochurePager instance, BrochurePagerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectToggles(BrochurePager instance, Toggles toggles) {
    instance.toggles = toggles;
  }

  public static void injectLoyaltyAchievementPopupListenerFactory(
      BrochurePager instance,
      LoyaltyBackend_AchievementPopupListenerFactory
          loyaltyAchievementPopupListenerFactory) {
    instance.loyaltyAchievementPopupListenerFactory = loyaltyAchievementPopupListenerFactory;
  }
}
