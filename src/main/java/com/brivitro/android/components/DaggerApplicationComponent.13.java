package com.brivitro.android.components;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.NavigationMenuActivity_MembersInjector;
import com.brivitro.android.activity.startscreen.AdPresenterFactory;
import com.brivitro.android.activity.startscreen.FavoriteStoresLoaderFactory;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.activity.startscreen.StartscreenActivity_MembersInjector;
import com.brivitro.android.activity.startscreen.StartscreenPresenter;
import com.brivitro.android.activity.startscreen.StorefilterContentAdapterFactory;
import com.brivitro.android.activity.startscreen.StorefilterPresenterFactory;
import com.brivitro.android.adapter.FavoriteStoreListAdapter;
import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.favorites.check.FavoritesCheckService;
import com.brivitro.android.favorites.check.FavoritesCheckService_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.loyalty.LoyaltyOverviewLoaderFactory;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.RemoteSettings;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.modules.InjectorsModule_FavoritesCheckService;
import com.brivitro.android.modules.InjectorsModule_NotificationsReceiver;
import com.brivitro.android.modules.InjectorsModule_ResultViewActivity;
import com.brivitro.android.modules.InjectorsModule_StartscreenActivity;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.offers.BrochureLoaderFactory;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.offers.ProductLoaderFactory;
import com.brivitro.android.receiver.NotificationsReceiver;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.slider.BrochureSliderPresenterFactory;
import com.brivitro.android.slider.FavoriteStoresOffersSliderPresenterFactory;
import com.brivitro.android.slider.ProductSliderPresenterFactory;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.store.StoreHelper;
import com.brivitro.android.store.StoreHelper_Factory;
import com.brivitro.android.store.StoresPresenterFactory;
import com.brivitro.android.store.StoresPreviewLoaderFactory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory_Factory;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.webview.ResultViewActivity;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // These application-level providers are read directly by the nested component classes, which are
  // non-static inner classes of this component.
  private Provider<Context> applicationContextProvider;

  private Provider<OfferService> offerServiceProvider;

  private Provider<RuntimeToggles> runtimeTogglesProvider;

  private Provider<Permissions> permissionsProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<Settings> settingsProvider;

  private Provider<CompanyService> companyServiceProvider;

  private Provider<Toggles> togglesProvider;

  private Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<PageImpressionManager> pageImpressionManagerProvider;

  private Provider<StoreService> storeServiceProvider;

  private Provider<Toaster> toasterProvider;

  private Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private Provider<AppUriMatcher> appUriMatcherProvider;

  private Provider<Mixpanel> mixpanelProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<FavoritesManager> favoritesManagerProvider;

  private Provider<OEWATracker> oEWATrackerProvider;

  private final class CimBackendComponentImpl implements ApplicationComponent.CimBackendComponent {
    /**
     * These providers belong to the backend component; only classes nested inside it can reach
     * them.
     */
    private Provider<NotificationsManager> notificationsManagerProvider;

    private Provider<RemoteSettings> remoteSettingsProvider;

    private Provider<CimService> cimServiceProvider;

    private Provider<LoyaltyBackend> loyaltyBackendProvider;

    /**
     * Nesting this builder inside CimBackendComponentImpl lets the activity graph read both the
     * outer component's providers and this class's notifications, remote settings, CIM and loyalty
     * backend providers.
     */
    private final class StartscreenActivitySubcomponentBuilder extends InjectorsModule_StartscreenActivity.StartscreenActivitySubcomponent.Builder {
      private StartscreenActivity seedInstance;

      /**
       * Rejects null at once, so a missing activity fails here rather than later inside injection.
       */
      @Override
      public void seedInstance(StartscreenActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      /**
       * build() throws if seedInstance was never called. Each call returns a new subcomponent, so
       * providers made in initialize are never shared between activities.
       */
      @Override
      public InjectorsModule_StartscreenActivity.StartscreenActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, StartscreenActivity.class);
        return new StartscreenActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class StartscreenActivitySubcomponentImpl implements InjectorsModule_StartscreenActivity.StartscreenActivitySubcomponent {
      private Provider<ActivityNavigationUriMatcherListenerFactory> activityNavigationUriMatcherListenerFactoryProvider;

      private Provider<StoreHelper> storeHelperProvider;

      private StartscreenActivitySubcomponentImpl(StartscreenActivity seedInstanceArg) {
        initialize(seedInstanceArg);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final StartscreenActivity seedInstanceArg) {
        // Both fields must be set before inject runs, because getAdPresenterFactory and
        // getStoresPresenterFactory read them; the constructor calls initialize first for that
        // reason. They are built once per subcomponent, so every factory made from one
        // subcomponent shares these provider objects.
        this.activityNavigationUriMatcherListenerFactoryProvider = ActivityNavigationUriMatcherListenerFactory_Factory.create(locationManagerProvider, offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider);
        this.storeHelperProvider = StoreHelper_Factory.create(favoritesManagerProvider, locationManagerProvider, mixpanelProvider, cimTrackerEventClientProvider, toasterProvider);
      }

      @Override
      public void inject(StartscreenActivity activity) {
        injectStartscreenActivity(activity);
      }

      /**
       * Returns the same instance it was given; inject ignores the result.
       */
      @CanIgnoreReturnValue
      private StartscreenActivity injectStartscreenActivity(StartscreenActivity instance) {
        // BaseActivity fields are set first, then NavigationMenuActivity, then
        // StartscreenActivity, so superclass members are in place before subclass ones. Types such
        // as Toaster, Settings, Mixpanel, Permissions, Toggles and LocationManager are requested
        // again for each level's own field. Each request is a separate get() call, so whether the
        // levels share one object depends on how that provider is scoped.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        StartscreenActivity_MembersInjector.injectRemoteSettings(instance, remoteSettingsProvider.get());
        StartscreenActivity_MembersInjector.injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
        StartscreenActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        StartscreenActivity_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
        // Every get...() helper called below builds a new object on each injection and nothing is
        // cached. Two injected activities never share an adapter, presenter or factory built here.
        StartscreenActivity_MembersInjector.injectStoresPreviewAdapter(instance, getStoreAdapter());
        StartscreenActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        StartscreenActivity_MembersInjector.injectPresenter(instance, getStartscreenPresenter());
        StartscreenActivity_MembersInjector.injectStoresLoaderFactory(instance, getStoresPreviewLoaderFactory());
        StartscreenActivity_MembersInjector.injectFavoriteStoresOffersSliderPresenterFactory(instance, getFavoriteStoresOffersSliderPresenterFactory());
        StartscreenActivity_MembersInjector.injectAdPresenterFactory(instance, getAdPresenterFactory());
        StartscreenActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        StartscreenActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        StartscreenActivity_MembersInjector.injectBrochureLoaderFactory(instance, getBrochureLoaderFactory());
        StartscreenActivity_MembersInjector.injectProductLoaderFactory(instance, getProductLoaderFactory());
        StartscreenActivity_MembersInjector.injectOffersLoaderFactory(instance, getOffersLoaderFactory());
        StartscreenActivity_MembersInjector.injectProductsPresenterFactory(instance, getProductSliderPresenterFactory());
        StartscreenActivity_MembersInjector.injectBrochuresPresenterFactory(instance, getBrochureSliderPresenterFactory());
        StartscreenActivity_MembersInjector.injectStoresPresenterFactory(instance, getStoresPresenterFactory());
        StartscreenActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, getSearchSuggestionsAdapter());
        StartscreenActivity_MembersInjector.injectStorefilterPresenterFactory(instance, getStorefilterPresenterFactory());
        StartscreenActivity_MembersInjector.injectStorefilterContentAdapterFactory(instance, getStorefilterContentAdapterFactory());
        StartscreenActivity_MembersInjector.injectFavoriteStoresLoaderFactory(instance, getFavoriteStoresLoaderFactory());
        StartscreenActivity_MembersInjector.injectFavoriteStoreListAdapter(instance, getFavoriteStoreListAdapter());
        StartscreenActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        StartscreenActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        StartscreenActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        StartscreenActivity_MembersInjector.injectLoyaltyOverviewLoaderFactory(instance, getLoyaltyOverviewLoaderFactory());
        StartscreenActivity_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
        StartscreenActivity_MembersInjector.injectOfferService(instance, offerServiceProvider.get());
        StartscreenActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        StartscreenActivity_MembersInjector.injectStoreService(instance, storeServiceProvider.get());
        // getStoreHelper builds a StoreHelper directly from the same five dependencies passed to
        // StoreHelper_Factory at initialize. This object is separate from any StoreHelper the
        // stores presenter factory obtains through storeHelperProvider.
        StartscreenActivity_MembersInjector.injectStoreHelper(instance, getStoreHelper());
        StartscreenActivity_MembersInjector.injectFavoritesManager(instance, favoritesManagerProvider.get());
        StartscreenActivity_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }

      /**
       * Unlike the factories, StoreAdapter, StartscreenPresenter, FavoriteStoreListAdapter and
       * StoreHelper take resolved values at the moment of injection.
       */
      private StoreAdapter getStoreAdapter() {
        return new StoreAdapter(favoritesManagerProvider.get(), runtimeTogglesProvider.get());
      }

      private StartscreenPresenter getStartscreenPresenter() {
        return new StartscreenPresenter(locationManagerProvider.get(), togglesProvider.get(), notificationsManagerProvider.get(), runtimeTogglesProvider.get(), loyaltyBackendProvider.get());
      }

      /**
       * Loader and presenter factories receive Provider objects rather than values. This lets them
       * resolve dependencies when they create a loader or presenter, not when the activity is
       * injected.
       */
      private StoresPreviewLoaderFactory getStoresPreviewLoaderFactory() {
        return new StoresPreviewLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      private FavoriteStoresOffersSliderPresenterFactory getFavoriteStoresOffersSliderPresenterFactory() {
        return new FavoriteStoresOffersSliderPresenterFactory(favoritesManagerProvider, offerServiceProvider, locationManagerProvider, mixpanelProvider);
      }

      private AdPresenterFactory getAdPresenterFactory() {
        return new AdPresenterFactory(togglesProvider, activityNavigationUriMatcherListenerFactoryProvider, appUriMatcherProvider);
      }

      private BrochureLoaderFactory getBrochureLoaderFactory() {
        return new BrochureLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private ProductLoaderFactory getProductLoaderFactory() {
        return new ProductLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private OffersLoaderFactory getOffersLoaderFactory() {
        return new OffersLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private ProductSliderPresenterFactory getProductSliderPresenterFactory() {
        return new ProductSliderPresenterFactory(mixpanelProvider);
      }

      private BrochureSliderPresenterFactory getBrochureSliderPresenterFactory() {
        return new BrochureSliderPresenterFactory(mixpanelProvider);
      }

      private StoresPresenterFactory getStoresPresenterFactory() {
        return new StoresPresenterFactory(storeHelperProvider);
      }

      private StorefilterPresenterFactory getStorefilterPresenterFactory() {
        return new StorefilterPresenterFactory(settingsProvider, trackingManagerProvider, offerServiceProvider, companyServiceProvider, locationManagerProvider, runtimeTogglesProvider, databaseHelperProvider, mixpanelProvider, oEWATrackerProvider);
      }

      private StorefilterContentAdapterFactory getStorefilterContentAdapterFactory() {
        return new StorefilterContentAdapterFactory(databaseHelperProvider, runtimeTogglesProvider, offerServiceProvider, locationManagerProvider, trackingManagerProvider, mixpanelProvider);
      }

      private FavoriteStoresLoaderFactory getFavoriteStoresLoaderFactory() {
        return new FavoriteStoresLoaderFactory(applicationContextProvider, favoritesManagerProvider, locationManagerProvider, storeServiceProvider, toasterProvider);
      }

      private FavoriteStoreListAdapter getFavoriteStoreListAdapter() {
        return new FavoriteStoreListAdapter(toasterProvider.get(), favoritesManagerProvider.get(), locationManagerProvider.get(), mixpanelProvider.get());
      }

      private LoyaltyOverviewLoaderFactory getLoyaltyOverviewLoaderFactory() {
        return new LoyaltyOverviewLoaderFactory(applicationContextProvider, cimServiceProvider, settingsProvider);
      }

      private StoreHelper getStoreHelper() {
        return new StoreHelper(favoritesManagerProvider.get(), locationManagerProvider.get(), mixpanelProvider.get(), cimTrackerEventClientProvider.get(), toasterProvider.get());
      }
    }

    /**
     * Same contract as the Startscreen builder: a non-null seed is required before build, and
     * every build yields a new subcomponent.
     */
    private final class ResultViewActivitySubcomponentBuilder extends InjectorsModule_ResultViewActivity.ResultViewActivitySubcomponent.Builder {
      private ResultViewActivity seedInstance;

      @Override
      public void seedInstance(ResultViewActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_ResultViewActivity.ResultViewActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ResultViewActivity.class);
        return new ResultViewActivitySubcomponentImpl(seedInstance);
      }
    }

    /**
     * Same contract as the Startscreen builder: a non-null seed is required before build, and
     * every build yields a new subcomponent.
     */
    private final class FavoritesCheckServiceSubcomponentBuilder extends InjectorsModule_FavoritesCheckService.FavoritesCheckServiceSubcomponent.Builder {
      private FavoritesCheckService seedInstance;

      @Override
      public void seedInstance(FavoritesCheckService instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_FavoritesCheckService.FavoritesCheckServiceSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, FavoritesCheckService.class);
        return new FavoritesCheckServiceSubcomponentImpl(seedInstance);
      }
    }

    /**
     * This subcomponent has no fields; each inject call reads both values from the providers of
     * the enclosing components.
     */
    private final class FavoritesCheckServiceSubcomponentImpl implements InjectorsModule_FavoritesCheckService.FavoritesCheckServiceSubcomponent {
      private FavoritesCheckServiceSubcomponentImpl(FavoritesCheckService seedInstanceArg) {

      }

      @Override
      public void inject(FavoritesCheckService service) {
        injectFavoritesCheckService(service);
      }

      @CanIgnoreReturnValue
      private FavoritesCheckService injectFavoritesCheckService(FavoritesCheckService instance) {
        FavoritesCheckService_MembersInjector.injectFavoritesManager(instance, favoritesManagerProvider.get());
        FavoritesCheckService_MembersInjector.injectOfferService(instance, offerServiceProvider.get());
        return instance;
      }
    }

    private final class NotificationsReceiverSubcomponentImpl implements InjectorsModule_NotificationsReceiver.NotificationsReceiverSubcomponent {
      private NotificationsReceiverSubcomponentImpl(NotificationsReceiver seedInstanceArg) {

      }

      @Override
      public void inject(NotificationsReceiver receiver) {
        injectNotificationsReceiver(receiver);
      }
    }
  }
}
