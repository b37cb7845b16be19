package com.brivitro.android.components;

import android.content.Context;
import android.content.res.Resources;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.brochure.BrochureActivity_MembersInjector;
import com.brivitro.android.brochure.BrochurePageList_Factory;
import com.brivitro.android.brochure.BrochurePresenterFactory;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.loyalty.LoyaltyBackend_AchievementPopupListenerFactory;
import com.brivitro.android.loyalty.LoyaltyOverviewLoaderFactory;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.SessionTimer_Factory;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.modules.ApplicationModule;
import com.brivitro.android.modules.InjectorsModule_BrochureActivity;
import com.brivitro.android.modules.InjectorsModule_ProductActivity;
import com.brivitro.android.modules.InjectorsModule_ProductSummaryActivity;
import com.brivitro.android.product.ProductActivity;
import com.brivitro.android.product.ProductActivity_MembersInjector;
import com.brivitro.android.product.ProductPresenterFactory;
import com.brivitro.android.product.RelatedOffersLoaderFactory;
import com.brivitro.android.product_summary.ProductSummaryActivity;
import com.brivitro.android.product_summary.ProductSummaryActivity_MembersInjector;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.OfferService;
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
 * Root component holding one Provider per app-wide dependency. The nested activity injectors read
 * these fields through the enclosing instance, so they share the same providers instead of keeping
 * their own copies.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> applicationContextProvider;

  private Provider<Resources> applicationResourcesProvider;

  private Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private Provider<CompanyService> companyServiceProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<FavoritesManager> favoritesManagerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<Mixpanel> mixpanelProvider;

  private Provider<OEWATracker> oEWATrackerProvider;

  private Provider<OfferService> offerServiceProvider;

  private Provider<PageImpressionManager> pageImpressionManagerProvider;

  private Provider<Permissions> permissionsProvider;

  private Provider<RuntimeToggles> runtimeTogglesProvider;

  private Provider<Settings> settingsProvider;

  private Provider<ShoppingListHelper> shoppingListHelperProvider;

  private Provider<Toaster> toasterProvider;

  private Provider<Toggles> togglesProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<UrlService> urlServiceProvider;

  /**
   * Final and set once from the builder; the builder rejects a null module, so this is never null
   * after construction.
   */
  private final ApplicationModule.AppModule appModule;

  /**
   * Inner, non-static class, so it can reach the root providers directly. The CIM service, loyalty
   * backend and search-suggestions providers live here, so only activity injectors nested in this
   * class can supply them.
   */
  private final class CimBackendComponentImpl implements ApplicationComponent.CimBackendComponent {
    private Provider<CimService> cimServiceProvider;

    private Provider<LoyaltyBackend> loyaltyBackendProvider;

    private Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

    private final class ProductSummaryActivitySubcomponentImpl
        implements InjectorsModule_ProductSummaryActivity.ProductSummaryActivitySubcomponent {
      private ProductSummaryActivitySubcomponentImpl(ProductSummaryActivity activity) {
      }

      @Override
      public void inject(ProductSummaryActivity activity) {
        injectProductSummaryActivity(activity);
      }

      /**
       * Returns the same instance it received. inject() ignores the result, which this annotation
       * allows.
       */
      @CanIgnoreReturnValue
      private ProductSummaryActivity injectProductSummaryActivity(
          ProductSummaryActivity instance) {
        // Fields go in base-class first, then SimpleActivity, then the concrete activity. Each
        // level's injector fills only that level's members, so the same provider can feed several
        // levels, as Mixpanel and the toggles do here.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance,
            cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        // Hands over the Provider itself, not an instance. The adapter is resolved only when the
        // activity calls get(), not at injection time.
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance,
            CimBackendComponentImpl.this.searchSuggestionsAdapterProvider);
        // Each factory getter builds a new factory object on every injection. These factories hold
        // providers, so their dependencies are resolved when they create something, not here.
        ProductSummaryActivity_MembersInjector.injectPresenterFactory(instance, getActivityPresenterFactory());
        ProductSummaryActivity_MembersInjector.injectLoaderFactory(instance, getProductSummaryLoaderFactory());
        ProductSummaryActivity_MembersInjector.injectHeaderPresenterFactory(instance, getHeaderPresenterFactory());
        ProductSummaryActivity_MembersInjector.injectPricesTabPresenterFactory(instance, getPricesTabPresenterFactory());
        ProductSummaryActivity_MembersInjector.injectInfosTabPresenterFactory(instance, getInfosTabPresenterFactory());
        ProductSummaryActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        ProductSummaryActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        ProductSummaryActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        return instance;
      }
    }

    private final class ProductSummaryActivitySubcomponentBuilder extends InjectorsModule_ProductSummaryActivity.ProductSummaryActivitySubcomponent.Builder {
      private ProductSummaryActivity seedInstance;

      @Override
      public void seedInstance(ProductSummaryActivity instance) {
        // A null activity fails here with a NullPointerException, not later in build().
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_ProductSummaryActivity.ProductSummaryActivitySubcomponent build() {
        // Throws IllegalStateException if seedInstance() was never called, so a subcomponent is
        // never built without its activity.
        Preconditions.checkBuilderRequirement(seedInstance, ProductSummaryActivity.class);
        return new ProductSummaryActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class ProductActivitySubcomponentImpl implements InjectorsModule_ProductActivity.ProductActivitySubcomponent {
      private ProductActivitySubcomponentImpl(ProductActivity activity) {
      }

      private ProductPresenterFactory getProductPresenterFactory() {
        // The constructor takes providers, not resolved objects. Creating this factory therefore
        // does not instantiate Mixpanel, the URL service or the other dependencies.
        return new ProductPresenterFactory(mixpanelProvider, shoppingListHelperProvider, favoritesManagerProvider, locationManagerProvider, urlServiceProvider, runtimeTogglesProvider, toasterProvider);
      }

      private com.brivitro.android.product.ProductLoaderFactory getProductLoaderFactory() {
        return new com.brivitro.android.product.ProductLoaderFactory(applicationContextProvider, offerServiceProvider, companyServiceProvider, locationManagerProvider, toasterProvider);
      }

      private RelatedOffersLoaderFactory getRelatedOffersLoaderFactory() {
        return new RelatedOffersLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider, toasterProvider, runtimeTogglesProvider);
      }

      @Override
      public void inject(ProductActivity activity) {
        injectProductActivity(activity);
      }

      @CanIgnoreReturnValue
      private ProductActivity injectProductActivity(ProductActivity instance) {
        // Same base-level sequence as the product-summary injector; keep the class levels in the
        // same order when adding fields.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance,
            cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance,
            CimBackendComponentImpl.this.searchSuggestionsAdapterProvider);
        ProductActivity_MembersInjector.injectPageImpressionManager(instance,
            pageImpressionManagerProvider.get());
        ProductActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        ProductActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        ProductActivity_MembersInjector.injectPresenterFactory(instance, getProductPresenterFactory());
        ProductActivity_MembersInjector.injectLoaderFactory(instance, getProductLoaderFactory());
        ProductActivity_MembersInjector.injectRelatedOffersLoaderFactory(instance,
            getRelatedOffersLoaderFactory());
        ProductActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        ProductActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        ProductActivity_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class ProductActivitySubcomponentBuilder extends InjectorsModule_ProductActivity.ProductActivitySubcomponent.Builder {
      private ProductActivity seedInstance;

      @Override
      public void seedInstance(ProductActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_ProductActivity.ProductActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ProductActivity.class);
        return new ProductActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class IM_BA_BrochureActivitySubcomponentImpl implements InjectorsModule_BrochureActivity.BrochureActivitySubcomponent {
      private IM_BA_BrochureActivitySubcomponentImpl(com.brivitro.android.brochure.BrochureActivity activity) {
      }

      private BrochurePresenterFactory getBrochurePresenterFactory() {
        // The page list and session timer get fresh factory providers on each call instead of
        // shared fields. The loyalty backend comes from the enclosing backend component, not the
        // root.
        return new BrochurePresenterFactory(BrochurePageList_Factory.create(), SessionTimer_Factory.create(), settingsProvider, urlServiceProvider, cimTrackerEventClientProvider, shoppingListHelperProvider, CimBackendComponentImpl.this.loyaltyBackendProvider, applicationResourcesProvider, databaseHelperProvider, toasterProvider, mixpanelProvider, runtimeTogglesProvider, trackingManagerProvider);
      }

      private com.brivitro.android.brochure.BrochureLoaderFactory getBrochureLoaderFactory() {
        return new com.brivitro.android.brochure.BrochureLoaderFactory(offerServiceProvider, locationManagerProvider, runtimeTogglesProvider);
      }

      private LoyaltyOverviewLoaderFactory getLoyaltyOverviewLoaderFactory() {
        // The CIM service provider exists only on the backend component, so this loader factory
        // cannot be built from the root alone.
        return new LoyaltyOverviewLoaderFactory(applicationContextProvider, CimBackendComponentImpl.this.cimServiceProvider, settingsProvider);
      }

      private LoyaltyBackend_AchievementPopupListenerFactory getLoyaltyBackend_AchievementPopupListenerFactory() {
        return new LoyaltyBackend_AchievementPopupListenerFactory(settingsProvider);
      }

      @Override
      public void inject(com.brivitro.android.brochure.BrochureActivity activity) {
        injectBrochureActivity(activity);
      }

      @CanIgnoreReturnValue
      private com.brivitro.android.brochure.BrochureActivity injectBrochureActivity(com.brivitro.android.brochure.BrochureActivity instance) {
        // Toaster is injected twice for this activity, once at the base level and again at the
        // brochure level (see the brochure-level call below). Each call fills the field declared
        // at its own class level.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance,
            cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance,
            CimBackendComponentImpl.this.searchSuggestionsAdapterProvider);
        BrochureActivity_MembersInjector.injectPageImpressionManager(instance,
            pageImpressionManagerProvider.get());
        BrochureActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BrochureActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        BrochureActivity_MembersInjector.injectPresenterFactory(instance, getBrochurePresenterFactory());
        BrochureActivity_MembersInjector.injectLoaderFactory(instance, getBrochureLoaderFactory());
        // Brochure-level Toaster field, separate from the base-level one above. Both receive the
        // value from toasterProvider.
        BrochureActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BrochureActivity_MembersInjector.injectLoyaltyOverviewLoaderFactory(instance,
            getLoyaltyOverviewLoaderFactory());
        BrochureActivity_MembersInjector.injectLoyaltyAchievementPopupListenerFactory(instance,
            getLoyaltyBackend_AchievementPopupListenerFactory());
        BrochureActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        BrochureActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
        return instance;
      }
    }

    private final class IM_BA_BrochureActivitySubcomponentBuilder extends InjectorsModule_BrochureActivity.BrochureActivitySubcomponent.Builder {
      private com.brivitro.android.brochure.BrochureActivity seedInstance;

      @Override
      public void seedInstance(com.brivitro.android.brochure.BrochureActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_BrochureActivity.BrochureActivitySubcomponent build() {
        // Throws IllegalStateException if no activity was seeded before build().
        Preconditions.checkBuilderRequirement(seedInstance, com.brivitro.android.brochure.BrochureActivity.class);
        return new IM_BA_BrochureActivitySubcomponentImpl(seedInstance);
      }
    }
  }

  /**
   * The private constructor means only code in this class can create a Builder.
   */
  public static final class Builder {
    private ApplicationModule.AppModule appModule;

    private Builder() {
    }

    /**
     * Only null-checks its argument and returns; the module passed here is never stored and does
     * not affect the built component.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder appModule(ApplicationModule.AppModule appModule) {
      // Rejects null immediately, so a later build() can fail only if this was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException when appModule() was not called. The component cannot be
      // built without an AppModule.
      Preconditions.checkBuilderRequirement(appModule, ApplicationModule.AppModule.class);
      return new DaggerApplicationComponent(appModule);
    }
  }
}
