package com.brivitro.android.components;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.appsflyer.AppsFlyerLib;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.MainActivity;
import com.brivitro.android.activity.MainActivity_MembersInjector;
import com.brivitro.android.activity.NavigationMenuActivity_MembersInjector;
import com.brivitro.android.activity.OfferListActivity;
import com.brivitro.android.activity.OfferListActivity_OfferListFragment_MembersInjector;
import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.cim_notifications.FcmManager;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.fragment.QueryFragment;
import com.brivitro.android.fragment.QueryFragment_MembersInjector;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.LegacyWGWMigrator;
import com.brivitro.android.misc.LegacyWGWMigrator_Factory;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.RemoteSettings;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.modules.InjectorsModule_MainActivity;
import com.brivitro.android.modules.InjectorsModule_NotificationDeletedReceiver;
import com.brivitro.android.modules.InjectorsModule_OfferListFragment;
import com.brivitro.android.modules.InjectorsModule_QueryFragment;
import com.brivitro.android.modules.InjectorsModule_ScanHistoryActivity;
import com.brivitro.android.modules.InjectorsModule_StoremapActivity;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.offers.OfferPresenterFactory;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.popup.GDPRPopup;
import com.brivitro.android.receiver.NotificationDeletedReceiver;
import com.brivitro.android.receiver.NotificationDeletedReceiver_MembersInjector;
import com.brivitro.android.rest.CityService;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.IndustryService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.rest.UserService;
import com.brivitro.android.scan.ScanHistoryActivity;
import com.brivitro.android.startup.StartupPresenterFactory;
import com.brivitro.android.store.QueryStoresLoaderFactory;
import com.brivitro.android.store.StoreHelper;
import com.brivitro.android.store.StoreHelper_Factory;
import com.brivitro.android.store.StoreLoaderFactory;
import com.brivitro.android.store.StoresPresenterFactory;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.storemap.StoremapActivity_MembersInjector;
import com.brivitro.android.storemap.StoremapPresenterFactory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.user_registration.UserRegister;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/*
 * Generated dependency graph. The CIM backend sub-component wires the shared
 * providers into the main, storemap, scan history, offer list fragment,
 * notification receiver and query fragment injectors.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every sub-component below reads these fields through the enclosing instance. They must all be
   * assigned before any sub-component is built, because the initialize methods pass the field
   * values into factories at construction time; a field still null then stays null inside that
   * factory.
   */
  private Provider<UserRegister> userRegisterProvider;

  private Provider<Context> applicationContextProvider;

  private Provider<Settings> settingsProvider;

  private Provider<FavoritesManager> favoritesManagerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<Mixpanel> mixpanelProvider;

  private Provider<PageImpressionManager> pageImpressionManagerProvider;

  private Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<Permissions> permissionsProvider;

  private Provider<StoreService> storeServiceProvider;

  private Provider<OEWATracker> oEWATrackerProvider;

  private Provider<UrlService> urlServiceProvider;

  private Provider<RuntimeToggles> runtimeTogglesProvider;

  private Provider<Toggles> togglesProvider;

  private Provider<OfferService> offerServiceProvider;

  private Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private Provider<Toaster> toasterProvider;

  private Provider<CityService> cityServiceProvider;

  private Provider<CompanyService> companyServiceProvider;

  private Provider<IndustryService> industryServiceProvider;

  private Provider<AppUriMatcher> appUriMatcherProvider;

  private Provider<AppsFlyerLib> appsFlyerProvider;

  private Provider<UserService> userServiceProvider;

  /**
   * Inner class, not static, so it uses the outer providers directly. Its own three providers can
   * be seen only from the sub-components nested inside it.
   */
  private final class CimBackendComponentImpl implements ApplicationComponent.CimBackendComponent {
    private Provider<FcmManager> fcmManagerProvider;

    private Provider<RemoteSettings> remoteSettingsProvider;

    private Provider<NotificationsManager> notificationsManagerProvider;

    private final class MainActivitySubcomponentBuilder extends InjectorsModule_MainActivity.MainActivitySubcomponent.Builder {
      private MainActivity instance;

      /**
       * A null instance is rejected here, when it is supplied, not later at build time.
       */
      @Override
      public void seedInstance(MainActivity instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_MainActivity.MainActivitySubcomponent build() {
        // Throws if seedInstance was never called, so build() cannot return a sub-component
        // without its target.
        Preconditions.checkBuilderRequirement(instance, MainActivity.class);
        return new MainActivitySubcomponentImpl(instance);
      }
    }

    private final class StoremapActivitySubcomponentBuilder extends InjectorsModule_StoremapActivity.StoremapActivitySubcomponent.Builder {
      private StoremapActivity instance;

      @Override
      public void seedInstance(StoremapActivity instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_StoremapActivity.StoremapActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(instance, StoremapActivity.class);
        return new StoremapActivitySubcomponentImpl(instance);
      }
    }

    private final class ScanHistoryActivitySubcomponentBuilder extends InjectorsModule_ScanHistoryActivity.ScanHistoryActivitySubcomponent.Builder {
      private ScanHistoryActivity instance;

      @Override
      public void seedInstance(ScanHistoryActivity instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_ScanHistoryActivity.ScanHistoryActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(instance, ScanHistoryActivity.class);
        return new ScanHistoryActivitySubcomponentImpl(instance);
      }
    }

    private final class OfferListFragmentSubcomponentBuilder extends InjectorsModule_OfferListFragment.OfferListFragmentSubcomponent.Builder {
      private OfferListActivity.OfferListFragment instance;

      @Override
      public void seedInstance(OfferListActivity.OfferListFragment instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_OfferListFragment.OfferListFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(instance, OfferListActivity.OfferListFragment.class);
        return new OfferListFragmentSubcomponentImpl(instance);
      }
    }

    private final class NotificationDeletedReceiverSubcomponentBuilder extends InjectorsModule_NotificationDeletedReceiver.NotificationDeletedReceiverSubcomponent.Builder {
      private NotificationDeletedReceiver instance;

      @Override
      public void seedInstance(NotificationDeletedReceiver instance) {
        this.instance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_NotificationDeletedReceiver.NotificationDeletedReceiverSubcomponent build() {
        Preconditions.checkBuilderRequirement(instance, NotificationDeletedReceiver.class);
        return new NotificationDeletedReceiverSubcomponentImpl(instance);
      }
    }

    private final class MainActivitySubcomponentImpl implements InjectorsModule_MainActivity.MainActivitySubcomponent {
      private Provider<LegacyWGWMigrator> legacyWGWMigratorProvider;

      /**
       * The activity is used only to run initialize. The object to inject arrives again through
       * inject().
       */
      private MainActivitySubcomponentImpl(MainActivity activity) {
        initialize(activity);
      }

      /**
       * Runs once per MainActivity sub-component, so every injection made through this
       * sub-component shares one migrator provider. The outer providers are captured here, not
       * looked up again later.
       */
      private void initialize(final MainActivity activity) {
        // The migrator is passed on as a Provider, so nothing is constructed until the startup
        // presenter factory asks for it.
        this.legacyWGWMigratorProvider =
            LegacyWGWMigrator_Factory.create(
                applicationContextProvider,
                settingsProvider,
                permissionsProvider,
                userRegisterProvider,
                userServiceProvider,
                locationManagerProvider);
      }

      @Override
      public void inject(MainActivity activity) {
        injectMainActivity(activity);
      }

      /**
       * A new factory is returned on every call, so each injected MainActivity gets its own. All
       * nineteen dependencies stay unresolved Providers, so none of them is built during
       * injection.
       */
      private StartupPresenterFactory getStartupPresenterFactory() {
        return new StartupPresenterFactory(
            applicationContextProvider,
            settingsProvider,
            cimTrackerEventClientProvider,
            cityServiceProvider,
            offerServiceProvider,
            storeServiceProvider,
            companyServiceProvider,
            industryServiceProvider,
            locationManagerProvider,
            permissionsProvider,
            togglesProvider,
            appsFlyerProvider,
            userRegisterProvider,
            mixpanelProvider,
            fcmManagerProvider,
            runtimeTogglesProvider,
            toasterProvider,
            appUriMatcherProvider,
            legacyWGWMigratorProvider);
      }

      /**
       * Unlike the startup factory, the four dependencies are resolved right away, while
       * MainActivity is being injected.
       */
      private GDPRPopup getGDPRPopup() {
        return new GDPRPopup(
            settingsProvider.get(),
            togglesProvider.get(),
            locationManagerProvider.get(),
            runtimeTogglesProvider.get());
      }

      /**
       * Returns the instance so calls can be chained. inject() discards it, which the annotation
       * allows.
       */
      @CanIgnoreReturnValue
      private MainActivity injectMainActivity(MainActivity instance) {
        MainActivity_MembersInjector.injectRemoteSettings(
            instance, remoteSettingsProvider.get());
        MainActivity_MembersInjector.injectStartupPresenterFactory(
            instance, getStartupPresenterFactory());
        MainActivity_MembersInjector.injectRuntimeToggles(
            instance, runtimeTogglesProvider.get());
        // The popup is constructed right here through getGDPRPopup, with its dependencies already
        // resolved.
        MainActivity_MembersInjector.injectGdprPopup(instance, getGDPRPopup());
        MainActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        MainActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        MainActivity_MembersInjector.injectCimTrackerEventClient(
            instance, cimTrackerEventClientProvider.get());
        return instance;
      }
    }

    private final class StoremapActivitySubcomponentImpl implements InjectorsModule_StoremapActivity.StoremapActivitySubcomponent {
      /**
       * The constructor argument is not kept. Injection uses only the object passed to inject().
       */
      private StoremapActivitySubcomponentImpl(StoremapActivity activity) {
      }

      @Override
      public void inject(StoremapActivity activity) {
        injectStoremapActivity(activity);
      }

      /**
       * Ten providers are passed unresolved, so the presenter factory decides when each dependency
       * is created.
       */
      private StoremapPresenterFactory getStoremapPresenterFactory() {
        return new StoremapPresenterFactory(
            locationManagerProvider,
            permissionsProvider,
            storeServiceProvider,
            favoritesManagerProvider,
            mixpanelProvider,
            pageImpressionManagerProvider,
            trackingManagerProvider,
            offerServiceProvider,
            toasterProvider,
            oEWATrackerProvider);
      }

      /**
       * Built fresh for each injection. The context, store service and toaster stay behind their
       * providers.
       */
      private StoreLoaderFactory getStoreLoaderFactory() {
        return new StoreLoaderFactory(
            applicationContextProvider,
            storeServiceProvider,
            toasterProvider);
      }

      /**
       * Members are set superclass first: BaseActivity, then NavigationMenuActivity, then
       * StoremapActivity. Names repeated across levels, such as mixpanel, permissions and toggles,
       * are separate fields, and each one gets its own get() call. Dropping a call for one level
       * leaves that level's field unset, even though another level's field of the same name is
       * filled.
       */
      @CanIgnoreReturnValue
      private StoremapActivity injectStoremapActivity(StoremapActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(
            instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(
            instance, trackingManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocationManager(
            instance, locationManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(
            instance, localBroadcastManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectNotificationsManager(
            instance, notificationsManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectRuntimeToggles(
            instance, runtimeTogglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        StoremapActivity_MembersInjector.injectPermissions(
            instance, permissionsProvider.get());
        StoremapActivity_MembersInjector.injectLocationManager(
            instance, locationManagerProvider.get());
        // The two factories are created during this call. Repeated injection replaces them with
        // new ones.
        StoremapActivity_MembersInjector.injectPresenterFactory(
            instance, getStoremapPresenterFactory());
        StoremapActivity_MembersInjector.injectStoreLoaderFactory(
            instance, getStoreLoaderFactory());
        StoremapActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        StoremapActivity_MembersInjector.injectTrackingManager(
            instance, trackingManagerProvider.get());
        StoremapActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        StoremapActivity_MembersInjector.injectUrlService(instance, urlServiceProvider.get());
        StoremapActivity_MembersInjector.injectRuntimeToggles(
            instance, runtimeTogglesProvider.get());
        StoremapActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        StoremapActivity_MembersInjector.injectOewaTracker(
            instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class ScanHistoryActivitySubcomponentImpl implements InjectorsModule_ScanHistoryActivity.ScanHistoryActivitySubcomponent {
      private ScanHistoryActivitySubcomponentImpl(ScanHistoryActivity activity) {
      }

      /**
       * No member is injected here, so calling inject leaves the activity unchanged.
       */
      @Override
      public void inject(ScanHistoryActivity activity) {
      }
    }

    private final class OfferListFragmentSubcomponentImpl implements InjectorsModule_OfferListFragment.OfferListFragmentSubcomponent {
      /**
       * The fragment argument is not kept. inject() receives the target.
       */
      private OfferListFragmentSubcomponentImpl(OfferListActivity.OfferListFragment fragment) {
      }

      @Override
      public void inject(OfferListActivity.OfferListFragment fragment) {
        injectOfferListFragment(fragment);
      }

      @CanIgnoreReturnValue
      private OfferListActivity.OfferListFragment injectOfferListFragment(OfferListActivity.OfferListFragment instance) {
        // Only the two tracking members are set on this fragment. Everything else it uses comes
        // from outside this graph.
        OfferListActivity_OfferListFragment_MembersInjector.injectMixpanel(
            instance, mixpanelProvider.get());
        OfferListActivity_OfferListFragment_MembersInjector.injectOewaTracker(
            instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class NotificationDeletedReceiverSubcomponentImpl implements InjectorsModule_NotificationDeletedReceiver.NotificationDeletedReceiverSubcomponent {
      /**
       * The receiver argument is not kept. Each broadcast receiver instance has to be passed to
       * inject() itself.
       */
      private NotificationDeletedReceiverSubcomponentImpl(NotificationDeletedReceiver receiver) {
      }

      @Override
      public void inject(NotificationDeletedReceiver receiver) {
        injectNotificationDeletedReceiver(receiver);
      }

      @CanIgnoreReturnValue
      private NotificationDeletedReceiver injectNotificationDeletedReceiver(NotificationDeletedReceiver instance) {
        // Mixpanel is the receiver's only injected member.
        NotificationDeletedReceiver_MembersInjector.injectMixpanel(
            instance, mixpanelProvider.get());
        return instance;
      }
    }

    private final class QueryFragmentSubcomponentImpl implements InjectorsModule_QueryFragment.QueryFragmentSubcomponent {
      private Provider<StoreHelper> storeHelperProvider;

      private QueryFragmentSubcomponentImpl(QueryFragment fragment) {
        initialize(fragment);
      }

      /**
       * Runs once per QueryFragment sub-component, so the store helper provider is shared by every
       * presenter factory made from it.
       */
      private void initialize(final QueryFragment fragment) {
        this.storeHelperProvider =
            StoreHelper_Factory.create(
                favoritesManagerProvider,
                locationManagerProvider,
                mixpanelProvider,
                cimTrackerEventClientProvider,
                toasterProvider);
      }

      @Override
      public void inject(QueryFragment fragment) {
        injectQueryFragment(fragment);
      }

      /**
       * Needs the location manager as well as the store service. The storemap StoreLoaderFactory
       * takes a toaster there instead.
       */
      private QueryStoresLoaderFactory getQueryStoresLoaderFactory() {
        return new QueryStoresLoaderFactory(
            applicationContextProvider,
            storeServiceProvider,
            locationManagerProvider);
      }

      /**
       * Gets the provider, not a helper, so the helper is created only when the presenter factory
       * asks for it.
       */
      private StoresPresenterFactory getStoresPresenterFactory() {
        return new StoresPresenterFactory(storeHelperProvider);
      }

      /**
       * Built per injection from three unresolved providers.
       */
      private OffersLoaderFactory getOffersLoaderFactory() {
        return new OffersLoaderFactory(
            applicationContextProvider,
            offerServiceProvider,
            locationManagerProvider);
      }

      /**
       * Favorites manager and runtime toggles are resolved at injection, so the adapter holds the
       * instances current at that moment.
       */
      private StoreAdapter getStoreAdapter() {
        return new StoreAdapter(favoritesManagerProvider.get(), runtimeTogglesProvider.get());
      }

      /**
       * Only the toaster is supplied, and it is left unresolved.
       */
      private OfferPresenterFactory getOfferPresenterFactory() {
        return new OfferPresenterFactory(toasterProvider);
      }

      /**
       * Five objects are constructed here (three loader or presenter factories, the adapter and
       * the offer presenter factory), so each injection of a QueryFragment replaces all of them
       * with new objects.
       */
      @CanIgnoreReturnValue
      private QueryFragment injectQueryFragment(QueryFragment instance) {
        QueryFragment_MembersInjector.injectStoresLoaderFactory(
            instance, getQueryStoresLoaderFactory());
        QueryFragment_MembersInjector.injectStoresPresenterFactory(
            instance, getStoresPresenterFactory());
        QueryFragment_MembersInjector.injectOffersLoaderFactory(
            instance, getOffersLoaderFactory());
        QueryFragment_MembersInjector.injectStoresPreviewAdapter(
            instance, getStoreAdapter());
        QueryFragment_MembersInjector.injectOfferPresenterFactory(
            instance, getOfferPresenterFactory());
        QueryFragment_MembersInjector.injectFavoritesManager(
            instance, favoritesManagerProvider.get());
        QueryFragment_MembersInjector.injectToaster(instance, toasterProvider.get());
        QueryFragment_MembersInjector.injectLocationManager(
            instance, locationManagerProvider.get());
        QueryFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        QueryFragment_MembersInjector.injectTrackingManager(
            instance, trackingManagerProvider.get());
        QueryFragment_MembersInjector.injectRuntimeToggles(
            instance, runtimeTogglesProvider.get());
        QueryFragment_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }
  }
}
