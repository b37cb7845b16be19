/*
 * Fills the fourteen injected fields of a BrochureFragment, each with a value taken from its own
 * provider, when injectMembers runs. Each field has a public static setter that assigns it
 * directly, so the fields must be at least package-visible in BrochureFragment, and the setters
 * can also be called on their own. Providers are held rather than values, so each injection asks
 * every provider again and gets whatever that provider's scope yields.
 */
package com.brivitro.android.next_brochure_view;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.loyalty.LoyaltyBackend_AchievementPopupListenerFactory;
import com.brivitro.android.loyalty.LoyaltyOverviewLoaderFactory;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochureFragment_MembersInjector implements MembersInjector<BrochureFragment> {
  /**
   * One final provider per injected field, in the same order as the constructor parameters and the
   * injection calls.
   */
  private final Provider<BrochureLoaderFactory> brochureLoaderFactoryProvider;

  private final Provider<NextRelatedBrochureLoaderFactory> nextRelatedBrochureLoaderFactoryProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<PageImpressionManager> pageImpressionManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<LoyaltyOverviewLoaderFactory> loyaltyOverviewLoaderFactoryProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<LoyaltyBackend> loyaltyBackendProvider;

  private final Provider<LoyaltyBackend_AchievementPopupListenerFactory> loyaltyAchievementPopupListenerFactoryProvider;

  /**
   * Stores the providers as given without checking them, so a null provider surfaces as a
   * NullPointerException only in injectMembers.
   */
  public BrochureFragment_MembersInjector(
      Provider<BrochureLoaderFactory> brochureLoaderFactoryProvider,
      Provider<NextRelatedBrochureLoaderFactory> nextRelatedBrochureLoaderFactoryProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Toaster> toasterProvider,
      Provider<LoyaltyOverviewLoaderFactory> loyaltyOverviewLoaderFactoryProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<LoyaltyBackend> loyaltyBackendProvider,
      Provider<LoyaltyBackend_AchievementPopupListenerFactory> loyaltyAchievementPopupListenerFactoryProvider) {
    this.brochureLoaderFactoryProvider = brochureLoaderFactoryProvider;
    this.nextRelatedBrochureLoaderFactoryProvider = nextRelatedBrochureLoaderFactoryProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.settingsProvider = settingsProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.pageImpressionManagerProvider = pageImpressionManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.toasterProvider = toasterProvider;
    this.loyaltyOverviewLoaderFactoryProvider = loyaltyOverviewLoaderFactoryProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.loyaltyBackendProvider = loyaltyBackendProvider;
    this.loyaltyAchievementPopupListenerFactoryProvider = loyaltyAchievementPopupListenerFactoryProvider;
  }

  /**
   * Static factory with the constructor's argument order; each argument has a distinct Provider
   * type, so a swapped pair does not compile.
   */
  public static MembersInjector<BrochureFragment> create(
      Provider<BrochureLoaderFactory> brochureLoaderFactoryProvider,
      Provider<NextRelatedBrochureLoaderFactory> nextRelatedBrochureLoaderFactoryProvider,
      Provider<OfferService> offerServiceProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Toaster> toasterProvider,
      Provider<LoyaltyOverviewLoaderFactory> loyaltyOverviewLoaderFactoryProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<LoyaltyBackend> loyaltyBackendProvider,
      Provider<LoyaltyBackend_AchievementPopupListenerFactory> loyaltyAchievementPopupListenerFactoryProvider) {
    return new BrochureFragment_MembersInjector(
        brochureLoaderFactoryProvider,
        nextRelatedBrochureLoaderFactoryProvider,
        offerServiceProvider,
        locationManagerProvider,
        settingsProvider,
        mixpanelProvider,
        pageImpressionManagerProvider,
        trackingManagerProvider,
        runtimeTogglesProvider,
        toasterProvider,
        loyaltyOverviewLoaderFactoryProvider,
        databaseHelperProvider,
        loyaltyBackendProvider,
        loyaltyAchievementPopupListenerFactoryProvider);
  }

  /**
   * Reads every provider once and hands the value to the matching static setter; if one get
   * throws, the fields after it are not set for this call.
   */
  @Override
  public void injectMembers(BrochureFragment instance) {
    injectBrochureLoaderFactory(instance, brochureLoaderFactoryProvider.get());
    injectNextRelatedBrochureLoaderFactory(instance, nextRelatedBrochureLoaderFactoryProvider.get());
    injectOfferService(instance, offerServiceProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectLoyaltyOverviewLoaderFactory(instance, loyaltyOverviewLoaderFactoryProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
    injectLoyaltyBackend(instance, loyaltyBackendProvider.get());
    // Last field set; once this returns, all fourteen fields hold the providers' values.
    injectLoyaltyAchievementPopupListenerFactory(instance, loyaltyAchievementPopupListenerFactoryProvider.get());
  }

  /**
   * Plain assignment with no null check: null clears the field, and a later call overwrites an
   * earlier value, as happens when the same fragment is injected again.
   */
  public static void injectBrochureLoaderFactory(
      BrochureFragment instance, BrochureLoaderFactory brochureLoaderFactory) {
    instance.brochureLoaderFactory = brochureLoaderFactory;
  }

  /**
   * Like each setter here, it is public and static, so a single field can be set without building
   * the whole injector.
   */
  public static void injectNextRelatedBrochureLoaderFactory(
      BrochureFragment instance,
      NextRelatedBrochureLoaderFactory nextRelatedBrochureLoaderFactory) {
    instance.nextRelatedBrochureLoaderFactory = nextRelatedBrochureLoaderFactory;
  }

  /**
   * Receives a value, not a provider, so the caller decides when and how often the provider is
   * asked.
   */
  public static void injectOfferService(
      BrochureFragment instance, OfferService offerService) {
    instance.offerService = offerService;
  }

  /**
   * Stores the given LocationManager unchecked; a null argument leaves the fragment without one.
   */
  public static void injectLocationManager(
      BrochureFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  /**
   * The fragment's settings are injected here, while its host BrochureActivity gets its settings
   * through BaseActivity_MembersInjector; both come from Settings providers, so they are the same
   * object only if those providers return one.
   */
  public static void injectSettings(
      BrochureFragment instance, Settings settings) {
    instance.settings = settings;
  }

  /**
   * Mixpanel, TrackingManager and Toaster likewise reach both this fragment and its host activity
   * through separate providers.
   */
  public static void injectMixpanel(
      BrochureFragment instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectPageImpressionManager(
      BrochureFragment instance,
      PageImpressionManager pageImpressionManager) {
    instance.pageImpressionManager = pageImpressionManager;
  }

  public static void injectTrackingManager(
      BrochureFragment instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectRuntimeToggles(
      BrochureFragment instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  /**
   * Overwrites only this fragment's toaster field; the activity's toaster is set separately.
   */
  public static void injectToaster(
      BrochureFragment instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectLoyaltyOverviewLoaderFactory(
      BrochureFragment instance,
      LoyaltyOverviewLoaderFactory loyaltyOverviewLoaderFactory) {
    instance.loyaltyOverviewLoaderFactory = loyaltyOverviewLoaderFactory;
  }

  /**
   * Only stores the reference; nothing here opens, closes or otherwise calls the helper.
   */
  public static void injectDatabaseHelper(
      BrochureFragment instance, DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  /**
   * Sets loyaltyBackend independently of the achievement popup listener factory, which has its own
   * provider and setter below.
   */
  public static void injectLoyaltyBackend(
      BrochureFragment instance, LoyaltyBackend loyaltyBackend) {
    instance.loyaltyBackend = loyaltyBackend;
  }

  /**
   * Last of the fourteen setters; its field is named loyaltyAchievementPopupListenerFactory, which
   * differs from the type name.
   */
  public static void injectLoyaltyAchievementPopupListenerFactory(
      BrochureFragment instance,
      LoyaltyBackend_AchievementPopupListenerFactory loyaltyAchievementPopupListenerFactory) {
    instance.loyaltyAchievementPopupListenerFactory = loyaltyAchievementPopupListenerFactory;
  }
}
