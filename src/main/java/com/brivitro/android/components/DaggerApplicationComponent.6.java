package com.brivitro.android.components;
import android.content.Context;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.brivitro.android.activity.startscreen.AdPresenterFactory;
import com.brivitro.android.activity.startscreen.BrochureHistoryFragment;
import com.brivitro.android.activity.startscreen.BrochureHistoryFragment_MembersInjector;
import com.brivitro.android.activity.startscreen.BrochurestreamFragment;
import com.brivitro.android.activity.startscreen.BrochurestreamFragment_MembersInjector;
import com.brivitro.android.activity.startscreen.BrochurestreamTabFragment;
import com.brivitro.android.activity.startscreen.BrochurestreamTabFragment_MembersInjector;
import com.brivitro.android.activity.startscreen.FavoriteStoresLoaderFactory;
import com.brivitro.android.activity.startscreen.StorefilterContentAdapterFactory;
import com.brivitro.android.activity.startscreen.StorefilterFragment;
import com.brivitro.android.activity.startscreen.StorefilterFragment_MembersInjector;
import com.brivitro.android.activity.startscreen.StorefilterPresenterFactory;
import com.brivitro.android.adapter.FavoriteStoreListAdapter;
import com.brivitro.android.favorites.FavoritesSyncService;
import com.brivitro.android.favorites.FavoritesSyncService_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.modules.InjectorsModule_BrochureHistoryFragment;
import com.brivitro.android.modules.InjectorsModule_BrochurestreamFragment;
import com.brivitro.android.modules.InjectorsModule_FavoritesSyncService;
import com.brivitro.android.modules.InjectorsModule_OffersGridFragment;
import com.brivitro.android.modules.InjectorsModule_RelatedBrochures;
import com.brivitro.android.modules.InjectorsModule_StorefilterFragment;
import com.brivitro.android.modules.InjectorsModule_ThirdPartyWebviewFragment;
import com.brivitro.android.next_brochure_view.RelatedBrochures;
import com.brivitro.android.next_brochure_view.RelatedBrochuresLoaderFactory;
import com.brivitro.android.next_brochure_view.RelatedBrochures_MembersInjector;
import com.brivitro.android.offers.BrochureLoaderFactory;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory_Factory;
import com.brivitro.android.uri_matching.AppUriMatcher;
import com.brivitro.android.webview.ThirdPartyWebviewFragment;
import com.brivitro.android.webview.ThirdPartyWebviewFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide injector. It holds one Provider per shared dependency and hands these to the
 * per-screen subcomponents nested below, which read the fields directly.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * These provider fields are not final, so each must be assigned before any subcomponent injects;
   * calling get() on an unassigned field throws NullPointerException.
   */
  private Provider<Context> applicationContextProvider;

  private Provider<Settings> settingsProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<OfferService> offerServiceProvider;

  private Provider<CompanyService> companyServiceProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<RuntimeToggles> runtimeTogglesProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<Mixpanel> mixpanelProvider;

  private Provider<OEWATracker> oEWATrackerProvider;

  private Provider<FavoritesManager> favoritesManagerProvider;

  private Provider<StoreService> storeServiceProvider;

  private Provider<Toaster> toasterProvider;

  private Provider<android.webkit.CookieManager> webkitCookieManagerProvider;

  private Provider<AppSettings> appSettingsProvider;

  private Provider<PageImpressionManager> pageImpressionManagerProvider;

  private Provider<Toggles> togglesProvider;

  private Provider<AppUriMatcher> appUriMatcherProvider;

  private Provider<Permissions> permissionsProvider;

  /**
   * Inner, non-static class, so every nested subcomponent resolves against the enclosing
   * component's providers at inject time, not when the subcomponent is built.
   */
  private final class CimBackendComponentImpl implements CimBackendComponent {
    private final class FavoritesSyncServiceSubcomponentImpl
        implements InjectorsModule_FavoritesSyncService.FavoritesSyncServiceSubcomponent {
      /**
       * The seeded service is not kept, so this subcomponent holds no per-instance state and
       * injects whatever FavoritesSyncService is passed to inject().
       */
      private FavoritesSyncServiceSubcomponentImpl(FavoritesSyncService service) {}
      @Override
      public void inject(FavoritesSyncService service) {
        injectFavoritesSyncService(service);
      }

      /**
       * Returns the same instance it was given; the annotation lets inject() drop the result
       * without an Error Prone warning.
       */
      @CanIgnoreReturnValue
      private FavoritesSyncService injectFavoritesSyncService(FavoritesSyncService instance) {
        // Resolved on every call, so injecting the same service twice stores whatever the provider
        // yields at that moment.
        FavoritesSyncService_MembersInjector.injectFavoritesManager(instance, favoritesManagerProvider.get());
        return instance;
      }
    }

    /**
     * seedInstance must be called before build; the same pattern holds for every builder below.
     */
    private final class FavoritesSyncServiceSubcomponentBuilder extends InjectorsModule_FavoritesSyncService.FavoritesSyncServiceSubcomponent.Builder {
      private FavoritesSyncService seedInstance;

      @Override
      public void seedInstance(FavoritesSyncService service) {
        // Rejects null at once with NullPointerException instead of failing later during
        // injection.
        this.seedInstance = Preconditions.checkNotNull(service);
      }

      @Override
      public InjectorsModule_FavoritesSyncService.FavoritesSyncServiceSubcomponent build() {
        // Throws IllegalStateException if seedInstance was never called, so an unseeded build
        // never yields a subcomponent.
        Preconditions.checkBuilderRequirement(seedInstance, FavoritesSyncService.class);
        return new FavoritesSyncServiceSubcomponentImpl(seedInstance);
      }
    }

    private final class StorefilterFragmentSubcomponentImpl
        implements InjectorsModule_StorefilterFragment.StorefilterFragmentSubcomponent {
      private StorefilterFragmentSubcomponentImpl(StorefilterFragment fragment) {}
      @Override
      public void inject(StorefilterFragment fragment) {
        injectStorefilterFragment(fragment);
      }

      @CanIgnoreReturnValue
      private StorefilterFragment injectStorefilterFragment(StorefilterFragment instance) {
        StorefilterFragment_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        // The adapter is built with concrete values resolved now. The factories below receive
        // providers instead and resolve them later.
        StorefilterFragment_MembersInjector.injectFavoriteStoreListAdapter(instance, getFavoriteStoreListAdapter());
        StorefilterFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        StorefilterFragment_MembersInjector.injectFavoriteStoresLoaderFactory(instance, getFavoriteStoresLoaderFactory());
        // getStorefilterContentAdapterFactory builds a new object per call. This field and the one
        // set by injectStorefilterContentAdapterFactory therefore receive two distinct factories
        // backed by the same providers.
        StorefilterFragment_MembersInjector.injectContentAdapterFactory(instance, getStorefilterContentAdapterFactory());
        StorefilterFragment_MembersInjector.injectStorefilterPresenterFactory(instance, getStorefilterPresenterFactory());
        StorefilterFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        StorefilterFragment_MembersInjector.injectStorefilterContentAdapterFactory(instance, getStorefilterContentAdapterFactory());
        StorefilterFragment_MembersInjector.injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
        return instance;
      }

      /**
       * A fresh adapter per injection; if any of the four providers fails, injection of the
       * fragment fails with it.
       */
      private FavoriteStoreListAdapter getFavoriteStoreListAdapter() {
        return new FavoriteStoreListAdapter(toasterProvider.get(), favoritesManagerProvider.get(), locationManagerProvider.get(), mixpanelProvider.get());
      }

      private FavoriteStoresLoaderFactory getFavoriteStoresLoaderFactory() {
        // Passes providers rather than values, so nothing here is resolved until the factory
        // itself calls get().
        return new FavoriteStoresLoaderFactory(applicationContextProvider, favoritesManagerProvider, locationManagerProvider, storeServiceProvider, toasterProvider);
      }

      private StorefilterContentAdapterFactory getStorefilterContentAdapterFactory() {
        return new StorefilterContentAdapterFactory(databaseHelperProvider, runtimeTogglesProvider, offerServiceProvider, locationManagerProvider, trackingManagerProvider, mixpanelProvider);
      }

      private StorefilterPresenterFactory getStorefilterPresenterFactory() {
        // Only provider references are handed over; building this factory resolves none of the
        // nine dependencies.
        return new StorefilterPresenterFactory(settingsProvider, trackingManagerProvider, offerServiceProvider, companyServiceProvider, locationManagerProvider, runtimeTogglesProvider, databaseHelperProvider, mixpanelProvider, oEWATrackerProvider);
      }
    }

    private final class StorefilterFragmentSubcomponentBuilder extends InjectorsModule_StorefilterFragment.StorefilterFragmentSubcomponent.Builder {
      private StorefilterFragment seedInstance;

      @Override
      public void seedInstance(StorefilterFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_StorefilterFragment.StorefilterFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, StorefilterFragment.class);
        return new StorefilterFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class BrochurestreamTabFragmentSubcomponentImpl
        implements InjectorsModule_OffersGridFragment.BrochurestreamTabFragmentSubcomponent {
      /**
       * Created once per subcomponent in initialize and shared by every AdPresenterFactory this
       * subcomponent builds.
       */
      private Provider<ActivityNavigationUriMatcherListenerFactory> activityNavigationUriMatcherListenerFactoryProvider;

      private BrochurestreamTabFragmentSubcomponentImpl(BrochurestreamTabFragment fragment) {

        // Must run in the constructor, before any inject call; otherwise getAdPresenterFactory
        // would pass a null provider.
        initialize(fragment);

      }

      private void initialize(final BrochurestreamTabFragment fragment) {
        // Wraps the outer providers without calling get(), so building this subcomponent resolves
        // none of the location, offer, settings, permission or toggle dependencies.
        this.activityNavigationUriMatcherListenerFactoryProvider = ActivityNavigationUriMatcherListenerFactory_Factory.create(locationManagerProvider, offerServiceProvider, settingsProvider, permissionsProvider, runtimeTogglesProvider);
      }

      @Override
      public void inject(BrochurestreamTabFragment fragment) {
        injectBrochurestreamTabFragment(fragment);
      }

      @CanIgnoreReturnValue
      private BrochurestreamTabFragment injectBrochurestreamTabFragment(BrochurestreamTabFragment instance) {
        // Direct dependencies are fetched from the providers at inject time. The three factory
        // getters below each return a new object per injection.
        BrochurestreamTabFragment_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        BrochurestreamTabFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BrochurestreamTabFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        BrochurestreamTabFragment_MembersInjector.injectAdPresenterFactory(instance, getAdPresenterFactory());
        BrochurestreamTabFragment_MembersInjector.injectBrochureLoaderFactory(instance, getBrochureLoaderFactory());
        BrochurestreamTabFragment_MembersInjector.injectToaster(instance, toasterProvider.get());
        BrochurestreamTabFragment_MembersInjector.injectOffersLoaderFactory(instance, getOffersLoaderFactory());
        return instance;
      }

      private AdPresenterFactory getAdPresenterFactory() {
        // The toggles and URI matcher are passed as providers too, so AdPresenterFactory resolves
        // all three of its inputs lazily.
        return new AdPresenterFactory(togglesProvider, activityNavigationUriMatcherListenerFactoryProvider, appUriMatcherProvider);
      }

      private BrochureLoaderFactory getBrochureLoaderFactory() {
        // Takes the same three providers as the offers loader factory below but is a separate
        // object.
        return new BrochureLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private OffersLoaderFactory getOffersLoaderFactory() {
        return new OffersLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }
    }

    private final class BrochurestreamTabFragmentSubcomponentBuilder extends InjectorsModule_OffersGridFragment.BrochurestreamTabFragmentSubcomponent.Builder {
      private BrochurestreamTabFragment seedInstance;

      @Override
      public void seedInstance(BrochurestreamTabFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_OffersGridFragment.BrochurestreamTabFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochurestreamTabFragment.class);
        return new BrochurestreamTabFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class BrochurestreamFragmentSubcomponentImpl
        implements InjectorsModule_BrochurestreamFragment.BrochurestreamFragmentSubcomponent {
      /**
       * No per-instance state is kept; all four fields come from the enclosing component's
       * providers on each inject call.
       */
      private BrochurestreamFragmentSubcomponentImpl(BrochurestreamFragment fragment) {}
      @Override
      public void inject(BrochurestreamFragment fragment) {
        injectBrochurestreamFragment(fragment);
      }

      @CanIgnoreReturnValue
      private BrochurestreamFragment injectBrochurestreamFragment(BrochurestreamFragment instance) {
        BrochurestreamFragment_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        BrochurestreamFragment_MembersInjector.injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
        BrochurestreamFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BrochurestreamFragment_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class BrochurestreamFragmentSubcomponentBuilder extends InjectorsModule_BrochurestreamFragment.BrochurestreamFragmentSubcomponent.Builder {
      private BrochurestreamFragment seedInstance;

      @Override
      public void seedInstance(BrochurestreamFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_BrochurestreamFragment.BrochurestreamFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochurestreamFragment.class);
        return new BrochurestreamFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class ThirdPartyWebviewFragmentSubcomponentImpl
        implements InjectorsModule_ThirdPartyWebviewFragment.ThirdPartyWebviewFragmentSubcomponent {
      /**
       * No per-instance state is kept; the cookie manager and both settings objects are resolved
       * from the enclosing providers on each inject call.
       */
      private ThirdPartyWebviewFragmentSubcomponentImpl(ThirdPartyWebviewFragment fragment) {}
      @Override
      public void inject(ThirdPartyWebviewFragment fragment) {
        injectThirdPartyWebviewFragment(fragment);
      }

      @CanIgnoreReturnValue
      private ThirdPartyWebviewFragment injectThirdPartyWebviewFragment(ThirdPartyWebviewFragment instance) {
        ThirdPartyWebviewFragment_MembersInjector.injectCookieManager(instance, webkitCookieManagerProvider.get());
        ThirdPartyWebviewFragment_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
        ThirdPartyWebviewFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
        ThirdPartyWebviewFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        ThirdPartyWebviewFragment_MembersInjector.injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
        return instance;
      }
    }

    private final class ThirdPartyWebviewFragmentSubcomponentBuilder extends InjectorsModule_ThirdPartyWebviewFragment.ThirdPartyWebviewFragmentSubcomponent.Builder {
      private ThirdPartyWebviewFragment seedInstance;

      @Override
      public void seedInstance(ThirdPartyWebviewFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_ThirdPartyWebviewFragment.ThirdPartyWebviewFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ThirdPartyWebviewFragment.class);
        return new ThirdPartyWebviewFragmentSubcomponentImpl(seedInstance);
      }
    }

    private final class RelatedBrochuresSubcomponentImpl
        implements InjectorsModule_RelatedBrochures.RelatedBrochuresSubcomponent {
      /**
       * No per-instance state is kept; the loader factory is rebuilt on every injection.
       */
      private RelatedBrochuresSubcomponentImpl(RelatedBrochures brochures) {}
      @Override
      public void inject(RelatedBrochures brochures) {
        injectRelatedBrochures(brochures);
      }

      @CanIgnoreReturnValue
      private RelatedBrochures injectRelatedBrochures(RelatedBrochures instance) {
        RelatedBrochures_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        RelatedBrochures_MembersInjector.injectLoaderFactory(instance, getRelatedBrochuresLoaderFactory());
        RelatedBrochures_MembersInjector.injectToaster(instance, toasterProvider.get());
        RelatedBrochures_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        return instance;
      }

      private RelatedBrochuresLoaderFactory getRelatedBrochuresLoaderFactory() {
        // Adds runtime toggles to the context, offer and location providers used by the other
        // loader factories; none of the four is resolved here.
        return new RelatedBrochuresLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider, runtimeTogglesProvider);
      }
    }

    private final class BrochureHistoryFragmentSubcomponentImpl
        implements InjectorsModule_BrochureHistoryFragment.BrochureHistoryFragmentSubcomponent {
      /**
       * No per-instance state is kept; all eight fields come from the enclosing component's
       * providers on each inject call.
       */
      private BrochureHistoryFragmentSubcomponentImpl(BrochureHistoryFragment fragment) {}
      @Override
      public void inject(BrochureHistoryFragment fragment) {
        injectBrochureHistoryFragment(fragment);
      }

      @CanIgnoreReturnValue
      private BrochureHistoryFragment injectBrochureHistoryFragment(BrochureHistoryFragment instance) {
        BrochureHistoryFragment_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
        BrochureHistoryFragment_MembersInjector.injectOfferService(instance, offerServiceProvider.get());
        BrochureHistoryFragment_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        BrochureHistoryFragment_MembersInjector.injectToaster(instance, toasterProvider.get());
        BrochureHistoryFragment_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        BrochureHistoryFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        BrochureHistoryFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BrochureHistoryFragment_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class BrochureHistoryFragmentSubcomponentBuilder extends InjectorsModule_BrochureHistoryFragment.BrochureHistoryFragmentSubcomponent.Builder {
      private BrochureHistoryFragment seedInstance;

      @Override
      public void seedInstance(BrochureHistoryFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public InjectorsModule_BrochureHistoryFragment.BrochureHistoryFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochureHistoryFragment.class);
        return new BrochureHistoryFragmentSubcomponentImpl(seedInstance);
      }
    }
  }
}
