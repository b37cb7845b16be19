/*
 * Sets the injectable fields of a StoreListActivity from eleven providers. injectMembers applies
 * setters from three injectors in order: the seven BaseActivity_MembersInjector setters, then the
 * three SimpleActivity_MembersInjector setters, and last this class's own setters for the industry
 * service, the company service and the toaster. The toaster and Mixpanel providers are each
 * queried twice. As in SimpleActivity_MembersInjector, the search-suggestions provider is handed
 * over without being called.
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
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreListActivity_MembersInjector implements MembersInjector<StoreListActivity> {
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

  /**
   * This provider and companyServiceProvider are used only by this class's own setters.
   */
  private final Provider<IndustryService> industryServiceProvider;

  private final Provider<CompanyService> companyServiceProvider;

  public StoreListActivity_MembersInjector(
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
      Provider<CompanyService> companyServiceProvider) {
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
  }

  /**
   * Passes its arguments unchanged to the constructor; providers are not called until
   * injectMembers, so a null one fails only there.
   */
  public static MembersInjector<StoreListActivity> create(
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
      Provider<CompanyService> companyServiceProvider) {
    return new StoreListActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider, industryServiceProvider, companyServiceProvider);
  }

  /**
   * Makes twelve get() calls for eleven providers; where one provider feeds two setters, each
   * setter gets the result of its own get() call.
   */
  @Override
  public void injectMembers(StoreListActivity instance) {
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // These calls reuse SimpleActivity_MembersInjector's static setters on this instance, so the
    // Mixpanel provider is queried a second time here.
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // The provider itself is stored rather than an adapter, so no adapter is created during
    // injection.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
    injectIndustryService(instance, industryServiceProvider.get());
    injectCompanyService(instance, companyServiceProvider.get());
    // Toaster is set once more, through this class's own setter, after the
    // BaseActivity_MembersInjector setter set it at the start; the two get() calls give the same
    // object only if the provider hands out one instance.
    injectToaster(instance, toasterProvider.get());
  }

  /**
   * Direct assignment with no null check; the method is public and static, so it can be called
   * without an injector instance.
   */
  public static void injectIndustryService(StoreListActivity instance,
      IndustryService industryService) {
    instance.industryService = industryService;
  }

  public static void injectCompanyService(StoreListActivity instance,
      CompanyService companyService) {
    instance.companyService = companyService;
  }

  /**
   * A separate setter from the BaseActivity_MembersInjector one of the same name; it assigns
   * StoreListActivity's toaster field.
   */
  public static void injectToaster(StoreListActivity instance, Toaster toaster) {
    instance.toaster = toaster;
  }
}
