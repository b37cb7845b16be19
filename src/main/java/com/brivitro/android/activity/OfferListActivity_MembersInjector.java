/*
 * Dependency injector for OfferListActivity that fills fields through BaseActivity_MembersInjector
 * first, then through SimpleActivity_MembersInjector, and last OfferListActivity's own service,
 * toaster and mixpanel fields. It keeps twelve providers, passes them in the same order to the
 * constructor and to create, and resolves them only inside injectMembers. One provider is handed
 * over unresolved, so that SimpleActivity field receives the Provider itself rather than an
 * instance.
 */
package com.brivitro.android.activity;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferListActivity_MembersInjector implements MembersInjector<OfferListActivity> {
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

  private final Provider<IndustryService> industryServiceProvider;

  private final Provider<CompanyService> companyServiceProvider;

  private final Provider<StoreService> storeServiceProvider;

  /**
   * Only stores the providers; no dependency is created while this injector is being built.
   */
  public OfferListActivity_MembersInjector(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<IndustryService> industryServiceProvider,
      Provider<CompanyService> companyServiceProvider,
      Provider<StoreService> storeServiceProvider) {
    this.popupControlProvider = popupControlProvider;
    this.toasterProvider = toasterProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.permissionsProvider = permissionsProvider;
    this.settingsProvider = settingsProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.searchSuggestionsAdapterProvider = searchSuggestionsAdapterProvider;
    this.industryServiceProvider = industryServiceProvider;
    this.companyServiceProvider = companyServiceProvider;
    this.storeServiceProvider = storeServiceProvider;
  }

  /**
   * Forwards its arguments to the constructor in the same order, so the two parameter lists must
   * match exactly.
   */
  public static MembersInjector<OfferListActivity> create(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<IndustryService> industryServiceProvider,
      Provider<CompanyService> companyServiceProvider,
      Provider<StoreService> storeServiceProvider) {
    return new OfferListActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider, industryServiceProvider, companyServiceProvider, storeServiceProvider);
  }

  @Override
  public void injectMembers(OfferListActivity instance) {
    // Superclass injectors run first, so every inherited field is set before OfferListActivity's
    // own fields.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // mixpanelProvider is read three times in this method, once for each injector that sets a
    // mixpanel field; the fields share one object only if the binding returns the same instance on
    // every get().
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // The provider is passed without calling get(), so injection creates no adapter; one is
    // obtained each time that field's get() is called.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
    // From here on, only fields declared by OfferListActivity itself are set.
    injectIndustryService(instance, industryServiceProvider.get());
    injectCompanyService(instance, companyServiceProvider.get());
    injectStoreService(instance, storeServiceProvider.get());
    // toasterProvider is read a second time for OfferListActivity's own toaster field, separate
    // from the BaseActivity field set above.
    injectToaster(instance, toasterProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
  }

  /**
   * Writes the package-private field directly, which relies on this class sharing the activity's
   * package.
   */
  public static void injectIndustryService(OfferListActivity instance,
      IndustryService industryService) {
    instance.industryService = industryService;
  }

  public static void injectCompanyService(OfferListActivity instance,
      CompanyService companyService) {
    instance.companyService = companyService;
  }

  public static void injectStoreService(OfferListActivity instance, StoreService storeService) {
    instance.storeService = storeService;
  }

  public static void injectToaster(OfferListActivity instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectMixpanel(OfferListActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }
}
