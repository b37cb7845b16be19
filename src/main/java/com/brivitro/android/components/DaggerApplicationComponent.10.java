package com.brivitro.android.components;
import android.content.Context;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.mirinix.cimTracker.CimTrackerIntentService;
import com.mirinix.cimTracker.CimTrackerIntentService_MembersInjector;
import com.mirinix.cimTracker.CimTrackerTaskService;
import com.mirinix.cimTracker.CimTrackerTaskService_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.activity.DetailActivity_MembersInjector;
import com.brivitro.android.activity.OfferListActivity;
import com.brivitro.android.activity.OfferListActivity_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.activity.StoreListActivity;
import com.brivitro.android.activity.StoreListActivity_MembersInjector;
import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.cim_geo.TimeAlarm;
import com.brivitro.android.cim_geo.TimeAlarm_MembersInjector;
import com.brivitro.android.cim_notifications.LocalNotificationHelper;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.fragment.QueryFragment;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.modules.ApplicationModule;
import com.brivitro.android.modules.ApplicationModule_AppModule_ApplicationContextFactory;
import com.brivitro.android.modules.InjectorsModule_CimTrackerIntentService;
import com.brivitro.android.modules.InjectorsModule_CimTrackerTaskService;
import com.brivitro.android.modules.InjectorsModule_DetailActivity;
import com.brivitro.android.modules.InjectorsModule_OfferListActivity;
import com.brivitro.android.modules.InjectorsModule_QueryFragment;
import com.brivitro.android.modules.InjectorsModule_StoreListActivity;
import com.brivitro.android.modules.InjectorsModule_StoreListTab;
import com.brivitro.android.modules.InjectorsModule_TimeAlarm;
import com.brivitro.android.modules.InjectorsModule_TrackSubmissionService;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.store.PopularStoresLoaderFactory;
import com.brivitro.android.store.QueryStoresWithOffersLoaderFactory;
import com.brivitro.android.store.StoreHelper;
import com.brivitro.android.store.StoreNowOpenLoaderFactory;
import com.brivitro.android.store.StoresNearByLoaderFactory;
import com.brivitro.android.store.StoresPresenterFactory;
import com.brivitro.android.store.StoresWithOffersLoaderFactory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.tracking.TrackingsSubmissionService;
import com.brivitro.android.tracking.TrackingsSubmissionService_MembersInjector;
import com.brivitro.android.widget.SearchSuggestionsAdapter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Component that hands out the application-wide providers below to nested subcomponents. Fields
 * are read at injection time, so each provider must be set before any subcomponent injects.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Mixpanel> mixpanelProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<Permissions> permissionsProvider;

  private Provider<Settings> settingsProvider;

  private Provider<Context> applicationContextProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<RuntimeToggles> runtimeTogglesProvider;

  private Provider<IndustryService> industryServiceProvider;

  private Provider<CompanyService> companyServiceProvider;

  private Provider<Toaster> toasterProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<StoreService> storeServiceProvider;

  private Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private Provider<FavoritesManager> favoritesManagerProvider;

  /**
   * Held directly, not behind a provider, so the application context can be read from the module
   * itself, as getLocalNotificationHelper does.
   */
  private final ApplicationModule.AppModule appModule;

  /**
   * Inner, not static, so every nested subcomponent reads the enclosing component's providers and
   * appModule instead of holding copies.
   */
  private final class CimBackendComponentImpl implements ApplicationComponent.CimBackendComponent {
    /**
     * Passed on as a provider, not resolved, so each activity decides when and how often to obtain
     * an adapter.
     */
    private Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

    private final class QueryFragmentSubcomponentBuilder extends InjectorsModule_QueryFragment.QueryFragmentSubcomponent.Builder {
      private QueryFragment seedInstance;

      @Override
      public void seedInstance(QueryFragment instance) {
        // A null seed fails here, when seeded, rather than later inside build().
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_QueryFragment.QueryFragmentSubcomponent build() {
        // Throws if seedInstance was never called, so a subcomponent is never built without its
        // seed.
        Preconditions.checkBuilderRequirement(seedInstance, QueryFragment.class);
        return new QueryFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class StoreListActivitySubcomponentImpl implements InjectorsModule_StoreListActivity.StoreListActivitySubcomponent {
      /**
       * The seeded instance is taken but not kept. The same activity arrives again through
       * inject().
       */
      private StoreListActivitySubcomponentImpl(StoreListActivity instance) {
      }

      @Override
      public void inject(StoreListActivity instance) {
        injectStoreListActivity(instance);
      }

      /**
       * The return value only allows chaining. inject() ignores it.
       */
      @CanIgnoreReturnValue
      private StoreListActivity injectStoreListActivity(StoreListActivity instance) {
        // Superclass members are filled first, then SimpleActivity's, then StoreListActivity's
        // own. A subclass member set later therefore sees its base already populated.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        // Mixpanel is injected again for SimpleActivity, and Toaster again for StoreListActivity,
        // because each class declares its own member. Dropping either call leaves that class's
        // field unset even though the base one is filled.
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        // Unlike the other arguments this is the provider itself, not a get() result.
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        StoreListActivity_MembersInjector.injectIndustryService(instance, industryServiceProvider.get());
        StoreListActivity_MembersInjector.injectCompanyService(instance, companyServiceProvider.get());
        // Second Toaster injection, for the member StoreListActivity declares itself.
        StoreListActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        return instance;
      }
    }

    private final class StoreListActivitySubcomponentBuilder extends InjectorsModule_StoreListActivity.StoreListActivitySubcomponent.Builder {
      private StoreListActivity seedInstance;

      @Override
      public void seedInstance(StoreListActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_StoreListActivity.StoreListActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, StoreListActivity.class);
        return new StoreListActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class OfferListActivitySubcomponentImpl implements InjectorsModule_OfferListActivity.OfferListActivitySubcomponent {
      /**
       * Seed is ignored. The activity comes in again through inject().
       */
      private OfferListActivitySubcomponentImpl(OfferListActivity instance) {
      }

      @Override
      public void inject(OfferListActivity instance) {
        injectOfferListActivity(instance);
      }

      @CanIgnoreReturnValue
      private OfferListActivity injectOfferListActivity(OfferListActivity instance) {
        // Same base and SimpleActivity sequence as StoreListActivity. Keep the three in step when
        // BaseActivity or SimpleActivity gains a member.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        OfferListActivity_MembersInjector.injectIndustryService(instance, industryServiceProvider.get());
        OfferListActivity_MembersInjector.injectCompanyService(instance, companyServiceProvider.get());
        // OfferListActivity is the only activity here that also receives StoreService.
        OfferListActivity_MembersInjector.injectStoreService(instance, storeServiceProvider.get());
        OfferListActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        // Third Mixpanel injection on the same object, for the member OfferListActivity declares
        // itself.
        OfferListActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        return instance;
      }
    }

    private final class OfferListActivitySubcomponentBuilder extends InjectorsModule_OfferListActivity.OfferListActivitySubcomponent.Builder {
      private OfferListActivity seedInstance;

      @Override
      public void seedInstance(OfferListActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_OfferListActivity.OfferListActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, OfferListActivity.class);
        return new OfferListActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class DetailActivitySubcomponentImpl implements InjectorsModule_DetailActivity.DetailActivitySubcomponent {
      private DetailActivitySubcomponentImpl(DetailActivity instance) {
      }

      @Override
      public void inject(DetailActivity instance) {
        injectDetailActivity(instance);
      }

      @CanIgnoreReturnValue
      private DetailActivity injectDetailActivity(DetailActivity instance) {
        // Same base and SimpleActivity sequence. DetailActivity adds only Toaster and
        // CompanyService.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        DetailActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        DetailActivity_MembersInjector.injectCompanyService(instance, companyServiceProvider.get());
        return instance;
      }
    }

    private final class DetailActivitySubcomponentBuilder extends InjectorsModule_DetailActivity.DetailActivitySubcomponent.Builder {
      private DetailActivity seedInstance;

      @Override
      public void seedInstance(DetailActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_DetailActivity.DetailActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, DetailActivity.class);
        return new DetailActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class TimeAlarmSubcomponentImpl implements InjectorsModule_TimeAlarm.TimeAlarmSubcomponent {
      private TimeAlarmSubcomponentImpl(TimeAlarm instance) {
      }

      /**
       * Builds a new helper on every call, so each TimeAlarm injection gets its own. The context
       * comes straight from appModule, while the other three arguments are resolved from providers
       * at this moment.
       */
      private LocalNotificationHelper getLocalNotificationHelper() {
        return new LocalNotificationHelper(ApplicationModule_AppModule_ApplicationContextFactory.proxyApplicationContext(appModule),
            okHttpClientProvider.get(), mixpanelProvider.get(), cimTrackerEventClientProvider.get());
      }

      @Override
      public void inject(TimeAlarm instance) {
        injectTimeAlarm(instance);
      }

      @CanIgnoreReturnValue
      private TimeAlarm injectTimeAlarm(TimeAlarm instance) {
        // TimeAlarm receives only the notification helper, none of the activity members.
        TimeAlarm_MembersInjector.injectLocalNotificationHelper(instance, getLocalNotificationHelper());
        return instance;
      }
    }

    private final class TimeAlarmSubcomponentBuilder extends InjectorsModule_TimeAlarm.TimeAlarmSubcomponent.Builder {
      private TimeAlarm seedInstance;

      @Override
      public void seedInstance(TimeAlarm instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_TimeAlarm.TimeAlarmSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, TimeAlarm.class);
        return new TimeAlarmSubcomponentImpl(seedInstance);
      }
    }

    private final class CimTrackerTaskServiceSubcomponentImpl implements InjectorsModule_CimTrackerTaskService.CimTrackerTaskServiceSubcomponent {
      private CimTrackerTaskServiceSubcomponentImpl(CimTrackerTaskService instance) {
      }

      @Override
      public void inject(CimTrackerTaskService instance) {
        injectCimTrackerTaskService(instance);
      }

      @CanIgnoreReturnValue
      private CimTrackerTaskService injectCimTrackerTaskService(CimTrackerTaskService instance) {
        // Both dependencies are resolved once, at injection. Later changes to the providers do not
        // reach this service instance.
        CimTrackerTaskService_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        CimTrackerTaskService_MembersInjector.injectOkHttpClient(instance, okHttpClientProvider.get());
        return instance;
      }
    }

    private final class CimTrackerTaskServiceSubcomponentBuilder extends InjectorsModule_CimTrackerTaskService.CimTrackerTaskServiceSubcomponent.Builder {
      private CimTrackerTaskService seedInstance;

      @Override
      public void seedInstance(CimTrackerTaskService instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_CimTrackerTaskService.CimTrackerTaskServiceSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, CimTrackerTaskService.class);
        return new CimTrackerTaskServiceSubcomponentImpl(seedInstance);
      }
    }

    private final class CimTrackerIntentServiceSubcomponentImpl implements InjectorsModule_CimTrackerIntentService.CimTrackerIntentServiceSubcomponent {
      private CimTrackerIntentServiceSubcomponentImpl(CimTrackerIntentService instance) {
      }

      @Override
      public void inject(CimTrackerIntentService instance) {
        injectCimTrackerIntentService(instance);
      }

      @CanIgnoreReturnValue
      private CimTrackerIntentService injectCimTrackerIntentService(CimTrackerIntentService instance) {
        // The intent service gets location and permission access only, no tracking or network
        // members.
        CimTrackerIntentService_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        CimTrackerIntentService_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        return instance;
      }
    }

    private final class CimTrackerIntentServiceSubcomponentBuilder extends InjectorsModule_CimTrackerIntentService.CimTrackerIntentServiceSubcomponent.Builder {
      private CimTrackerIntentService seedInstance;

      @Override
      public void seedInstance(CimTrackerIntentService instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_CimTrackerIntentService.CimTrackerIntentServiceSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, CimTrackerIntentService.class);
        return new CimTrackerIntentServiceSubcomponentImpl(seedInstance);
      }
    }

    private final class TrackingsSubmissionServiceSubcomponentImpl implements InjectorsModule_TrackSubmissionService.TrackingsSubmissionServiceSubcomponent {
      private TrackingsSubmissionServiceSubcomponentImpl(TrackingsSubmissionService instance) {
      }

      @Override
      public void inject(TrackingsSubmissionService instance) {
        injectTrackingsSubmissionService(instance);
      }

      @CanIgnoreReturnValue
      private TrackingsSubmissionService injectTrackingsSubmissionService(TrackingsSubmissionService instance) {
        // Settings is injected alongside TrackingManager. The service holds nothing else from this
        // component.
        TrackingsSubmissionService_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        TrackingsSubmissionService_MembersInjector.injectSettings(instance, settingsProvider.get());
        return instance;
      }
    }

    private final class TrackingsSubmissionServiceSubcomponentBuilder extends InjectorsModule_TrackSubmissionService.TrackingsSubmissionServiceSubcomponent.Builder {
      private TrackingsSubmissionService seedInstance;

      @Override
      public void seedInstance(TrackingsSubmissionService instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_TrackSubmissionService.TrackingsSubmissionServiceSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, TrackingsSubmissionService.class);
        return new TrackingsSubmissionServiceSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Subcomponent for one store-list tab. It is built from the tab object rather than through a
     * seeded builder.
     */
    private final class StoreListTabSubcomponentImpl implements InjectorsModule_StoreListTab.StoreListTabSubcomponent {
      /**
       * Not final. It is assigned after construction, so it must be set before
       * getStoresPresenterFactory is called.
       */
      private Provider<StoreHelper> storeHelperProvider;

      private StoreListTabSubcomponentImpl(StoreListActivity.StoreListTab tab) {
        // Runs in the constructor, so it completes before any factory getter below can be called.
        initialize(tab);
      }

      private StoresPresenterFactory getStoresPresenterFactory() {
        // Gets the provider, not a StoreHelper, so the presenter factory can resolve a helper each
        // time it needs one.
        return new StoresPresenterFactory(storeHelperProvider);
      }

      private StoreAdapter getStoreAdapter() {
        // Both dependencies are resolved now, once per adapter. Each call returns a fresh adapter.
        return new StoreAdapter(favoritesManagerProvider.get(), runtimeTogglesProvider.get());
      }

      private PopularStoresLoaderFactory getPopularStoresLoaderFactory() {
        // The loader factories all take the same three providers and resolve context, service and
        // location only when they create a loader. A location that changes between loaders is
        // therefore seen by the next loader.
        return new PopularStoresLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      private StoresWithOffersLoaderFactory getStoresWithOffersLoaderFactory() {
        return new StoresWithOffersLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      private StoresNearByLoaderFactory getStoresNearByLoaderFactory() {
        return new StoresNearByLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      private StoreNowOpenLoaderFactory getStoreNowOpenLoaderFactory() {
        return new StoreNowOpenLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      /**
       * Same provider trio as the other loader factories. A new loader factory added here should
       * follow the same argument order.
       */
      private QueryStoresWithOffersLoaderFactory getQueryStoresWithOffersLoaderFactory() {
        return new QueryStoresWithOffersLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

    }
  }
}
