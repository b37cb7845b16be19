/*
 * Fills the injected fields of a DetailActivity from ten providers. The providers come in once,
 * through create or the constructor, and are kept in final fields, and nothing is requested from
 * them until injectMembers runs. injectMembers writes BaseActivity's fields first, then
 * SimpleActivity's, then DetailActivity's own toaster and companyService, using each class's
 * static inject helpers. The two static helpers at the end can also be called directly to set just
 * those two fields.
 */
package com.brivitro.android.activity;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailActivity_MembersInjector implements MembersInjector<DetailActivity> {
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

  private final Provider<CompanyService> companyServiceProvider;

  /**
   * Only stores the providers and calls no get(), so building the injector creates no dependency
   * objects; they are produced only when injectMembers runs.
   */
  public DetailActivity_MembersInjector(Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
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
    this.companyServiceProvider = companyServiceProvider;
  }

  /**
   * Factory form of the constructor that returns the MembersInjector interface; the arguments keep
   * the constructor's order.
   */
  public static MembersInjector<DetailActivity> create(Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<CompanyService> companyServiceProvider) {
    return new DetailActivity_MembersInjector(popupControlProvider, toasterProvider,
        cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider,
        trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider,
        companyServiceProvider);
  }

  /**
   * Superclass fields are written before subclass fields. Each call asks its provider afresh, so
   * mixpanelProvider and toasterProvider are each queried twice, and the two writes share one
   * object only if that provider returns the same instance on every get().
   */
  @Override
  public void injectMembers(DetailActivity instance) {
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // Passes the Provider itself rather than calling get(), so no SearchSuggestionsAdapter is
    // obtained during injection; the provider is handed on as is.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
    // The toaster is set a second time here through this class's own helper, with a fresh get()
    // from the same provider used for the BaseActivity write above.
    injectToaster(instance, toasterProvider.get());
    injectCompanyService(instance, companyServiceProvider.get());
  }

  /**
   * Bare field write with no null check; a null toaster is stored as is.
   */
  public static void injectToaster(DetailActivity instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  /**
   * Bare field write, like injectToaster; whatever the provider returned is stored unchecked.
   */
  public static void injectCompanyService(DetailActivity instance, CompanyService companyService) {
    instance.companyService = companyService;
  }
}
