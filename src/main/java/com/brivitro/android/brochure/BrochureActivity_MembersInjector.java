/*
 * Dagger members injector that fills BrochureActivity's injectable fields from fifteen providers.
 * injectMembers first calls the static helpers of BaseActivity_MembersInjector, then those of
 * SimpleActivity_MembersInjector, then the helpers here for fields declared on BrochureActivity
 * itself. Several providers feed more than one field: mixpanel is read three times, and the
 * toaster, tracking manager and runtime toggles twice each, every time through a separate get()
 * call. The static helpers only assign, so code that already holds an instance can set a single
 * field without any provider.
 */
package com.brivitro.android.brochure;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.loyalty.LoyaltyBackend_AchievementPopupListenerFactory;
import com.brivitro.android.loyalty.LoyaltyOverviewLoaderFactory;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochureActivity_MembersInjector implements MembersInjector<BrochureActivity> {
  /**
   * Providers are only stored here; nothing is fetched from them until injectMembers runs.
   */
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

  private final Provider<PageImpressionManager> pageImpressionManagerProvider;

  private final Provider<BrochurePresenterFactory> presenterFactoryProvider;

  private final Provider<BrochureLoaderFactory> loaderFactoryProvider;

  private final Provider<LoyaltyOverviewLoaderFactory> loyaltyOverviewLoaderFactoryProvider;

  private final Provider<LoyaltyBackend_AchievementPopupListenerFactory> loyaltyAchievementPopupListenerFactoryProvider;

  private final Provider<Toggles> togglesProvider;

  /**
   * Only keeps the providers. The parameter order matches create, which must pass them in the same
   * sequence.
   */
  public BrochureActivity_MembersInjector(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<BrochurePresenterFactory> presenterFactoryProvider,
      Provider<BrochureLoaderFactory> loaderFactoryProvider,
      Provider<LoyaltyOverviewLoaderFactory> loyaltyOverviewLoaderFactoryProvider,
      Provider<LoyaltyBackend_AchievementPopupListenerFactory> loyaltyAchievementPopupListenerFactoryProvider,
      Provider<Toggles> togglesProvider) {
    this.popupControlProvider = popupControlProvider;
    this.toasterProvider = toasterProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.permissionsProvider = permissionsProvider;
    this.settingsProvider = settingsProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.searchSuggestionsAdapterProvider = searchSuggestionsAdapterProvider;
    this.pageImpressionManagerProvider = pageImpressionManagerProvider;
    this.presenterFactoryProvider = presenterFactoryProvider;
    this.loaderFactoryProvider = loaderFactoryProvider;
    this.loyaltyOverviewLoaderFactoryProvider = loyaltyOverviewLoaderFactoryProvider;
    this.loyaltyAchievementPopupListenerFactoryProvider = loyaltyAchievementPopupListenerFactoryProvider;
    this.togglesProvider = togglesProvider;
  }

  /**
   * Static entry point that builds the injector; it forwards the providers unchanged to the
   * constructor.
   */
  public static MembersInjector<BrochureActivity> create(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<BrochurePresenterFactory> presenterFactoryProvider,
      Provider<BrochureLoaderFactory> loaderFactoryProvider,
      Provider<LoyaltyOverviewLoaderFactory> loyaltyOverviewLoaderFactoryProvider,
      Provider<LoyaltyBackend_AchievementPopupListenerFactory> loyaltyAchievementPopupListenerFactoryProvider,
      Provider<Toggles> togglesProvider) {
    return new BrochureActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider, pageImpressionManagerProvider, presenterFactoryProvider, loaderFactoryProvider, loyaltyOverviewLoaderFactoryProvider, loyaltyAchievementPopupListenerFactoryProvider, togglesProvider);
  }

  @Override
  public void injectMembers(BrochureActivity instance) {
    // Fields declared on BaseActivity are set first, then those on SimpleActivity, then
    // BrochureActivity's own.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // A second get() for the same type. Whether it yields the same object as the BaseActivity call
    // depends on the scope of the mixpanel binding.
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // Unlike every other call here, this hands over the Provider itself rather than a value from
    // get(), so no adapter is fetched during injection.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
    // From here on the helpers assign fields on BrochureActivity directly, so those fields must
    // not be private.
    injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
    // Third read of the mixpanel provider, this time for BrochureActivity's own field.
    injectMixpanel(instance, mixpanelProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectPresenterFactory(instance, presenterFactoryProvider.get());
    injectLoaderFactory(instance, loaderFactoryProvider.get());
    // The toaster provider is read again for BrochureActivity's own field, apart from the
    // BaseActivity one.
    injectToaster(instance, toasterProvider.get());
    injectLoyaltyOverviewLoaderFactory(instance, loyaltyOverviewLoaderFactoryProvider.get());
    injectLoyaltyAchievementPopupListenerFactory(instance, loyaltyAchievementPopupListenerFactoryProvider.get());
    // Runtime toggles are fetched a second time, for BrochureActivity's own field, after the
    // SimpleActivity one.
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectToggles(instance, togglesProvider.get());
  }

  /**
   * Each static helper is a bare assignment with no null check, so passing null clears the field.
   */
  public static void injectPageImpressionManager(BrochureActivity instance,
      PageImpressionManager pageImpressionManager) {
    instance.pageImpressionManager = pageImpressionManager;
  }

  /**
   * Sets only BrochureActivity's own field; BaseActivity's and SimpleActivity's mixpanel fields
   * are set by their own injectors.
   */
  public static void injectMixpanel(BrochureActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectTrackingManager(BrochureActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectPresenterFactory(BrochureActivity instance,
      BrochurePresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  public static void injectLoaderFactory(BrochureActivity instance,
      BrochureLoaderFactory loaderFactory) {
    instance.loaderFactory = loaderFactory;
  }

  /**
   * Sets BrochureActivity's own toaster field; BaseActivity_MembersInjector sets the base one.
   */
  public static void injectToaster(BrochureActivity instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectLoyaltyOverviewLoaderFactory(BrochureActivity instance,
      LoyaltyOverviewLoaderFactory loyaltyOverviewLoaderFactory) {
    instance.loyaltyOverviewLoaderFactory = loyaltyOverviewLoaderFactory;
  }

  public static void injectLoyaltyAchievementPopupListenerFactory(BrochureActivity instance,
      LoyaltyBackend_AchievementPopupListenerFactory loyaltyAchievementPopupListenerFactory) {
    instance.loyaltyAchievementPopupListenerFactory = loyaltyAchievementPopupListenerFactory;
  }

  /**
   * Sets BrochureActivity's own runtime toggles field; SimpleActivity_MembersInjector sets the one
   * declared there.
   */
  public static void injectRuntimeToggles(BrochureActivity instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectToggles(BrochureActivity instance, Toggles toggles) {
    instance.toggles = toggles;
  }
}
