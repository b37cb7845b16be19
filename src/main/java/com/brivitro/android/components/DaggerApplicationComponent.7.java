package com.brivitro.android.components;

import android.content.Context;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.BrochureLoadErrorActivity;
import com.brivitro.android.activity.BrochureLoadErrorActivity_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.loyalty.LoyaltyBackend_AchievementPopupListenerFactory;
import com.brivitro.android.loyalty.LoyaltyOverviewLoaderFactory;
import com.brivitro.android.loyalty.LoyaltyTransferActivity;
import com.brivitro.android.loyalty.LoyaltyTransferPresenterFactory;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.modules.InjectorsModule_BrochureFragment;
import com.brivitro.android.modules.InjectorsModule_BrochureLoadErrorActivity;
import com.brivitro.android.modules.InjectorsModule_BrochurePager;
import com.brivitro.android.modules.InjectorsModule_BrochureStoremap;
import com.brivitro.android.modules.InjectorsModule_LoyaltyTransferActivity;
import com.brivitro.android.modules.InjectorsModule_NextBrochureActivity;
import com.brivitro.android.modules.InjectorsModule_RelatedBrochures;
import com.brivitro.android.next_brochure_view.BrochureActivity;
import com.brivitro.android.next_brochure_view.BrochureFragment;
import com.brivitro.android.next_brochure_view.BrochureFragment_MembersInjector;
import com.brivitro.android.next_brochure_view.BrochurePager;
import com.brivitro.android.next_brochure_view.BrochurePagerPresenter;
import com.brivitro.android.next_brochure_view.BrochurePager_MembersInjector;
import com.brivitro.android.next_brochure_view.BrochureStoremap;
import com.brivitro.android.next_brochure_view.BrochureStoremap_MembersInjector;
import com.brivitro.android.next_brochure_view.NextRelatedBrochureLoaderFactory;
import com.brivitro.android.next_brochure_view.RelatedBrochures;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.SearchSuggestionsAdapter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Top-level object graph. Each binding is held as a Provider and read with get() only when a
 * target is injected, so nothing here is resolved when the component is built.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<PageImpressionManager> pageImpressionManagerProvider;

  private Provider<Mixpanel> mixpanelProvider;

  private Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private Provider<RuntimeToggles> runtimeTogglesProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<OfferService> offerServiceProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<Settings> settingsProvider;

  private Provider<StoreService> storeServiceProvider;

  private Provider<FavoritesManager> favoritesManagerProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<Context> applicationContextProvider;

  private Provider<OEWATracker> oEWATrackerProvider;

  private Provider<Toaster> toasterProvider;

  private Provider<Permissions> permissionsProvider;

  private Provider<UrlService> urlServiceProvider;

  private Provider<ShoppingListHelper> shoppingListHelperProvider;

  private Provider<Toggles> togglesProvider;

  /**
   * Non-static inner class, so every subcomponent below reads the outer component's providers
   * directly. The CIM, loyalty and search suggestion providers exist only at this level, so
   * targets needing them must be injected through this class.
   */
  private final class CimBackendComponentImpl implements ApplicationComponent.CimBackendComponent {
    private Provider<CimService> cimServiceProvider;

    private Provider<LoyaltyBackend> loyaltyBackendProvider;

    private Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

    private final class BrochureFragmentSubcomponentBuilder
        extends InjectorsModule_BrochureFragment.BrochureFragmentSubcomponent.Builder {
      private BrochureFragment seedInstance;

      /**
       * Null is rejected here, at the point it is passed, rather than later inside build().
       */
      @Override
      public void seedInstance(BrochureFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }

      /**
       * build() throws if seedInstance was never called, so a builder cannot produce a
       * subcomponent without its target.
       */
      @Override
      public InjectorsModule_BrochureFragment.BrochureFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochureFragment.class);
        return new BrochureFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * One subcomponent per fragment being injected. The fragment passed in is not kept; only
     * inject() touches the target.
     */
    private final class BrochureFragmentSubcomponentImpl
        implements InjectorsModule_BrochureFragment.BrochureFragmentSubcomponent {
      private BrochureFragmentSubcomponentImpl(BrochureFragment fragment) {

      }

      /**
       * A new factory is made on every call and holds the providers rather than resolved values,
       * so loaders it creates read the services when they run, not when the fragment is injected.
       */
      private com.brivitro.android.next_brochure_view.BrochureLoaderFactory
          getBrochureLoaderFactory() {
        return new com.brivitro.android.next_brochure_view.BrochureLoaderFactory(offerServiceProvider, locationManagerProvider);
      }

      private NextRelatedBrochureLoaderFactory getNextRelatedBrochureLoaderFactory() {
        return new NextRelatedBrochureLoaderFactory(offerServiceProvider, locationManagerProvider, runtimeTogglesProvider);
      }

      /**
       * Mixes outer providers (context, settings) with the CIM provider owned by
       * CimBackendComponentImpl; this is why it is built here and not on the outer component.
       */
      private LoyaltyOverviewLoaderFactory getLoyaltyOverviewLoaderFactory() {
        return new LoyaltyOverviewLoaderFactory(applicationContextProvider, cimServiceProvider, settingsProvider);
      }

      private LoyaltyBackend_AchievementPopupListenerFactory getLoyaltyBackend_AchievementPopupListenerFactory() {
        return new LoyaltyBackend_AchievementPopupListenerFactory(settingsProvider);
      }

      @Override
      public void inject(BrochureFragment fragment) {
        injectBrochureFragment(fragment);
      }

      /**
       * Returns the same instance it received. inject() ignores it, which the annotation permits.
       */
      @CanIgnoreReturnValue
      private BrochureFragment injectBrochureFragment(BrochureFragment instance) {
        // Factory-typed members get fresh factory objects, while service members get the value
        // from get() at this moment.
        BrochureFragment_MembersInjector.injectBrochureLoaderFactory(instance, getBrochureLoaderFactory());
        BrochureFragment_MembersInjector.injectNextRelatedBrochureLoaderFactory(instance, getNextRelatedBrochureLoaderFactory());
        BrochureFragment_MembersInjector.injectOfferService(instance, offerServiceProvider.get());
        BrochureFragment_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        BrochureFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
        BrochureFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BrochureFragment_MembersInjector.injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
        BrochureFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        BrochureFragment_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        BrochureFragment_MembersInjector.injectToaster(instance, toasterProvider.get());
        BrochureFragment_MembersInjector.injectLoyaltyOverviewLoaderFactory(instance, getLoyaltyOverviewLoaderFactory());
        BrochureFragment_MembersInjector.injectDatabaseHelper(instance, databaseHelperProvider.get());
        BrochureFragment_MembersInjector.injectLoyaltyBackend(instance, loyaltyBackendProvider.get());
        BrochureFragment_MembersInjector.injectLoyaltyAchievementPopupListenerFactory(instance, getLoyaltyBackend_AchievementPopupListenerFactory());
        return instance;
      }
    }

    private final class BrochurePagerSubcomponentBuilder
        extends InjectorsModule_BrochurePager.BrochurePagerSubcomponent.Builder {
      private BrochurePager seedInstance;

      @Override
      public void seedInstance(BrochurePager seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }

      @Override
      public InjectorsModule_BrochurePager.BrochurePagerSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochurePager.class);
        return new BrochurePagerSubcomponentImpl(seedInstance);
      }
    }

    private final class BrochurePagerSubcomponentImpl
        implements InjectorsModule_BrochurePager.BrochurePagerSubcomponent {
      private BrochurePagerSubcomponentImpl(BrochurePager pager) {

      }

      /**
       * Builds a new presenter with its own new SessionTimer on each call, so no two pagers share
       * a presenter or timer. All other arguments are resolved once, here, and passed as plain
       * values.
       */
      private BrochurePagerPresenter getBrochurePagerPresenter() {
        return new BrochurePagerPresenter(new SessionTimer(), settingsProvider.get(), urlServiceProvider.get(), cimTrackerEventClientProvider.get(), shoppingListHelperProvider.get(), loyaltyBackendProvider.get(), toasterProvider.get(), mixpanelProvider.get(), trackingManagerProvider.get());
      }

      private LoyaltyBackend_AchievementPopupListenerFactory getLoyaltyBackend_AchievementPopupListenerFactory() {
        return new LoyaltyBackend_AchievementPopupListenerFactory(settingsProvider);
      }

      @Override
      public void inject(BrochurePager pager) {
        injectBrochurePager(pager);
      }

      @CanIgnoreReturnValue
      private BrochurePager injectBrochurePager(BrochurePager instance) {
        BrochurePager_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        BrochurePager_MembersInjector.injectToaster(instance, toasterProvider.get());
        BrochurePager_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BrochurePager_MembersInjector.injectUrlService(instance, urlServiceProvider.get());
        BrochurePager_MembersInjector.injectShoppingListHelper(instance, shoppingListHelperProvider.get());
        BrochurePager_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        // The pager receives a presenter built for this inject call, not one shared through a
        // provider.
        BrochurePager_MembersInjector.injectPresenter(instance, getBrochurePagerPresenter());
        BrochurePager_MembersInjector.injectToggles(instance, togglesProvider.get());
        // Built again here rather than shared with BrochureFragmentSubcomponentImpl, so the
        // fragment and the pager each hold a separate listener factory.
        BrochurePager_MembersInjector.injectLoyaltyAchievementPopupListenerFactory(instance, getLoyaltyBackend_AchievementPopupListenerFactory());
        return instance;
      }
    }

    private final class BrochureStoremapSubcomponentBuilder
        extends InjectorsModule_BrochureStoremap.BrochureStoremapSubcomponent.Builder {
      private BrochureStoremap seedInstance;

      @Override
      public void seedInstance(BrochureStoremap seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }

      @Override
      public InjectorsModule_BrochureStoremap.BrochureStoremapSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochureStoremap.class);
        return new BrochureStoremapSubcomponentImpl(seedInstance);
      }
    }

    private final class BrochureStoremapSubcomponentImpl
        implements InjectorsModule_BrochureStoremap.BrochureStoremapSubcomponent {
      private BrochureStoremapSubcomponentImpl(BrochureStoremap storemap) {

      }

      @Override
      public void inject(BrochureStoremap storemap) {
        injectBrochureStoremap(storemap);
      }

      @CanIgnoreReturnValue
      private BrochureStoremap injectBrochureStoremap(BrochureStoremap instance) {
        BrochureStoremap_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        BrochureStoremap_MembersInjector.injectStoreService(instance, storeServiceProvider.get());
        BrochureStoremap_MembersInjector.injectFavoritesManager(instance, favoritesManagerProvider.get());
        BrochureStoremap_MembersInjector.injectToaster(instance, toasterProvider.get());
        BrochureStoremap_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        return instance;
      }
    }

    /**
     * Builds the subcomponent for the next-brochure screen's BrochureActivity. The IM_NBA prefix
     * is part of the name as it stands.
     */
    private final class IM_NBA_BrochureActivitySubcomponentBuilder
        extends InjectorsModule_NextBrochureActivity.BrochureActivitySubcomponent.Builder {
      private BrochureActivity seedInstance;

      @Override
      public void seedInstance(BrochureActivity seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }

      @Override
      public InjectorsModule_NextBrochureActivity.BrochureActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochureActivity.class);
        return new IM_NBA_BrochureActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class IM_NBA_BrochureActivitySubcomponentImpl
        implements InjectorsModule_NextBrochureActivity.BrochureActivitySubcomponent {
      private IM_NBA_BrochureActivitySubcomponentImpl(BrochureActivity activity) {

      }

      @Override
      public void inject(BrochureActivity activity) {
        injectBrochureActivity(activity);
      }

      @CanIgnoreReturnValue
      private BrochureActivity injectBrochureActivity(BrochureActivity instance) {
        // Popup control is obtained from the outer component on every injection, not from a field
        // provider.
        BaseActivity_MembersInjector.injectPopupControl(instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        // Only base-activity members are set for this activity. It gets nothing from
        // SimpleActivity or from its own injector.
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        return instance;
      }
    }

    private final class RelatedBrochuresSubcomponentBuilder
        extends InjectorsModule_RelatedBrochures.RelatedBrochuresSubcomponent.Builder {
      private RelatedBrochures seedInstance;

      @Override
      public void seedInstance(RelatedBrochures seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }

      @Override
      public InjectorsModule_RelatedBrochures.RelatedBrochuresSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, RelatedBrochures.class);
        return new RelatedBrochuresSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Needs the CIM provider, which is why it is nested under CimBackendComponentImpl.
     */
    private final class LoyaltyTransferActivitySubcomponentImpl
        implements InjectorsModule_LoyaltyTransferActivity.LoyaltyTransferActivitySubcomponent {
      private LoyaltyTransferActivitySubcomponentImpl(LoyaltyTransferActivity activity) {

      }

      /**
       * The presenter factory receives the provider itself, so the CIM service is resolved when a
       * presenter is created.
       */
      private LoyaltyTransferPresenterFactory getLoyaltyTransferPresenterFactory() {
        return new LoyaltyTransferPresenterFactory(cimServiceProvider);
      }

      @Override
      public void inject(LoyaltyTransferActivity activity) {
        injectLoyaltyTransferActivity(activity);
      }
    }

    private final class BrochureLoadErrorActivitySubcomponentBuilder
        extends InjectorsModule_BrochureLoadErrorActivity.BrochureLoadErrorActivitySubcomponent.Builder {
      private BrochureLoadErrorActivity seedInstance;

      @Override
      public void seedInstance(BrochureLoadErrorActivity seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }

      @Override
      public InjectorsModule_BrochureLoadErrorActivity.BrochureLoadErrorActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, BrochureLoadErrorActivity.class);
        return new BrochureLoadErrorActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class BrochureLoadErrorActivitySubcomponentImpl
        implements InjectorsModule_BrochureLoadErrorActivity.BrochureLoadErrorActivitySubcomponent {
      private BrochureLoadErrorActivitySubcomponentImpl(BrochureLoadErrorActivity activity) {

      }

      @Override
      public void inject(BrochureLoadErrorActivity activity) {
        injectBrochureLoadErrorActivity(activity);
      }

      /**
       * Injectors run from the most general type to the most specific: BaseActivity members, then
       * SimpleActivity, then BrochureLoadErrorActivity.
       */
      @CanIgnoreReturnValue
      private BrochureLoadErrorActivity injectBrochureLoadErrorActivity(
          BrochureLoadErrorActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, DaggerApplicationComponent.this.getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        // Mixpanel is set again at this level from the same provider that supplied the
        // BaseActivity member above.
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        // The provider is passed instead of an instance, so the adapter is resolved each time the
        // activity asks for it, not at injection.
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        // Runtime toggles are set both at the SimpleActivity level and here, from the same
        // provider.
        BrochureLoadErrorActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        BrochureLoadErrorActivity_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }
  }
}
