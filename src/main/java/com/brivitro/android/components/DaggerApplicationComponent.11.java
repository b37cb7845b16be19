package com.brivitro.android.components;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.NavigationMenuActivity_MembersInjector;
import com.brivitro.android.activity.OfferListActivity;
import com.brivitro.android.activity.OfferListActivity_OfferListTab_MembersInjector;
import com.brivitro.android.activity.ShoppingListActivity;
import com.brivitro.android.activity.ShoppingListActivity_MembersInjector;
import com.brivitro.android.activity.StoreListActivity;
import com.brivitro.android.activity.StoreListActivity_StoreListFragment_MembersInjector;
import com.brivitro.android.activity.StoreListActivity_StoreListTab_MembersInjector;
import com.brivitro.android.adapter.ShoppingListAdapterFactory;
import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.fragment.CompanyFragment;
import com.brivitro.android.fragment.CompanyFragment_MembersInjector;
import com.brivitro.android.fragment.SearchProgressFragment;
import com.brivitro.android.fragment.SearchProgressFragment_MembersInjector;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.modules.InjectorsModule_CompanyFragment;
import com.brivitro.android.modules.InjectorsModule_OfferListTab;
import com.brivitro.android.modules.InjectorsModule_SearchProgressFragment;
import com.brivitro.android.modules.InjectorsModule_ShoppingListActivity;
import com.brivitro.android.modules.InjectorsModule_StoreListFragment;
import com.brivitro.android.modules.InjectorsModule_StoreListTab;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.offers.OfferPresenterFactory;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.store.CompanyStoresPreviewLoaderFactory;
import com.brivitro.android.store.QueryStoresBestHitsLoaderFactory;
import com.brivitro.android.store.QueryStoresNearByLoaderFactory;
import com.brivitro.android.store.QueryStoresNowOpenLoaderFactory;
import com.brivitro.android.store.StoreHelper;
import com.brivitro.android.store.StoreHelper_Factory;
import com.brivitro.android.store.StoresPresenterFactory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root implementation of ApplicationComponent. The application-wide bindings live in these
 * provider fields, and every nested subcomponent reads them directly, so all screens resolve
 * shared services through the same providers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> applicationContextProvider;
  private Provider<CimTrackerEventClient> cimTrackerEventClientProvider;
  private Provider<CompanyService> companyServiceProvider;
  private Provider<FavoritesManager> favoritesManagerProvider;
  private Provider<LocalBroadcastManager> localBroadcastManagerProvider;
  private Provider<LocationManager> locationManagerProvider;
  private Provider<Mixpanel> mixpanelProvider;
  private Provider<OEWATracker> oEWATrackerProvider;
  private Provider<OfferService> offerServiceProvider;
  private Provider<Permissions> permissionsProvider;
  private Provider<RuntimeToggles> runtimeTogglesProvider;
  private Provider<Settings> settingsProvider;
  private Provider<ShoppingListHelper> shoppingListHelperProvider;
  private Provider<StoreService> storeServiceProvider;
  private Provider<Toaster> toasterProvider;
  private Provider<Toggles> togglesProvider;
  private Provider<TrackingManager> trackingManagerProvider;

  /**
   * Subcomponent that adds a NotificationsManager binding on top of the application providers.
   * Only the classes nested in here can reach notificationsManagerProvider.
   */
  private final class CimBackendComponentImpl implements ApplicationComponent.CimBackendComponent {
    /**
     * This field is held here rather than on the outer component, so the NotificationsManager
     * binding is visible only to subcomponents nested inside this one.
     */
    private Provider<NotificationsManager> notificationsManagerProvider;

    /**
     * Injects StoreListActivity.StoreListTab. Several helpers receive providers rather than
     * instances, so those dependencies are resolved when the helper asks for them, not when the
     * tab is injected.
     */
    private final class StoreListTabSubcomponentImpl implements InjectorsModule_StoreListTab.StoreListTabSubcomponent {
      private Provider<StoreHelper> storeHelperProvider;

      /**
       * Each call builds a new factory around the shared providers. Context, StoreService and
       * LocationManager are fetched only when the factory calls get(), not here.
       */
      private QueryStoresBestHitsLoaderFactory getQueryStoresBestHitsLoaderFactory() {
        return new QueryStoresBestHitsLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      private QueryStoresNearByLoaderFactory getQueryStoresNearByLoaderFactory() {
        return new QueryStoresNearByLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      private QueryStoresNowOpenLoaderFactory getQueryStoresNowOpenLoaderFactory() {
        return new QueryStoresNowOpenLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      /**
       * The provider is created per subcomponent instance, so each tab injection path gets its own
       * StoreHelper provider. It is wired from the same application providers that
       * CompanyFragmentSubcomponentImpl uses.
       */
      private void initialize(final StoreListActivity.StoreListTab tab) {
        this.storeHelperProvider = StoreHelper_Factory.create(favoritesManagerProvider, locationManagerProvider, mixpanelProvider, cimTrackerEventClientProvider, toasterProvider);
      }

      @Override
      public void inject(StoreListActivity.StoreListTab tab) {
        injectStoreListTab(tab);
      }

      /**
       * Returns the same instance it was given, so callers may ignore the result.
       */
      @CanIgnoreReturnValue
      private StoreListActivity.StoreListTab injectStoreListTab(StoreListActivity.StoreListTab instance) {
        StoreListActivity_StoreListTab_MembersInjector.injectStoresPresenterFactory(instance, getStoresPresenterFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectAdapter(instance, getStoreAdapter());
        StoreListActivity_StoreListTab_MembersInjector.injectPopularStoresLoaderFactory(instance, getPopularStoresLoaderFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectStoresWithOffersLoaderFactory(instance, getStoresWithOffersLoaderFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectStoresNearByLoaderFactory(instance, getStoresNearByLoaderFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectStoreNowOpenLoaderFactory(instance, getStoreNowOpenLoaderFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectQueryStoresWithOffersLoaderFactory(instance, getQueryStoresWithOffersLoaderFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectQueryStoresBestHitsLoaderFactory(instance, getQueryStoresBestHitsLoaderFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectQueryStoresNearByLoaderFactory(instance, getQueryStoresNearByLoaderFactory());
        StoreListActivity_StoreListTab_MembersInjector.injectQueryStoresNowOpenLoaderFactory(instance, getQueryStoresNowOpenLoaderFactory());
        // From here on, values come from get() at injection time. Whether two injections receive
        // the same object depends on how each binding is scoped, not on this code.
        StoreListActivity_StoreListTab_MembersInjector.injectToaster(instance, toasterProvider.get());
        StoreListActivity_StoreListTab_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        StoreListActivity_StoreListTab_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        StoreListActivity_StoreListTab_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        StoreListActivity_StoreListTab_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        return instance;
      }
    }

    /**
     * Collects the tab before building. seedInstance must be called with a non-null tab before
     * build().
     */
    private final class StoreListTabSubcomponentBuilder extends InjectorsModule_StoreListTab.StoreListTabSubcomponent.Builder {
      private StoreListActivity.StoreListTab seedInstance;

      @Override
      public void seedInstance(StoreListActivity.StoreListTab tab) {
        // A null tab fails here with a NullPointerException, not later inside build().
        this.seedInstance = Preconditions.checkNotNull(tab);
      }

      @Override
      public InjectorsModule_StoreListTab.StoreListTabSubcomponent build() {
        // If seedInstance was never called, build() throws instead of creating a subcomponent with
        // no seed.
        Preconditions.checkBuilderRequirement(seedInstance, StoreListActivity.StoreListTab.class);
        return new StoreListTabSubcomponentImpl(seedInstance);
      }
    }

    private final class StoreListFragmentSubcomponentImpl implements InjectorsModule_StoreListFragment.StoreListFragmentSubcomponent {
      private StoreListFragmentSubcomponentImpl(StoreListActivity.StoreListFragment fragment) {
      }

      @Override
      public void inject(StoreListActivity.StoreListFragment fragment) {
        injectStoreListFragment(fragment);
      }

      /**
       * Only the two tracker fields are set. Any other members of StoreListFragment are left as
       * they were.
       */
      @CanIgnoreReturnValue
      private StoreListActivity.StoreListFragment injectStoreListFragment(StoreListActivity.StoreListFragment instance) {
        StoreListActivity_StoreListFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        StoreListActivity_StoreListFragment_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class StoreListFragmentSubcomponentBuilder extends InjectorsModule_StoreListFragment.StoreListFragmentSubcomponent.Builder {
      private StoreListActivity.StoreListFragment seedInstance;

      @Override
      public void seedInstance(StoreListActivity.StoreListFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_StoreListFragment.StoreListFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, StoreListActivity.StoreListFragment.class);
        return new StoreListFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class ShoppingListActivitySubcomponentImpl implements InjectorsModule_ShoppingListActivity.ShoppingListActivitySubcomponent {
      private ShoppingListActivitySubcomponentImpl(ShoppingListActivity activity) {
      }

      /**
       * The adapter factory gets providers, so MixPanel, OfferService and the other values are
       * looked up when the factory uses them. Each injection creates a new factory.
       */
      private ShoppingListAdapterFactory getShoppingListAdapterFactory() {
        return new ShoppingListAdapterFactory(mixpanelProvider, locationManagerProvider, offerServiceProvider, toasterProvider, shoppingListHelperProvider, runtimeTogglesProvider);
      }

      @Override
      public void inject(ShoppingListActivity activity) {
        injectShoppingListActivity(activity);
      }

      @CanIgnoreReturnValue
      private ShoppingListActivity injectShoppingListActivity(ShoppingListActivity instance) {
        // Superclass members are injected before subclass ones. BaseActivity fields come first,
        // then NavigationMenuActivity, then ShoppingListActivity. Keep that order when adding
        // fields, so each level sees its parent's fields already set.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        // BaseActivity and NavigationMenuActivity each receive their own Mixpanel value, so get()
        // is called once for each field.
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
        // notificationsManagerProvider is the field of the enclosing CimBackendComponentImpl, not
        // of the application component.
        NavigationMenuActivity_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
        NavigationMenuActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        NavigationMenuActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        ShoppingListActivity_MembersInjector.injectShoppingListAdapterFactory(instance, getShoppingListAdapterFactory());
        ShoppingListActivity_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class ShoppingListActivitySubcomponentBuilder extends InjectorsModule_ShoppingListActivity.ShoppingListActivitySubcomponent.Builder {
      private ShoppingListActivity seedInstance;

      @Override
      public void seedInstance(ShoppingListActivity activity) {
        this.seedInstance = Preconditions.checkNotNull(activity);
      }

      @Override
      public InjectorsModule_ShoppingListActivity.ShoppingListActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ShoppingListActivity.class);
        return new ShoppingListActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class OfferListTabSubcomponentImpl implements InjectorsModule_OfferListTab.OfferListTabSubcomponent {
      private OfferListTabSubcomponentImpl(OfferListActivity.OfferListTab tab) {
      }

      /**
       * A new OffersLoaderFactory is built for every tab injection. The same construction is
       * repeated in CompanyFragmentSubcomponentImpl.
       */
      private OffersLoaderFactory getOffersLoaderFactory() {
        return new OffersLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private OfferPresenterFactory getOfferPresenterFactory() {
        return new OfferPresenterFactory(toasterProvider);
      }

      @Override
      public void inject(OfferListActivity.OfferListTab tab) {
        injectOfferListTab(tab);
      }

      @CanIgnoreReturnValue
      private OfferListActivity.OfferListTab injectOfferListTab(OfferListActivity.OfferListTab instance) {
        OfferListActivity_OfferListTab_MembersInjector.injectOffersLoaderFactory(instance, getOffersLoaderFactory());
        OfferListActivity_OfferListTab_MembersInjector.injectOfferPresenterFactory(instance, getOfferPresenterFactory());
        OfferListActivity_OfferListTab_MembersInjector.injectToaster(instance, toasterProvider.get());
        OfferListActivity_OfferListTab_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        OfferListActivity_OfferListTab_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        OfferListActivity_OfferListTab_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        return instance;
      }
    }

    private final class OfferListTabSubcomponentBuilder extends InjectorsModule_OfferListTab.OfferListTabSubcomponent.Builder {
      private OfferListActivity.OfferListTab seedInstance;

      @Override
      public void seedInstance(OfferListActivity.OfferListTab tab) {
        this.seedInstance = Preconditions.checkNotNull(tab);
      }

      @Override
      public InjectorsModule_OfferListTab.OfferListTabSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, OfferListActivity.OfferListTab.class);
        return new OfferListTabSubcomponentImpl(seedInstance);
      }
    }

    private final class CompanyFragmentSubcomponentImpl implements InjectorsModule_CompanyFragment.CompanyFragmentSubcomponent {
      /**
       * Set by initialize() from the constructor, so it is non-null before inject() can run.
       */
      private Provider<StoreHelper> storeHelperProvider;

      /**
       * initialize() must run before any getter below. getStoresPresenterFactory() reads
       * storeHelperProvider.
       */
      private CompanyFragmentSubcomponentImpl(CompanyFragment fragment) {
        initialize(fragment);
      }

      /**
       * Unlike the loader factories, the adapter receives resolved instances. FavoritesManager and
       * RuntimeToggles are fetched once, when the fragment is injected.
       */
      private StoreAdapter getStoreAdapter() {
        return new StoreAdapter(favoritesManagerProvider.get(), runtimeTogglesProvider.get());
      }

      /**
       * Hands the per-subcomponent StoreHelper provider to the presenter factory. A StoreHelper is
       * obtained only when that factory asks for one.
       */
      private StoresPresenterFactory getStoresPresenterFactory() {
        return new StoresPresenterFactory(storeHelperProvider);
      }

      private OfferPresenterFactory getOfferPresenterFactory() {
        return new OfferPresenterFactory(toasterProvider);
      }

      private OffersLoaderFactory getOffersLoaderFactory() {
        return new OffersLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private CompanyStoresPreviewLoaderFactory getCompanyStoresPreviewLoaderFactory() {
        return new CompanyStoresPreviewLoaderFactory(applicationContextProvider, storeServiceProvider, locationManagerProvider);
      }

      /**
       * Builds the StoreHelper provider from five application-level providers. The fragment
       * parameter is not read.
       */
      private void initialize(final CompanyFragment fragment) {
        this.storeHelperProvider = StoreHelper_Factory.create(favoritesManagerProvider, locationManagerProvider, mixpanelProvider, cimTrackerEventClientProvider, toasterProvider);
      }

      @Override
      public void inject(CompanyFragment fragment) {
        injectCompanyFragment(fragment);
      }

      /**
       * Sets twelve fields in a fixed order. A new StoreAdapter, presenter factories and loader
       * factories are built on each call, while the remaining values come from provider get()
       * calls.
       */
      @CanIgnoreReturnValue
      private CompanyFragment injectCompanyFragment(CompanyFragment instance) {
        CompanyFragment_MembersInjector.injectStoreAdapter(instance, getStoreAdapter());
        CompanyFragment_MembersInjector.injectStoresPresenterFactory(instance, getStoresPresenterFactory());
        CompanyFragment_MembersInjector.injectOfferPresenterFactory(instance, getOfferPresenterFactory());
        CompanyFragment_MembersInjector.injectOffersLoaderFactory(instance, getOffersLoaderFactory());
        // The storesLoaderFactory field receives the company preview loader factory, not one of
        // the store-list query factories.
        CompanyFragment_MembersInjector.injectStoresLoaderFactory(instance, getCompanyStoresPreviewLoaderFactory());
        CompanyFragment_MembersInjector.injectToaster(instance, toasterProvider.get());
        CompanyFragment_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        CompanyFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        CompanyFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        CompanyFragment_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        CompanyFragment_MembersInjector.injectOfferService(instance, offerServiceProvider.get());
        CompanyFragment_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class CompanyFragmentSubcomponentBuilder extends InjectorsModule_CompanyFragment.CompanyFragmentSubcomponent.Builder {
      private CompanyFragment seedInstance;

      @Override
      public void seedInstance(CompanyFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_CompanyFragment.CompanyFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, CompanyFragment.class);
        return new CompanyFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class SearchProgressFragmentSubcomponentImpl implements InjectorsModule_SearchProgressFragment.SearchProgressFragmentSubcomponent {
      private SearchProgressFragmentSubcomponentImpl(SearchProgressFragment fragment) {
      }

      @Override
      public void inject(SearchProgressFragment fragment) {
        injectSearchProgressFragment(fragment);
      }

      @CanIgnoreReturnValue
      private SearchProgressFragment injectSearchProgressFragment(SearchProgressFragment instance) {
        // Only LocationManager and CompanyService are set on this fragment. Both are resolved at
        // injection time.
        SearchProgressFragment_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        SearchProgressFragment_MembersInjector.injectCompanyService(instance, companyServiceProvider.get());
        return instance;
      }
    }

    /**
     * Holds the fragment handed to this builder before a subcomponent is created.
     */
    private final class SearchProgressFragmentSubcomponentBuilder extends InjectorsModule_SearchProgressFragment.SearchProgressFragmentSubcomponent.Builder {
      private SearchProgressFragment seedInstance;
    }
  }
}
