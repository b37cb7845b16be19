/*
 * Implements Dagger's MembersInjector for MoreOffersActivity, filling the activity's injected
 * fields, including those it inherits from BaseActivity and SimpleActivity, from a set of
 * providers. The constructor and create only store the thirteen providers, and injectMembers does
 * the work. It calls the superclass injectors' static setters first, then this class's own
 * setters. Those static inject methods assign the package-visible fields directly, so they can
 * also be used on their own with ready values and no providers.
 */
package com.brivitro.android.activity;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.offers.BrochureLoaderFactory;
import com.brivitro.android.offers.FavoriteOffersLoaderFactory;
import com.brivitro.android.offers.ProductLoaderFactory;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreOffersActivity_MembersInjector implements MembersInjector<MoreOffersActivity> {
  /**
   * One provider per dependency type; a type injected by several classes in the hierarchy, such as
   * Mixpanel, has a single provider shared by all those setters.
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

  private final Provider<BrochureLoaderFactory> brochureLoaderFactoryProvider;

  private final Provider<ProductLoaderFactory> productLoaderFactoryProvider;

  private final Provider<FavoriteOffersLoaderFactory> favoriteOffersLoaderFactoryProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * Stores the providers without calling any of them, so nothing is obtained until injectMembers
   * runs.
   */
  public MoreOffersActivity_MembersInjector(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<BrochureLoaderFactory> brochureLoaderFactoryProvider,
      Provider<ProductLoaderFactory> productLoaderFactoryProvider,
      Provider<FavoriteOffersLoaderFactory> favoriteOffersLoaderFactoryProvider,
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
    this.brochureLoaderFactoryProvider = brochureLoaderFactoryProvider;
    this.productLoaderFactoryProvider = productLoaderFactoryProvider;
    this.favoriteOffersLoaderFactoryProvider = favoriteOffersLoaderFactoryProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Static entry point that only forwards to the constructor, with the arguments in the same
   * order.
   */
  public static MembersInjector<MoreOffersActivity> create(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<BrochureLoaderFactory> brochureLoaderFactoryProvider,
      Provider<ProductLoaderFactory> productLoaderFactoryProvider,
      Provider<FavoriteOffersLoaderFactory> favoriteOffersLoaderFactoryProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new MoreOffersActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider, brochureLoaderFactoryProvider, productLoaderFactoryProvider, favoriteOffersLoaderFactoryProvider, oewaTrackerProvider);
  }

  @Override
  public void injectMembers(MoreOffersActivity instance) {
    // Superclass fields are set before this class's own, in the order BaseActivity,
    // SimpleActivity, MoreOffersActivity.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    // get() is called again for each setter, so the Mixpanel fields here, and likewise the
    // twice-injected toaster, tracking manager and runtime toggles, only share one instance if the
    // provider returns the same one each time.
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // The provider itself is handed over rather than a value, so SimpleActivity decides when, and
    // how often, to obtain an adapter.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
    // From here on only the fields declared in MoreOffersActivity are set, each with its own get()
    // call.
    injectMixpanel(instance, mixpanelProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectBrochureLoaderFactory(instance, brochureLoaderFactoryProvider.get());
    injectProductLoaderFactory(instance, productLoaderFactoryProvider.get());
    injectFavoriteOffersLoaderFactory(instance, favoriteOffersLoaderFactoryProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * Each setter writes straight into a field of the activity, which is why those injected fields
   * cannot be private.
   */
  public static void injectMixpanel(MoreOffersActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectRuntimeToggles(MoreOffersActivity instance,
      RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectBrochureLoaderFactory(MoreOffersActivity instance,
      BrochureLoaderFactory brochureLoaderFactory) {
    instance.brochureLoaderFactory = brochureLoaderFactory;
  }

  public static void injectProductLoaderFactory(MoreOffersActivity instance,
      ProductLoaderFactory productLoaderFactory) {
    instance.productLoaderFactory = productLoaderFactory;
  }

  public static void injectFavoriteOffersLoaderFactory(MoreOffersActivity instance,
      FavoriteOffersLoaderFactory favoriteOffersLoaderFactory) {
    instance.favoriteOffersLoaderFactory = favoriteOffersLoaderFactory;
  }

  public static void injectToaster(MoreOffersActivity instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectTrackingManager(MoreOffersActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectOewaTracker(MoreOffersActivity instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
