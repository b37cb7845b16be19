/*
 * Fills a LoyaltyFaqActivity's injected fields from fifteen providers. create or the constructor
 * only stores the providers; injectMembers then takes a value from each and sets fields in a fixed
 * order. First come the fields handled by BaseActivity_MembersInjector, then those handled by
 * SimpleActivity_MembersInjector, and last the activity's own fields through the static inject
 * methods here. Those static methods can also be called alone to set a single field without any
 * provider.
 */
package com.brivitro.android.loyalty;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyFaqActivity_MembersInjector implements MembersInjector<LoyaltyFaqActivity> {
  /**
   * Each field holds the provider for one dependency. Providers are stored, not called, until
   * injectMembers runs.
   */
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  /**
   * This one provider feeds three mixpanel assignments, each from a separate get call.
   */
  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  /**
   * Passed on as the provider itself rather than a value, so the activity decides when to obtain
   * an adapter.
   */
  private final Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

  private final Provider<LoyaltyFaqLoaderFactory> loaderFactoryProvider;

  private final Provider<LoyaltyBackend> loyaltyBackendProvider;

  private final Provider<AppUriMatcher> appUriMatcherProvider;

  private final Provider<ActivityNavigationUriMatcherListenerFactory> appUriListenerFactoryProvider;

  private final Provider<LoyaltyBackend_AchievementPopupListenerFactory> loyaltyAchievementPopupListenerFactoryProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * Only stores the providers. Nothing is resolved here, so a provider that would fail does so
   * only inside injectMembers.
   */
  public LoyaltyFaqActivity_MembersInjector(Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider, Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<LoyaltyFaqLoaderFactory> loaderFactoryProvider,
      Provider<LoyaltyBackend> loyaltyBackendProvider, Provider<AppUriMatcher> appUriMatcherProvider,
      Provider<ActivityNavigationUriMatcherListenerFactory> appUriListenerFactoryProvider,
      Provider<LoyaltyBackend_AchievementPopupListenerFactory> loyaltyAchievementPopupListenerFactoryProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    this.popupControlProvider = popupControlProvider;
    this.toasterProvider = toasterProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.permissionsProvider = permissionsProvider;
    this.settingsProvider = settingsProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.searchSuggestionsAdapterProvider = searchSuggestionsAdapterProvider;
    this.loaderFactoryProvider = loaderFactoryProvider;
    this.loyaltyBackendProvider = loyaltyBackendProvider;
    this.appUriMatcherProvider = appUriMatcherProvider;
    this.appUriListenerFactoryProvider = appUriListenerFactoryProvider;
    this.loyaltyAchievementPopupListenerFactoryProvider = loyaltyAchievementPopupListenerFactoryProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Builds an injector from the providers, taken in the same order as the constructor's
   * parameters.
   */
  public static MembersInjector<LoyaltyFaqActivity> create(
      Provider<PopupControl> popupControlProvider, Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<LoyaltyFaqLoaderFactory> loaderFactoryProvider,
      Provider<LoyaltyBackend> loyaltyBackendProvider, Provider<AppUriMatcher> appUriMatcherProvider,
      Provider<ActivityNavigationUriMatcherListenerFactory> appUriListenerFactoryProvider,
      Provider<LoyaltyBackend_AchievementPopupListenerFactory> loyaltyAchievementPopupListenerFactoryProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new LoyaltyFaqActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider, loaderFactoryProvider, loyaltyBackendProvider, appUriMatcherProvider, appUriListenerFactoryProvider, loyaltyAchievementPopupListenerFactoryProvider, oewaTrackerProvider);
  }

  @Override
  public void injectMembers(LoyaltyFaqActivity instance) {
    // Parent-class fields are set first, from the base activity down to SimpleActivity, and this
    // class's own fields come last.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    // get is called separately for each mixpanel assignment. If the provider is not scoped, the
    // fields may receive different Mixpanel instances.
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // Receives the provider itself, not a value from it.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
    // The activity's own fields, each set by one of the static methods below.
    injectLoaderFactory(instance, loaderFactoryProvider.get());
    injectLoyaltyBackend(instance, loyaltyBackendProvider.get());
    injectAppUriMatcher(instance, appUriMatcherProvider.get());
    injectAppUriListenerFactory(instance, appUriListenerFactoryProvider.get());
    injectLoyaltyAchievementPopupListenerFactory(instance, loyaltyAchievementPopupListenerFactoryProvider.get());
    // Sets the mixpanel field declared on LoyaltyFaqActivity, separate from the assignments made
    // through the two parent injectors above.
    injectMixpanel(instance, mixpanelProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * Assigns the field as given, with no null check, so a null argument leaves the field null. The
   * same holds for every static inject method below.
   */
  public static void injectLoaderFactory(LoyaltyFaqActivity instance,
      LoyaltyFaqLoaderFactory loaderFactory) {
    instance.loaderFactory = loaderFactory;
  }

  public static void injectLoyaltyBackend(LoyaltyFaqActivity instance,
      LoyaltyBackend loyaltyBackend) {
    instance.loyaltyBackend = loyaltyBackend;
  }

  /**
   * Sets the matcher that onLoadFinished hands to each FAQ entry view.
   */
  public static void injectAppUriMatcher(LoyaltyFaqActivity instance, AppUriMatcher appUriMatcher) {
    instance.appUriMatcher = appUriMatcher;
  }

  /**
   * Sets the listener factory that onLoadFinished passes along with the matcher.
   */
  public static void injectAppUriListenerFactory(LoyaltyFaqActivity instance,
      ActivityNavigationUriMatcherListenerFactory appUriListenerFactory) {
    instance.appUriListenerFactory = appUriListenerFactory;
  }

  public static void injectLoyaltyAchievementPopupListenerFactory(LoyaltyFaqActivity instance,
      LoyaltyBackend_AchievementPopupListenerFactory loyaltyAchievementPopupListenerFactory) {
    instance.loyaltyAchievementPopupListenerFactory = loyaltyAchievementPopupListenerFactory;
  }

  /**
   * Named like the parent injectors' injectMixpanel, but it writes only the field declared on
   * LoyaltyFaqActivity.
   */
  public static void injectMixpanel(LoyaltyFaqActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  /**
   * Sets the tracker that the activity calls on every onResume.
   */
  public static void injectOewaTracker(LoyaltyFaqActivity instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
