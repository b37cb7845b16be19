/*
 * Fills every injectable field of a CompaniesActivity from twelve providers. Fields declared on
 * the base activity are set through BaseActivity_MembersInjector and those of SimpleActivity
 * through SimpleActivity_MembersInjector. The four fields CompaniesActivity declares itself are
 * set through the static setters at the end. The constructor and create only keep the providers,
 * and values are pulled from them on each injectMembers call.
 */
package com.brivitro.android.company;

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
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompaniesActivity_MembersInjector implements MembersInjector<CompaniesActivity> {
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  /**
   * This provider feeds three setters: the base activity's, SimpleActivity's and this class's own
   * mixpanel field. get() is called once per setter, so whether all three hold the same instance
   * depends on the provider's scope.
   */
  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

  private final Provider<CompaniesLoaderFactory> loaderFactoryProvider;

  private final Provider<CompaniesPresenterFactory> presenterFactoryProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * Only stores the providers and calls no get(), so nothing is built until injectMembers runs.
   */
  public CompaniesActivity_MembersInjector(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<CompaniesLoaderFactory> loaderFactoryProvider,
      Provider<CompaniesPresenterFactory> presenterFactoryProvider,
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
    this.presenterFactoryProvider = presenterFactoryProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Static entry point equivalent to the constructor. It takes the providers in the same order.
   */
  public static MembersInjector<CompaniesActivity> create(
      Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider,
      Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<CompaniesLoaderFactory> loaderFactoryProvider,
      Provider<CompaniesPresenterFactory> presenterFactoryProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    return new CompaniesActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, runtimeTogglesProvider, searchSuggestionsAdapterProvider, loaderFactoryProvider, presenterFactoryProvider, oewaTrackerProvider);
  }

  @Override
  public void injectMembers(CompaniesActivity instance) {
    // Superclass fields are set first, then SimpleActivity's, then CompaniesActivity's own, so
    // each level is filled before the next.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // Unlike its neighbours, this passes the provider itself rather than a value. That field
    // therefore receives a Provider and can obtain instances later.
    SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
    injectLoaderFactory(instance, loaderFactoryProvider.get());
    injectPresenterFactory(instance, presenterFactoryProvider.get());
    // CompaniesActivity declares its own mixpanel field, which is set separately from the two
    // superclass fields of the same name.
    injectMixpanel(instance, mixpanelProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * The static setters write the package-private fields directly. They can be called on their own
   * to set a single field without a whole injector.
   */
  public static void injectLoaderFactory(CompaniesActivity instance,
      CompaniesLoaderFactory loaderFactory) {
    instance.loaderFactory = loaderFactory;
  }

  public static void injectPresenterFactory(CompaniesActivity instance,
      CompaniesPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  public static void injectMixpanel(CompaniesActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectOewaTracker(CompaniesActivity instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
