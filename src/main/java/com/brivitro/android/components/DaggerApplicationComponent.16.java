package com.brivitro.android.components;

import android.content.Context;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.brivitro.android.activity.AboutActivity;
import com.brivitro.android.activity.AboutActivity_AboutFragment_MembersInjector;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.LaunchSystemLocationSettingsActivity;
import com.brivitro.android.activity.LaunchSystemLocationSettingsActivity_MembersInjector;
import com.brivitro.android.activity.LocationActivity;
import com.brivitro.android.activity.LocationActivity_MembersInjector;
import com.brivitro.android.activity.MoreOffersActivity;
import com.brivitro.android.activity.MoreOffersActivity_MembersInjector;
import com.brivitro.android.activity.SettingsActivity;
import com.brivitro.android.activity.SettingsActivity_SettingsFragment_MembersInjector;
import com.brivitro.android.activity.SimpleActivity_MembersInjector;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.AddressAutocompleteAdapter;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.LocationMapViewPresenter;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.modules.InjectorsModule_AboutFragment;
import com.brivitro.android.modules.InjectorsModule_LaunchSystemLocationSettingsActivity;
import com.brivitro.android.modules.InjectorsModule_LocationActivity;
import com.brivitro.android.modules.InjectorsModule_MoreOffersActivity;
import com.brivitro.android.modules.InjectorsModule_ProductSummaryActivity;
import com.brivitro.android.modules.InjectorsModule_SettingsFragment;
import com.brivitro.android.offers.BrochureLoaderFactory;
import com.brivitro.android.offers.FavoriteOffersLoaderFactory;
import com.brivitro.android.offers.ProductLoaderFactory;
import com.brivitro.android.product_summary.ActivityPresenterFactory_Factory;
import com.brivitro.android.product_summary.HeaderPresenterFactory;
import com.brivitro.android.product_summary.InfosTabPresenterFactory;
import com.brivitro.android.product_summary.PricesTabPresenterFactory;
import com.brivitro.android.product_summary.ProductSummaryActivity;
import com.brivitro.android.product_summary.ProductSummaryLoaderFactory_Factory;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.SearchSuggestionsAdapter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All bindings are held as providers. Each consumer calls get() at injection time, and the
 * provider decides whether an object is shared or created anew.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Toaster> toasterProvider;

  private Provider<TrackingManager> trackingManagerProvider;

  private Provider<OEWATracker> oEWATrackerProvider;

  private Provider<Context> applicationContextProvider;

  private Provider<AppSettings> appSettingsProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<Toggles> togglesProvider;

  private Provider<Mixpanel> mixpanelProvider;

  private Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private Provider<Permissions> permissionsProvider;

  private Provider<Settings> settingsProvider;

  private Provider<RuntimeToggles> runtimeTogglesProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<FavoritesManager> favoritesManagerProvider;

  private Provider<OfferService> offerServiceProvider;

  /**
   * This is an inner, non-static class. Its subcomponents read the outer component's providers
   * directly, so those fields must already be assigned before any inject call runs.
   */
  private final class CimBackendComponentImpl implements ApplicationComponent.CimBackendComponent {
    /**
     * This provider exists only in this component. Injections that need the CIM service must be
     * declared inside it, not on the application component.
     */
    private Provider<CimService> cimServiceProvider;

    /**
     * This provider is handed to activities as a provider, not as an instance. See SimpleActivity
     * injection.
     */
    private Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

    private final class IM_SF_SettingsFragmentSubcomponentImpl
        implements
            InjectorsModule_SettingsFragment.SettingsFragmentSubcomponent {
      /**
       * The seeded fragment is accepted but not stored. The injected instance comes solely from
       * the inject argument.
       */
      private IM_SF_SettingsFragmentSubcomponentImpl(SettingsActivity.SettingsFragment fragment) {

      }

      /**
       * The instance is returned only for chaining. The public inject method ignores it.
       */
      @CanIgnoreReturnValue
      private SettingsActivity.SettingsFragment injectSettingsFragment(
          SettingsActivity.SettingsFragment instance) {
        // Every dependency is resolved at the moment of injection. A provider that fails to build
        // its object makes the whole injection throw, leaving earlier fields set and later ones
        // unset.
        SettingsActivity_SettingsFragment_MembersInjector.injectToggles(instance, togglesProvider.get());
        SettingsActivity_SettingsFragment_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        SettingsActivity_SettingsFragment_MembersInjector.injectFavoriteStoresMessagingPresenter(instance, getFavoriteStoresMessagingPresenter());
        SettingsActivity_SettingsFragment_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SettingsActivity_SettingsFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
        SettingsActivity_SettingsFragment_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        SettingsActivity_SettingsFragment_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }

      @Override
      public void inject(SettingsActivity.SettingsFragment settingsFragment) {
        injectSettingsFragment(settingsFragment);
      }
    }

    private final class IM_SF_SettingsFragmentSubcomponentBuilder
        extends
            InjectorsModule_SettingsFragment.SettingsFragmentSubcomponent.Builder {
      private SettingsActivity.SettingsFragment seedInstance;

      @Override
      public void seedInstance(SettingsActivity.SettingsFragment instance) {
        // A null instance fails here at seeding time. Otherwise it would fail later inside
        // build().
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_SettingsFragment.SettingsFragmentSubcomponent build() {
        // build() throws if seedInstance was never called. This makes seeding a required step
        // before building.
        Preconditions.checkBuilderRequirement(seedInstance, SettingsActivity.SettingsFragment.class);
        return new IM_SF_SettingsFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * A new subcomponent is built for each activity instance. So the three loader factories are
     * created fresh for every injection and never shared between activities.
     */
    private final class MoreOffersActivitySubcomponentImpl
        implements
            InjectorsModule_MoreOffersActivity.MoreOffersActivitySubcomponent {
      private MoreOffersActivitySubcomponentImpl(MoreOffersActivity activity) {

      }

      private BrochureLoaderFactory getBrochureLoaderFactory() {
        // The loader factories receive providers, not resolved objects. Context, offer service and
        // location manager are therefore looked up only when the factory calls get(), not when the
        // activity is injected.
        return new BrochureLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private ProductLoaderFactory getProductLoaderFactory() {
        return new ProductLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider);
      }

      private FavoriteOffersLoaderFactory getFavoriteOffersLoaderFactory() {
        // This is the only loader factory that also needs favourites. The extra provider is why
        // its construction differs from the other two.
        return new FavoriteOffersLoaderFactory(applicationContextProvider, offerServiceProvider, locationManagerProvider, favoritesManagerProvider);
      }

      @Override
      public void inject(MoreOffersActivity moreOffersActivity) {
        injectMoreOffersActivity(moreOffersActivity);
      }

      @CanIgnoreReturnValue
      private MoreOffersActivity injectMoreOffersActivity(MoreOffersActivity instance) {
        // Fields are filled from the top of the class chain down: BaseActivity first, then
        // SimpleActivity, then MoreOffersActivity. Each class's injector sets only that class's
        // own fields. So mixpanel, runtime toggles, toaster and the tracking manager are each
        // requested once per level that declares them.
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        // Each get() here is a separate request. The binding's scope decides whether repeated
        // calls return the same object.
        SimpleActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        SimpleActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        // This passes the provider itself rather than one instance, so the activity can obtain
        // search suggestion adapters later, at whatever point it calls get(). Changing it to get()
        // would fix a single adapter at injection time.
        SimpleActivity_MembersInjector.injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider);
        // MoreOffersActivity declares its own mixpanel and runtime toggles fields in addition to
        // the SimpleActivity ones, so both levels receive a value.
        MoreOffersActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        MoreOffersActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
        MoreOffersActivity_MembersInjector.injectBrochureLoaderFactory(instance, getBrochureLoaderFactory());
        MoreOffersActivity_MembersInjector.injectProductLoaderFactory(instance, getProductLoaderFactory());
        MoreOffersActivity_MembersInjector.injectFavoriteOffersLoaderFactory(instance, getFavoriteOffersLoaderFactory());
        MoreOffersActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        MoreOffersActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        MoreOffersActivity_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class MoreOffersActivitySubcomponentBuilder
        extends
            InjectorsModule_MoreOffersActivity.MoreOffersActivitySubcomponent.Builder {
      private MoreOffersActivity seedInstance;

      @Override
      public void seedInstance(MoreOffersActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_MoreOffersActivity.MoreOffersActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, MoreOffersActivity.class);
        return new MoreOffersActivitySubcomponentImpl(seedInstance);
      }
    }

    private final class LocationActivitySubcomponentImpl
        implements
            InjectorsModule_LocationActivity.LocationActivitySubcomponent {
      private LocationActivitySubcomponentImpl(LocationActivity activity) {

      }

      /**
       * A new presenter is built on every injection, with all five dependencies resolved right now
       * instead of deferred.
       */
      private LocationMapViewPresenter getLocationMapViewPresenter() {
        return new LocationMapViewPresenter(locationManagerProvider.get(), permissionsProvider.get(), cimTrackerEventClientProvider.get(), runtimeTogglesProvider.get(), mixpanelProvider.get());
      }

      private AddressAutocompleteAdapter getAddressAutocompleteAdapter() {
        return new AddressAutocompleteAdapter(locationManagerProvider.get());
      }

      @Override
      public void inject(LocationActivity locationActivity) {
        injectLocationActivity(locationActivity);
      }

      @CanIgnoreReturnValue
      private LocationActivity injectLocationActivity(LocationActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        // The presenter and the autocomplete adapter are constructed per injection. They are not
        // taken from a provider, so no other screen shares them.
        LocationActivity_MembersInjector.injectPresenter(instance, getLocationMapViewPresenter());
        LocationActivity_MembersInjector.injectAddressAutocompleteAdapter(instance, getAddressAutocompleteAdapter());
        LocationActivity_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class LocationActivitySubcomponentBuilder
        extends
            InjectorsModule_LocationActivity.LocationActivitySubcomponent.Builder {
      private LocationActivity seedInstance;

      @Override
      public void seedInstance(LocationActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_LocationActivity.LocationActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, LocationActivity.class);
        return new LocationActivitySubcomponentImpl(seedInstance);
      }
    }

    /**
     * The only extras this activity receives beyond the BaseActivity set are permissions and the
     * location manager.
     */
    private final class LaunchSystemLocationSettingsActivitySubcomponentImpl
        implements
            InjectorsModule_LaunchSystemLocationSettingsActivity.LaunchSystemLocationSettingsActivitySubcomponent {
      private LaunchSystemLocationSettingsActivitySubcomponentImpl(
          LaunchSystemLocationSettingsActivity activity) {

      }

      @Override
      public void inject(LaunchSystemLocationSettingsActivity launchSystemLocationSettingsActivity) {
        injectLaunchSystemLocationSettingsActivity(launchSystemLocationSettingsActivity);
      }

      @CanIgnoreReturnValue
      private LaunchSystemLocationSettingsActivity injectLaunchSystemLocationSettingsActivity(
          LaunchSystemLocationSettingsActivity instance) {
        BaseActivity_MembersInjector.injectPopupControl(instance, getPopupControl());
        BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
        BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
        BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
        BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
        // Permissions are injected twice, once into the BaseActivity field and once into this
        // activity's own field. Each is a separate get().
        LaunchSystemLocationSettingsActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
        LaunchSystemLocationSettingsActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        return instance;
      }
    }

    private final class LaunchSystemLocationSettingsActivitySubcomponentBuilder
        extends
            InjectorsModule_LaunchSystemLocationSettingsActivity.LaunchSystemLocationSettingsActivitySubcomponent.Builder {
      private LaunchSystemLocationSettingsActivity seedInstance;

      @Override
      public void seedInstance(LaunchSystemLocationSettingsActivity instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_LaunchSystemLocationSettingsActivity.LaunchSystemLocationSettingsActivitySubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, LaunchSystemLocationSettingsActivity.class);
        return new LaunchSystemLocationSettingsActivitySubcomponentImpl(seedInstance);
      }
    }

    /**
     * The fragment receives just toggles and the OEWA tracker. It gets none of the activity-level
     * dependencies.
     */
    private final class AboutFragmentSubcomponentImpl
        implements
            InjectorsModule_AboutFragment.AboutFragmentSubcomponent {
      private AboutFragmentSubcomponentImpl(AboutActivity.AboutFragment fragment) {

      }

      @Override
      public void inject(AboutActivity.AboutFragment aboutFragment) {
        injectAboutFragment(aboutFragment);
      }

      @CanIgnoreReturnValue
      private AboutActivity.AboutFragment injectAboutFragment(AboutActivity.AboutFragment instance) {
        AboutActivity_AboutFragment_MembersInjector.injectToggles(instance, togglesProvider.get());
        AboutActivity_AboutFragment_MembersInjector.injectOewaTracker(instance, oEWATrackerProvider.get());
        return instance;
      }
    }

    private final class AboutFragmentSubcomponentBuilder
        extends InjectorsModule_AboutFragment.AboutFragmentSubcomponent.Builder {
      private AboutActivity.AboutFragment seedInstance;

      @Override
      public void seedInstance(AboutActivity.AboutFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public InjectorsModule_AboutFragment.AboutFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, AboutActivity.AboutFragment.class);
        return new AboutFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * The presenter factories take providers, so each presenter's dependencies are resolved when
     * that presenter is created.
     */
    private final class ProductSummaryActivitySubcomponentImpl
        implements
            InjectorsModule_ProductSummaryActivity.ProductSummaryActivitySubcomponent {
      private ProductSummaryActivitySubcomponentImpl(ProductSummaryActivity activity) {

      }

      /**
       * This is declared as Object, so callers get no typed access to the presenter factory. It is
       * used only as an injection value.
       */
      private Object getActivityPresenterFactory() {
        return ActivityPresenterFactory_Factory.newActivityPresenterFactory(databaseHelperProvider, locationManagerProvider, mixpanelProvider);
      }

      private Object getProductSummaryLoaderFactory() {
        // The product summary loader factory is the only factory here that needs the CIM service.
        // That is why this subcomponent sits inside the CIM backend component, where
        // cimServiceProvider is reachable.
        return ProductSummaryLoaderFactory_Factory.newProductSummaryLoaderFactory(applicationContextProvider, cimServiceProvider, offerServiceProvider, locationManagerProvider, toasterProvider);
      }

      /**
       * The header and infos presenters depend on app settings, which no other subcomponent here
       * uses.
       */
      private HeaderPresenterFactory getHeaderPresenterFactory() {
        return new HeaderPresenterFactory(appSettingsProvider, locationManagerProvider);
      }

      private PricesTabPresenterFactory getPricesTabPresenterFactory() {
        return new PricesTabPresenterFactory(locationManagerProvider, permissionsProvider, runtimeTogglesProvider, mixpanelProvider);
      }

      private InfosTabPresenterFactory getInfosTabPresenterFactory() {
        return new InfosTabPresenterFactory(appSettingsProvider);
      }

      @Override
      public void inject(ProductSummaryActivity productSummaryActivity) {
        injectProductSummaryActivity(productSummaryActivity);
      }
    }
  }
}
