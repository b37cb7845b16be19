/*
 * Fills the dependency fields of a ProductActivity from fifteen Dagger providers. A component
 * builds the injector once through create, which keeps the providers, and then calls injectMembers
 * on each activity instance. That method walks the class hierarchy: it first hands values to the
 * static setters of the BaseActivity and SimpleActivity injectors, then to the static setters
 * below, which write ProductActivity's own fields. Every value is pulled from its provider at
 * injection time, so what an activity receives depends on how each provider is scoped, and the
 * same provider may be asked several times for one activity.
 */
package com.brivitro.android.product;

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
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductActivity_MembersInjector implements MembersInjector<ProductActivity> {
  /**
   * Providers are kept rather than resolved values, so each injectMembers call asks them afresh
   * and two activities can receive different instances when a binding is unscoped.
   */
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  /**
   * Unlike the other fields, this provider is handed to the activity itself rather than resolved,
   * so the adapter instance is obtained whenever the activity calls get on it.
   */
  private final Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

  private final Provider<PageImpressionManager> pageImpressionManagerProvider;

  private final Provider<ProductPresenterFactory> presenterFactoryProvider;

  private final Provider<ProductLoaderFactory> loaderFactoryProvider;

  private final Provider<RelatedOffersLoaderFactory> relatedOffersLoaderFactoryProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  public ProductActivity_MembersInjector(Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<ProductPresenterFactory> presenterFactoryProvider,
      Provider<ProductLoaderFactory> loaderFactoryProvider,
      Provider<RelatedOffersLoaderFactory> relatedOffersLoaderFactoryProvider,
      Provider<Toggles> togglesProvider, Provider<OEWATracker> oewaTrackerProvider) {
    // Assigned without null checks; a null provider surfaces as a NullPointerException only when
    // injectMembers calls get on it.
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
    this.relatedOffersLoaderFactoryProvider = relatedOffersLoaderFactoryProvider;
    this.togglesProvider = togglesProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Static entry point that only forwards the fifteen providers, in constructor order, to a new
   * injector.
   */
  public static MembersInjector<ProductActivity> create(
      Provider<PopupControl> popupControlProvider, Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<ProductPresenterFactory> presenterFactoryProvider,
      Provider<ProductLoaderFactory> loaderFactoryProvider,
      Provider<RelatedOffersLoaderFactory> relatedOffersLoaderFactoryProvider,
      Provider<Toggles> togglesProvider, Provider<OEWATracker> oewaTrackerProvider) {
    return new ProductActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider, pageImpressionManagerProvider, presenterFactoryProvider, loaderFactoryProvider, relatedOffersLoaderFactoryProvider, togglesProvider, oewaTrackerProvider);
  }

  /**
   * Superclass fields are set before the subclass's own, in the order BaseActivity,
   * SimpleActivity, ProductActivity; if any provider is null or its get throws, the call stops
   * there and leaves the activity partly injected.
   */
  @Override
  public void injectMembers(ProductActivity instance) {
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // Mixpanel is requested from the same provider a second time here and a third time below, as
    // TrackingManager and RuntimeToggles are each requested twice; whether the levels share one
    // instance depends on the provider's scope.
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // Passes the provider itself, not an instance, so SimpleActivity decides when to resolve the
    // adapter.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
    // From here on the values go to fields declared on ProductActivity through this class's own
    // setters.
    injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectPresenterFactory(instance, presenterFactoryProvider.get());
    injectLoaderFactory(instance, loaderFactoryProvider.get());
    injectRelatedOffersLoaderFactory(instance, relatedOffersLoaderFactoryProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectToggles(instance, togglesProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * Being static, it can set one field without an injector instance, just as the BaseActivity and
   * SimpleActivity setters are called above; it writes the field directly, so the field must stay
   * visible from this package.
   */
  public static void injectPageImpressionManager(ProductActivity instance,
      PageImpressionManager pageImpressionManager) {
    instance.pageImpressionManager = pageImpressionManager;
  }

  public static void injectMixpanel(ProductActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectTrackingManager(ProductActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectPresenterFactory(ProductActivity instance,
      ProductPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  public static void injectLoaderFactory(ProductActivity instance,
      ProductLoaderFactory loaderFactory) {
    instance.loaderFactory = loaderFactory;
  }

  public static void injectRelatedOffersLoaderFactory(ProductActivity instance,
      RelatedOffersLoaderFactory relatedOffersLoaderFactory) {
    instance.relatedOffersLoaderFactory = relatedOffersLoaderFactory;
  }

  public static void injectRuntimeToggles(ProductActivity instance,
      RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  /**
   * Toggles and RuntimeToggles are separate types stored in separate fields, and both are set on
   * every injection.
   */
  public static void injectToggles(ProductActivity instance, Toggles toggles) {
    instance.toggles = toggles;
  }

  public static void injectOewaTracker(ProductActivity instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
