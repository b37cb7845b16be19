package com.brivitro.android.components;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.FavoriteStoreListActivity;
import com.brivitro.android.activity.FavoriteStoreListActivity_MembersInjector;
import com.brivitro.android.activity.NavigationMenuActivity_MembersInjector;
import com.brivitro.android.activity.ScanActivity;
import com.brivitro.android.activity.SettingsActivity;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.activity.startscreen.FavoriteStoresLoaderFactory;
import com.brivitro.android.adapter.FavoriteStoreListAdapter;
import com.brivitro.android.company.CompaniesActivity;
import com.brivitro.android.company.CompaniesActivity_MembersInjector;
import com.brivitro.android.company.CompaniesLoaderFactory;
import com.brivitro.android.company.CompaniesPresenterFactory;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.industry.IndustriesActivity;
import com.brivitro.android.industry.IndustriesActivity_MembersInjector;
import com.brivitro.android.industry.IndustriesLoaderFactory;
import com.brivitro.android.industry.IndustriesPresenterFactory;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.modules.ApplicationModule;
import com.brivitro.android.modules.ApplicationModule_AppModule_AppFactory;
import com.brivitro.android.modules.InjectorsModule_ChangeBackendEndpointPreferenceFragment;
import com.brivitro.android.modules.InjectorsModule_CompaniesActivity;
import com.brivitro.android.modules.InjectorsModule_FavoriteStoreListActivity;
import com.brivitro.android.modules.InjectorsModule_IndustriesActivity;
import com.brivitro.android.modules.InjectorsModule_ScanActivity;
import com.brivitro.android.modules.InjectorsModule_SettingsFragment;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.preference.ChangeBackendEndpointPreference;
import com.brivitro.android.preference.ChangeBackendEndpointPreference_ChangeBackendEndpointPreferenceFragment_MembersInjector;
import com.brivitro.android.presenter.ChangeBackendEndpointPresenter;
import com.brivitro.android.presenter.FavoriteStoresMessagingPresenter;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.SearchSuggestionsAdapter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide component. Each provider field below is resolved through get() at injection
 * time, and the nested CimBackendComponentImpl reaches them through
 * DaggerApplicationComponent.this.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Read directly through ApplicationModule_AppModule_AppFactory.proxyApp rather than through a
   * provider, so every ChangeBackendEndpointPresenter is given the app this module holds.
   */
  private final ApplicationModule.AppModule appModule;

  private Provider<Toaster> toasterProvider;

  private Provider<IndustryService> industryServiceProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<Context> applicationContextProvider;

  private Provider<StoreService> storeServiceProvider;

  private Provider<CompanyService> companyServiceProvider;

  private Provider<Toggles> togglesProvider;

  private Provider<RuntimeToggles> runtimeTogglesProvider;

  private Provider<OEWATracker> oEWATrackerProvider;

  private Provider<Settings> settingsProvider;

  private Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private Provider<Permissions> permissionsProvider;

  private Provider<FavoritesManager> favoritesManagerProvider;

  private Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private Provider<Mixpanel> mixpanelProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  /**
   * Holds the providers for CimService, NotificationsManager and SearchSuggestionsAdapter. The
   * activity and fragment subcomponents are nested here so they can draw on these and on the
   * application-wide providers. Any type injected through them needs a CimBackendComponentImpl
   * instance.
   */
  private final class CimBackendComponentImpl implements CimBackendComponent {
    private Provider<CimService> cimServiceProvider;

    private Provider<NotificationsManager> notificationsManagerProvider;

    private Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

    private final class ChangeBackendEndpointPreferenceFragmentSubcomponentBuilder
        extends InjectorsModule_ChangeBackendEndpointPreferenceFragment.ChangeBackendEndpointPreferenceFragmentSubcomponent.Builder {
      /**
       * Kept only until build(), which passes it to the subcomponent constructor. That constructor
       * does not store it.
       */
      private ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment seedInstance;

      @Override
      public void seedInstance(ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment fragment) {
        // A null fragment fails here with a NullPointerException instead of later during
        // injection.
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_ChangeBackendEndpointPreferenceFragment.ChangeBackendEndpointPreferenceFragmentSubcomponent build() {
        // build() fails with an IllegalStateException if seedInstance was never called.
        Preconditions.checkBuilderRequirement(seedInstance, ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment.class);
        return new ChangeBackendEndpointPreferenceFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class ChangeBackendEndpointPreferenceFragmentSubcomponentImpl implements InjectorsModule_ChangeBackendEndpointPreferenceFragment.ChangeBackendEndpointPreferenceFragmentSubcomponent {
      private ChangeBackendEndpointPreferenceFragmentSubcomponentImpl(
          ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment fragment) {}

      /**
       * A new RecentEnteredUris is made on every call, wrapping whatever settingsProvider returns
       * at that moment.
       */
      private ChangeBackendEndpointPresenter.RecentEnteredUris getRecentEnteredUris() {
        return new ChangeBackendEndpointPresenter.RecentEnteredUris(DaggerApplicationComponent.this.settingsProvider.get());
      }

      /**
       * Each injection builds its own presenter, so fragments never share
       * ChangeBackendEndpointPresenter state.
       */
      private ChangeBackendEndpointPresenter getChangeBackendEndpointPresenter() {
        return new ChangeBackendEndpointPresenter(getRecentEnteredUris(), ApplicationModule_AppModule_AppFactory.proxyApp(DaggerApplicationComponent.this.appModule));
      }

      /**
       * Returns the same instance it was given, so inject() can drop the result.
       */
      @CanIgnoreReturnValue
      private ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment injectChangeBackendEndpointPreferenceFragment(
          ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment instance) {
        // The presenter is set before the toaster; both are assigned by this call and the next.
        ChangeBackendEndpointPreference_ChangeBackendEndpointPreferenceFragment_MembersInjector.injectPresenter(instance, getChangeBackendEndpointPresenter());
        ChangeBackendEndpointPreference_ChangeBackendEndpointPreferenceFragment_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        return instance;
      }

      @Override
      public void inject(ChangeBackendEndpointPreference.ChangeBackendEndpointPreferenceFragment fragment) {
        injectChangeBackendEndpointPreferenceFragment(fragment);
      }
    }

    private final class ScanActivitySubcomponentBuilder extends InjectorsModule_ScanActivity.ScanActivitySubcomponent.Builder {
      private ScanActivity seedInstance;

      @Override
      public void seedInstance(ScanActivity activity) {
        this.seedInstance = Preconditions.checkNotNull(activity);
      }

      @Override
      public InjectorsModule_ScanActivity.ScanActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ScanActivity.class);
        return new ScanActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class ScanActivitySubcomponentImpl implements InjectorsModule_ScanActivity.ScanActivitySubcomponent {
      private ScanActivitySubcomponentImpl(ScanActivity activity) {}

      @Override
      public void inject(ScanActivity activity) {
      }
    }

    private final class FavoriteStoreListActivitySubcomponentBuilder extends InjectorsModule_FavoriteStoreListActivity.FavoriteStoreListActivitySubcomponent.Builder {
      private FavoriteStoreListActivity seedInstance;

      @Override
      public void seedInstance(FavoriteStoreListActivity activity) {
        this.seedInstance = Preconditions.checkNotNull(activity);
      }

      @Override
      public InjectorsModule_FavoriteStoreListActivity.FavoriteStoreListActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, FavoriteStoreListActivity.class);
        return new FavoriteStoreListActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class FavoriteStoreListActivitySubcomponentImpl implements InjectorsModule_FavoriteStoreListActivity.FavoriteStoreListActivitySubcomponent {
      private FavoriteStoreListActivitySubcomponentImpl(FavoriteStoreListActivity activity) {}

      /**
       * The factory is given the provider objects, not resolved values. Each lookup happens
       * whenever the factory calls get(), possibly long after injection.
       */
      private FavoriteStoresLoaderFactory getFavoriteStoresLoaderFactory() {
        return new FavoriteStoresLoaderFactory(DaggerApplicationComponent.this.applicationContextProvider, DaggerApplicationComponent.this.favoritesManagerProvider, DaggerApplicationComponent.this.locationManagerProvider, DaggerApplicationComponent.this.storeServiceProvider, DaggerApplicationComponent.this.toasterProvider);
      }

      /**
       * The adapter, unlike the loader factory, takes resolved instances. The toaster, favorites,
       * location and Mixpanel objects are fixed when the activity is injected.
       */
      private FavoriteStoreListAdapter getFavoriteStoreListAdapter() {
        return new FavoriteStoreListAdapter(DaggerApplicationComponent.this.toasterProvider.get(), DaggerApplicationComponent.this.favoritesManagerProvider.get(), DaggerApplicationComponent.this.locationManagerProvider.get(), DaggerApplicationComponent.this.mixpanelProvider.get());
      }

      /**
       * mixpanelProvider, togglesProvider and trackingManagerProvider are each read more than once
       * here. Whether the separate fields hold the same object depends on how those providers are
       * scoped.
       */
      @CanIgnoreReturnValue
      private FavoriteStoreListActivity injectFavoriteStoreListActivity(
          FavoriteStoreListActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, DaggerApplicationComponent.this.permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocationManager(instance, DaggerApplicationComponent.this.locationManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(instance, DaggerApplicationComponent.this.localBroadcastManagerProvider.get());
        // NotificationsManager comes from this backend subcomponent, not from the application-wide
        // providers. It is the one member of this activity tied to the CIM backend.
        NavigationMenuActivity_MembersInjector.injectNotificationsManager(instance, CimBackendComponentImpl.this.notificationsManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectToggles(instance, DaggerApplicationComponent.this.togglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectRuntimeToggles(instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        FavoriteStoreListActivity_MembersInjector.injectToggles(instance, DaggerApplicationComponent.this.togglesProvider.get());
        // A new FavoriteStoresLoaderFactory and a new adapter are built on every injection. A
        // recreated activity does not reuse the previous ones.
        FavoriteStoreListActivity_MembersInjector.injectLoaderFactory(instance, getFavoriteStoresLoaderFactory());
        FavoriteStoreListActivity_MembersInjector.injectAdapter(instance, getFavoriteStoreListAdapter());
        FavoriteStoreListActivity_MembersInjector.injectTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        FavoriteStoreListActivity_MembersInjector.injectOewaTracker(instance, DaggerApplicationComponent.this.oEWATrackerProvider.get());
        return instance;
      }

      @Override
      public void inject(FavoriteStoreListActivity activity) {
        injectFavoriteStoreListActivity(activity);
      }
    }

    private final class IndustriesActivitySubcomponentBuilder extends InjectorsModule_IndustriesActivity.IndustriesActivitySubcomponent.Builder {
      private IndustriesActivity seedInstance;

      @Override
      public void seedInstance(IndustriesActivity activity) {
        this.seedInstance = Preconditions.checkNotNull(activity);
      }

      @Override
      public InjectorsModule_IndustriesActivity.IndustriesActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, IndustriesActivity.class);
        return new IndustriesActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class IndustriesActivitySubcomponentImpl implements InjectorsModule_IndustriesActivity.IndustriesActivitySubcomponent {
      private IndustriesActivitySubcomponentImpl(IndustriesActivity activity) {}

      /**
       * Receives providers, so the context, IndustryService and LocationManager are resolved only
       * when the factory asks for them.
       */
      private IndustriesLoaderFactory getIndustriesLoaderFactory() {
        return new IndustriesLoaderFactory(DaggerApplicationComponent.this.applicationContextProvider, DaggerApplicationComponent.this.industryServiceProvider, DaggerApplicationComponent.this.locationManagerProvider);
      }

      /**
       * Only the toaster provider is passed; the factory decides when to resolve it.
       */
      private IndustriesPresenterFactory getIndustriesPresenterFactory() {
        return new IndustriesPresenterFactory(DaggerApplicationComponent.this.toasterProvider);
      }

      /**
       * Same BaseActivity and NavigationMenuActivity members as FavoriteStoreListActivity,
       * followed by the IndustriesActivity ones. mixpanelProvider is read three times.
       */
      @CanIgnoreReturnValue
      private IndustriesActivity injectIndustriesActivity(IndustriesActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, DaggerApplicationComponent.this.permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocationManager(instance, DaggerApplicationComponent.this.locationManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(instance, DaggerApplicationComponent.this.localBroadcastManagerProvider.get());
        // Taken from CimBackendComponentImpl, like the FavoriteStoreListActivity case.
        NavigationMenuActivity_MembersInjector.injectNotificationsManager(instance, CimBackendComponentImpl.this.notificationsManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectToggles(instance, DaggerApplicationComponent.this.togglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectRuntimeToggles(instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        IndustriesActivity_MembersInjector.injectLoaderFactory(instance, getIndustriesLoaderFactory());
        IndustriesActivity_MembersInjector.injectPresenterFactory(instance, getIndustriesPresenterFactory());
        IndustriesActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        IndustriesActivity_MembersInjector.injectOewaTracker(instance, DaggerApplicationComponent.this.oEWATrackerProvider.get());
        return instance;
      }

      @Override
      public void inject(IndustriesActivity activity) {
        injectIndustriesActivity(activity);
      }
    }

    private final class CompaniesActivitySubcomponentBuilder extends InjectorsModule_CompaniesActivity.CompaniesActivitySubcomponent.Builder {
      private CompaniesActivity seedInstance;

      @Override
      public void seedInstance(CompaniesActivity activity) {
        this.seedInstance = Preconditions.checkNotNull(activity);
      }

      @Override
      public InjectorsModule_CompaniesActivity.CompaniesActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, CompaniesActivity.class);
        return new CompaniesActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class CompaniesActivitySubcomponentImpl implements InjectorsModule_CompaniesActivity.CompaniesActivitySubcomponent {
      private CompaniesActivitySubcomponentImpl(CompaniesActivity activity) {}

      /**
       * Takes both CompanyService and IndustryService providers. Neither service is resolved
       * during injection.
       */
      private CompaniesLoaderFactory getCompaniesLoaderFactory() {
        return new CompaniesLoaderFactory(DaggerApplicationComponent.this.applicationContextProvider, DaggerApplicationComponent.this.companyServiceProvider, DaggerApplicationComponent.this.industryServiceProvider, DaggerApplicationComponent.this.locationManagerProvider);
      }

      /**
       * Both arguments are providers, so RuntimeToggles is resolved when the factory uses it, not
       * at injection.
       */
      private CompaniesPresenterFactory getCompaniesPresenterFactory() {
        return new CompaniesPresenterFactory(DaggerApplicationComponent.this.toasterProvider, DaggerApplicationComponent.this.runtimeTogglesProvider);
      }

      /**
       * Fills SimpleActivity members instead of NavigationMenuActivity ones, so no
       * LocationManager, LocalBroadcastManager, NotificationsManager or Toggles are set on this
       * activity.
       */
      @CanIgnoreReturnValue
      private CompaniesActivity injectCompaniesActivity(CompaniesActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, DaggerApplicationComponent.this.toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, DaggerApplicationComponent.this.cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, DaggerApplicationComponent.this.permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, DaggerApplicationComponent.this.settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, DaggerApplicationComponent.this.trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, DaggerApplicationComponent.this.runtimeTogglesProvider.get());
        // The provider itself is handed over, not a resolved adapter. The activity decides when to
        // call get() and how many adapters it obtains.
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, CimBackendComponentImpl.this.searchSuggestionsAdapterProvider);
        CompaniesActivity_MembersInjector.injectLoaderFactory(instance, getCompaniesLoaderFactory());
        CompaniesActivity_MembersInjector.injectPresenterFactory(instance, getCompaniesPresenterFactory());
        CompaniesActivity_MembersInjector.injectMixpanel(instance, DaggerApplicationComponent.this.mixpanelProvider.get());
        CompaniesActivity_MembersInjector.injectOewaTracker(instance, DaggerApplicationComponent.this.oEWATrackerProvider.get());
        return instance;
      }

      @Override
      public void inject(CompaniesActivity activity) {
        injectCompaniesActivity(activity);
      }
    }

    /**
     * Constructor ignores the fragment. The presenter below is built fresh on every call.
     */
    private final class IM_SF_SettingsFragmentSubcomponentImpl implements InjectorsModule_SettingsFragment.SettingsFragmentSubcomponent {
      private IM_SF_SettingsFragmentSubcomponentImpl(SettingsActivity.SettingsFragment fragment) {}

      private FavoriteStoresMessagingPresenter getFavoriteStoresMessagingPresenter() {
        // CimService comes from the backend subcomponent. The toaster, the named string and
        // Mixpanel come from the application component. All four are resolved when the presenter
        // is built.
        return new FavoriteStoresMessagingPresenter(CimBackendComponentImpl.this.cimServiceProvider.get(), DaggerApplicationComponent.this.toasterProvider.get(), DaggerApplicationComponent.this.getNamedString(), DaggerApplicationComponent.this.mixpanelProvider.get());
      }

      @Override
      public void inject(SettingsActivity.SettingsFragment fragment) {
        injectSettingsFragment(fragment);
      }
    }
  }
}
