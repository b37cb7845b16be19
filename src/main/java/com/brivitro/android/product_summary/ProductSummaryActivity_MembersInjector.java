/*
 * Fills the injected fields of a ProductSummaryActivity from fifteen providers held since
 * construction. injectMembers runs the BaseActivity setters first, then the SimpleActivity
 * setters, then the static setters below for the activity's own fields. This follows the class
 * hierarchy from the top down. Most providers are resolved with get() once per injection. The
 * Mixpanel, RuntimeToggles and TrackingManager providers are each resolved twice, once for an
 * inherited setter and once for another setter. The search suggestions provider is handed over
 * unresolved. The static setters write fields directly and need no injector instance.
 */
package com.brivitro.android.product_summary;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductSummaryActivity_MembersInjector implements MembersInjector<ProductSummaryActivity> {
  /**
   * Providers are stored unresolved; none is called until injectMembers runs, so each injection
   * obtains its values at that moment.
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

  private final Provider<ActivityPresenterFactory> presenterFactoryProvider;

  private final Provider<ProductSummaryLoaderFactory> loaderFactoryProvider;

  private final Provider<HeaderPresenterFactory> headerPresenterFactoryProvider;

  private final Provider<PricesTabPresenterFactory> pricesTabPresenterFactoryProvider;

  private final Provider<InfosTabPresenterFactory> infosTabPresenterFactoryProvider;

  private final Provider<Toggles> togglesProvider;

  /**
   * Stores the fifteen providers as given without checking them; a null passes silently here, and
   * for every provider except the search suggestions one it fails with a NullPointerException when
   * injectMembers calls get().
   */
  public ProductSummaryActivity_MembersInjector(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<ActivityPresenterFactory> presenterFactoryProvider,
      Provider<ProductSummaryLoaderFactory> loaderFactoryProvider,
      Provider<HeaderPresenterFactory> headerPresenterFactoryProvider,
      Provider<PricesTabPresenterFactory> pricesTabPresenterFactoryProvider,
      Provider<InfosTabPresenterFactory> infosTabPresenterFactoryProvider,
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
    this.presenterFactoryProvider = presenterFactoryProvider;
    this.loaderFactoryProvider = loaderFactoryProvider;
    this.headerPresenterFactoryProvider = headerPresenterFactoryProvider;
    this.pricesTabPresenterFactoryProvider = pricesTabPresenterFactoryProvider;
    this.infosTabPresenterFactoryProvider = infosTabPresenterFactoryProvider;
    this.togglesProvider = togglesProvider;
  }

  /**
   * Static entry point taking the providers in the same order as the constructor and returning the
   * injector typed as the MembersInjector interface; every parameter has a distinct type, so a
   * misordered call fails to compile.
   */
  public static MembersInjector<ProductSummaryActivity> create(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<ActivityPresenterFactory> presenterFactoryProvider,
      Provider<ProductSummaryLoaderFactory> loaderFactoryProvider,
      Provider<HeaderPresenterFactory> headerPresenterFactoryProvider,
      Provider<PricesTabPresenterFactory> pricesTabPresenterFactoryProvider,
      Provider<InfosTabPresenterFactory> infosTabPresenterFactoryProvider,
      Provider<Toggles> togglesProvider) {
    return new ProductSummaryActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider, presenterFactoryProvider, loaderFactoryProvider, headerPresenterFactoryProvider, pricesTabPresenterFactoryProvider, infosTabPresenterFactoryProvider, togglesProvider);
  }

  @Override
  public void injectMembers(ProductSummaryActivity instance) {
    // Inherited BaseActivity fields are set first, before SimpleActivity's and then this
    // activity's own fields.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // Mixpanel is requested from its provider a second time for the SimpleActivity setter; whether
    // both setters get the same object depends on how that provider is bound.
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // Receives the provider itself, not a resolved adapter, so no adapter is obtained during this
    // injection step.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
    injectPresenterFactory(instance, presenterFactoryProvider.get());
    injectLoaderFactory(instance, loaderFactoryProvider.get());
    injectHeaderPresenterFactory(instance, headerPresenterFactoryProvider.get());
    injectPricesTabPresenterFactory(instance, pricesTabPresenterFactoryProvider.get());
    injectInfosTabPresenterFactory(instance, infosTabPresenterFactoryProvider.get());
    injectToggles(instance, togglesProvider.get());
    // RuntimeToggles and TrackingManager are requested again for the activity's own setters, after
    // the inherited setters already received values from the same providers.
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * Takes Object and casts, so a value of another type compiles but throws ClassCastException at
   * the assignment; null passes the cast and leaves the field null.
   */
  public static void injectPresenterFactory(ProductSummaryActivity instance,
      Object presenterFactory) {
    instance.presenterFactory = (ActivityPresenterFactory) presenterFactory;
  }

  /**
   * Same Object-and-cast pattern as injectPresenterFactory: a wrong type fails at run time, and
   * null is stored as is.
   */
  public static void injectLoaderFactory(ProductSummaryActivity instance,
      Object loaderFactory) {
    instance.loaderFactory = (ProductSummaryLoaderFactory) loaderFactory;
  }

  /**
   * This setter and the typed ones below assign the field directly with no check, so null is
   * stored as given.
   */
  public static void injectHeaderPresenterFactory(ProductSummaryActivity instance,
      HeaderPresenterFactory headerPresenterFactory) {
    instance.headerPresenterFactory = headerPresenterFactory;
  }

  public static void injectPricesTabPresenterFactory(ProductSummaryActivity instance,
      PricesTabPresenterFactory pricesTabPresenterFactory) {
    instance.pricesTabPresenterFactory = pricesTabPresenterFactory;
  }

  public static void injectInfosTabPresenterFactory(ProductSummaryActivity instance,
      InfosTabPresenterFactory infosTabPresenterFactory) {
    instance.infosTabPresenterFactory = infosTabPresenterFactory;
  }

  public static void injectToggles(ProductSummaryActivity instance, Toggles toggles) {
    instance.toggles = toggles;
  }

  public static void injectRuntimeToggles(ProductSummaryActivity instance,
      RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectTrackingManager(ProductSummaryActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
