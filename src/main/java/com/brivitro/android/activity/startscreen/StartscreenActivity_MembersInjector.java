/*
 * Gives a StartscreenActivity its dependencies through Dagger's MembersInjector contract. The
 * constructor or create() stores one Provider per dependency. injectMembers() then pulls a value
 * from each provider and writes it into the activity: first the fields owned by BaseActivity, then
 * those owned by NavigationMenuActivity, then StartscreenActivity's own fields. The public static
 * inject methods are the per-field write steps that injectMembers uses, and they can be called
 * alone to set a single field. No state is shared between injections except the stored providers.
 */
package com.brivitro.android.activity.startscreen;

import android.support.v4.content.LocalBroadcastManager;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.activity.BaseActivity_MembersInjector;
import com.brivitro.android.activity.NavigationMenuActivity_MembersInjector;
import com.brivitro.android.adapter.FavoriteStoreListAdapter;
import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.loyalty.LoyaltyOverviewLoaderFactory;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.RemoteSettings;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.notifications.NotificationsManager;
import com.brivitro.android.offers.BrochureLoaderFactory;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.offers.ProductLoaderFactory;
import com.brivitro.android.popup.PopupControl;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.slider.BrochureSliderPresenterFactory;
import com.brivitro.android.slider.FavoriteStoresOffersSliderPresenterFactory;
import com.brivitro.android.slider.ProductSliderPresenterFactory;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.store.StoreHelper;
import com.brivitro.android.store.StoresPresenterFactory;
import com.brivitro.android.store.StoresPreviewLoaderFactory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;
import com.brivitro.android.widget.SearchSuggestionsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stateless apart from the provider references, so one injector can serve any number of activity
 * instances. Each call to injectMembers asks every provider again rather than reusing values from
 * an earlier call.
 */
public final class StartscreenActivity_MembersInjector implements MembersInjector<StartscreenActivity> {
  /**
   * Each provider field is final and assigned once in the constructor. A provider is only asked
   * for a value inside injectMembers, so building the injector does not create any dependency.
   */
  private final Provider<PopupControl> popupControlProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;

  private final Provider<Permissions> permissionsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<RemoteSettings> remoteSettingsProvider;

  private final Provider<PageImpressionManager> pageImpressionManagerProvider;

  /**
   * Feeds the field named storesPreviewAdapter, whose type is StoreAdapter; the field name and the
   * type name differ.
   */
  private final Provider<StoreAdapter> storesPreviewAdapterProvider;

  /**
   * Supplies the StartscreenPresenter that injectPresenter writes into the activity; a new get()
   * happens on every injectMembers call.
   */
  private final Provider<StartscreenPresenter> presenterProvider;

  private final Provider<StoresPreviewLoaderFactory> storesLoaderFactoryProvider;

  private final Provider<FavoriteStoresOffersSliderPresenterFactory> favoriteStoresOffersSliderPresenterFactoryProvider;

  private final Provider<AdPresenterFactory> adPresenterFactoryProvider;

  private final Provider<BrochureLoaderFactory> brochureLoaderFactoryProvider;

  private final Provider<ProductLoaderFactory> productLoaderFactoryProvider;

  private final Provider<OffersLoaderFactory> offersLoaderFactoryProvider;

  /**
   * Its ProductSliderPresenterFactory goes into the field productsPresenterFactory, and the
   * brochure provider below goes into brochuresPresenterFactory, so search by field name rather
   * than by type.
   */
  private final Provider<ProductSliderPresenterFactory> productsPresenterFactoryProvider;

  private final Provider<BrochureSliderPresenterFactory> brochuresPresenterFactoryProvider;

  private final Provider<StoresPresenterFactory> storesPresenterFactoryProvider;

  private final Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider;

  private final Provider<StorefilterPresenterFactory> storefilterPresenterFactoryProvider;

  private final Provider<StorefilterContentAdapterFactory> storefilterContentAdapterFactoryProvider;

  private final Provider<FavoriteStoresLoaderFactory> favoriteStoresLoaderFactoryProvider;

  private final Provider<FavoriteStoreListAdapter> favoriteStoreListAdapterProvider;

  private final Provider<LoyaltyOverviewLoaderFactory> loyaltyOverviewLoaderFactoryProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<OfferService> offerServiceProvider;

  private final Provider<StoreService> storeServiceProvider;

  private final Provider<StoreHelper> storeHelperProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * Takes the providers in a fixed positional order that create() and the field list follow. No
   * argument is checked here, so a null provider is accepted and only fails later, with a
   * NullPointerException at its get() call inside injectMembers.
   */
  public StartscreenActivity_MembersInjector(Provider<PopupControl> popupControlProvider,
      Provider<Toaster> toasterProvider, Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider, Provider<Toggles> togglesProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider, Provider<RemoteSettings> remoteSettingsProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<StoreAdapter> storesPreviewAdapterProvider,
      Provider<StartscreenPresenter> presenterProvider,
      Provider<StoresPreviewLoaderFactory> storesLoaderFactoryProvider,
      Provider<FavoriteStoresOffersSliderPresenterFactory> favoriteStoresOffersSliderPresenterFactoryProvider,
      Provider<AdPresenterFactory> adPresenterFactoryProvider,
      Provider<BrochureLoaderFactory> brochureLoaderFactoryProvider,
      Provider<ProductLoaderFactory> productLoaderFactoryProvider,
      Provider<OffersLoaderFactory> offersLoaderFactoryProvider,
      Provider<ProductSliderPresenterFactory> productsPresenterFactoryProvider,
      Provider<BrochureSliderPresenterFactory> brochuresPresenterFactoryProvider,
      Provider<StoresPresenterFactory> storesPresenterFactoryProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<StorefilterPresenterFactory> storefilterPresenterFactoryProvider,
      Provider<StorefilterContentAdapterFactory> storefilterContentAdapterFactoryProvider,
      Provider<FavoriteStoresLoaderFactory> favoriteStoresLoaderFactoryProvider,
      Provider<FavoriteStoreListAdapter> favoriteStoreListAdapterProvider,
      Provider<LoyaltyOverviewLoaderFactory> loyaltyOverviewLoaderFactoryProvider,
      Provider<DatabaseHelper> databaseHelperProvider, Provider<OfferService> offerServiceProvider,
      Provider<StoreService> storeServiceProvider, Provider<StoreHelper> storeHelperProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    // Plain reference copies in declaration order; nothing is resolved yet, so the order of these
    // assignments has no effect.
    this.popupControlProvider = popupControlProvider;
    this.toasterProvider = toasterProvider;
    this.cimTrackerEventClientProvider = cimTrackerEventClientProvider;
    this.permissionsProvider = permissionsProvider;
    this.settingsProvider = settingsProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.togglesProvider = togglesProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.remoteSettingsProvider = remoteSettingsProvider;
    this.pageImpressionManagerProvider = pageImpressionManagerProvider;
    this.storesPreviewAdapterProvider = storesPreviewAdapterProvider;
    this.presenterProvider = presenterProvider;
    this.storesLoaderFactoryProvider = storesLoaderFactoryProvider;
    this.favoriteStoresOffersSliderPresenterFactoryProvider = favoriteStoresOffersSliderPresenterFactoryProvider;
    this.adPresenterFactoryProvider = adPresenterFactoryProvider;
    this.brochureLoaderFactoryProvider = brochureLoaderFactoryProvider;
    this.productLoaderFactoryProvider = productLoaderFactoryProvider;
    this.offersLoaderFactoryProvider = offersLoaderFactoryProvider;
    this.productsPresenterFactoryProvider = productsPresenterFactoryProvider;
    this.brochuresPresenterFactoryProvider = brochuresPresenterFactoryProvider;
    this.storesPresenterFactoryProvider = storesPresenterFactoryProvider;
    this.searchSuggestionsAdapterProvider = searchSuggestionsAdapterProvider;
    this.storefilterPresenterFactoryProvider = storefilterPresenterFactoryProvider;
    this.storefilterContentAdapterFactoryProvider = storefilterContentAdapterFactoryProvider;
    this.favoriteStoresLoaderFactoryProvider = favoriteStoresLoaderFactoryProvider;
    this.favoriteStoreListAdapterProvider = favoriteStoreListAdapterProvider;
    this.loyaltyOverviewLoaderFactoryProvider = loyaltyOverviewLoaderFactoryProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.offerServiceProvider = offerServiceProvider;
    this.storeServiceProvider = storeServiceProvider;
    this.storeHelperProvider = storeHelperProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Static factory with the same parameters in the same order as the constructor, returned as the
   * MembersInjector interface. Each parameter has a different Provider type, so passing arguments
   * in the wrong order fails to compile instead of wiring a value into the wrong field.
   */
  public static MembersInjector<StartscreenActivity> create(
      Provider<PopupControl> popupControlProvider, Provider<Toaster> toasterProvider,
      Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
      Provider<Permissions> permissionsProvider, Provider<Settings> settingsProvider,
      Provider<Mixpanel> mixpanelProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<NotificationsManager> notificationsManagerProvider, Provider<Toggles> togglesProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider, Provider<RemoteSettings> remoteSettingsProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider,
      Provider<StoreAdapter> storesPreviewAdapterProvider,
      Provider<StartscreenPresenter> presenterProvider,
      Provider<StoresPreviewLoaderFactory> storesLoaderFactoryProvider,
      Provider<FavoriteStoresOffersSliderPresenterFactory> favoriteStoresOffersSliderPresenterFactoryProvider,
      Provider<AdPresenterFactory> adPresenterFactoryProvider,
      Provider<BrochureLoaderFactory> brochureLoaderFactoryProvider,
      Provider<ProductLoaderFactory> productLoaderFactoryProvider,
      Provider<OffersLoaderFactory> offersLoaderFactoryProvider,
      Provider<ProductSliderPresenterFactory> productsPresenterFactoryProvider,
      Provider<BrochureSliderPresenterFactory> brochuresPresenterFactoryProvider,
      Provider<StoresPresenterFactory> storesPresenterFactoryProvider,
      Provider<SearchSuggestionsAdapter> searchSuggestionsAdapterProvider,
      Provider<StorefilterPresenterFactory> storefilterPresenterFactoryProvider,
      Provider<StorefilterContentAdapterFactory> storefilterContentAdapterFactoryProvider,
      Provider<FavoriteStoresLoaderFactory> favoriteStoresLoaderFactoryProvider,
      Provider<FavoriteStoreListAdapter> favoriteStoreListAdapterProvider,
      Provider<LoyaltyOverviewLoaderFactory> loyaltyOverviewLoaderFactoryProvider,
      Provider<DatabaseHelper> databaseHelperProvider, Provider<OfferService> offerServiceProvider,
      Provider<StoreService> storeServiceProvider, Provider<StoreHelper> storeHelperProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    // Forwards every argument unchanged, so create() and the constructor behave the same.
    return new StartscreenActivity_MembersInjector(popupControlProvider, toasterProvider, cimTrackerEventClientProvider, permissionsProvider, settingsProvider, mixpanelProvider, trackingManagerProvider, locationManagerProvider, localBroadcastManagerProvider, notificationsManagerProvider, togglesProvider, runtimeTogglesProvider, remoteSettingsProvider, pageImpressionManagerProvider, storesPreviewAdapterProvider, presenterProvider, storesLoaderFactoryProvider, favoriteStoresOffersSliderPresenterFactoryProvider, adPresenterFactoryProvider, brochureLoaderFactoryProvider, productLoaderFactoryProvider, offersLoaderFactoryProvider, productsPresenterFactoryProvider, brochuresPresenterFactoryProvider, storesPresenterFactoryProvider, searchSuggestionsAdapterProvider, storefilterPresenterFactoryProvider, storefilterContentAdapterFactoryProvider, favoriteStoresLoaderFactoryProvider, favoriteStoreListAdapterProvider, loyaltyOverviewLoaderFactoryProvider, databaseHelperProvider, offerServiceProvider, storeServiceProvider, storeHelperProvider, favoritesManagerProvider, oewaTrackerProvider);
  }

  /**
   * Resolves each dependency by calling get() at the moment of injection, so every dependency is
   * created or fetched here, including ones the activity may never read. If any get() throws, the
   * fields assigned before that call keep their new values and all later fields are left as they
   * were. The caller must run this before the activity reads any of these fields.
   */
  @Override
  public void injectMembers(StartscreenActivity instance) {
    // Superclass fields come first. The BaseActivity_MembersInjector helpers set the state that
    // BaseActivity declares, using the same providers that the activity's own fields use later.
    BaseActivity_MembersInjector.injectPopupControl(instance, popupControlProvider.get());
    BaseActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    BaseActivity_MembersInjector.injectCimTrackerEventClient(instance, cimTrackerEventClientProvider.get());
    BaseActivity_MembersInjector.injectPermissions(instance, permissionsProvider.get());
    BaseActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    BaseActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    BaseActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // Next come the fields of the middle class, NavigationMenuActivity, so each class level is
    // filled before its subclass. Several of these providers are asked again further down for
    // StartscreenActivity's own fields.
    NavigationMenuActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
    NavigationMenuActivity_MembersInjector.injectToggles(instance, togglesProvider.get());
    NavigationMenuActivity_MembersInjector.injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // mixpanelProvider is asked for the third time here, after the BaseActivity step; it is asked
    // once more below for StartscreenActivity. Whether these calls return one shared object
    // depends on how that provider is scoped.
    NavigationMenuActivity_MembersInjector.injectMixpanel(instance, mixpanelProvider.get());
    // StartscreenActivity's own fields begin here. Each call passes the value from a fresh get()
    // to the matching static setter below.
    injectRemoteSettings(instance, remoteSettingsProvider.get());
    injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
    // Second request to togglesProvider; the first went to the NavigationMenuActivity step. An
    // unscoped binding can hand back a different Toggles instance here.
    injectToggles(instance, togglesProvider.get());
    // notificationsManagerProvider is asked again, as it was for the NavigationMenuActivity step.
    injectNotificationsManager(instance, notificationsManagerProvider.get());
    injectStoresPreviewAdapter(instance, storesPreviewAdapterProvider.get());
    // toasterProvider is asked again after the BaseActivity step, so the activity-level toaster
    // and the base-level one share an object only if the provider returns the same instance.
    injectToaster(instance, toasterProvider.get());
    // The presenter is created or fetched here, after the adapters and helpers above it, but it
    // receives no other dependency from this method.
    injectPresenter(instance, presenterProvider.get());
    injectStoresLoaderFactory(instance, storesLoaderFactoryProvider.get());
    injectFavoriteStoresOffersSliderPresenterFactory(instance, favoriteStoresOffersSliderPresenterFactoryProvider.get());
    injectAdPresenterFactory(instance, adPresenterFactoryProvider.get());
    // permissionsProvider and, on the next line, settingsProvider are asked a second time, as they
    // were in the BaseActivity step.
    injectPermissions(instance, permissionsProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectBrochureLoaderFactory(instance, brochureLoaderFactoryProvider.get());
    injectProductLoaderFactory(instance, productLoaderFactoryProvider.get());
    injectOffersLoaderFactory(instance, offersLoaderFactoryProvider.get());
    injectProductsPresenterFactory(instance, productsPresenterFactoryProvider.get());
    injectBrochuresPresenterFactory(instance, brochuresPresenterFactoryProvider.get());
    injectStoresPresenterFactory(instance, storesPresenterFactoryProvider.get());
    injectSearchSuggestionsAdapter(instance, searchSuggestionsAdapterProvider.get());
    injectStorefilterPresenterFactory(instance, storefilterPresenterFactoryProvider.get());
    injectStorefilterContentAdapterFactory(instance, storefilterContentAdapterFactoryProvider.get());
    injectFavoriteStoresLoaderFactory(instance, favoriteStoresLoaderFactoryProvider.get());
    injectFavoriteStoreListAdapter(instance, favoriteStoreListAdapterProvider.get());
    // Last of the mixpanelProvider requests; the value may differ from the ones given to the
    // superclass steps.
    injectMixpanel(instance, mixpanelProvider.get());
    // runtimeTogglesProvider and, on the next line, trackingManagerProvider are asked again, as in
    // the earlier NavigationMenuActivity and BaseActivity steps.
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectLoyaltyOverviewLoaderFactory(instance, loyaltyOverviewLoaderFactoryProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
    injectOfferService(instance, offerServiceProvider.get());
    // locationManagerProvider is asked a second time, after the NavigationMenuActivity step.
    injectLocationManager(instance, locationManagerProvider.get());
    injectStoreService(instance, storeServiceProvider.get());
    injectStoreHelper(instance, storeHelperProvider.get());
    injectFavoritesManager(instance, favoritesManagerProvider.get());
    // Final assignment; once it returns, every field listed in this injector has been written for
    // this instance.
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * Each static setter writes one field of the given activity directly, with no null check and no
   * copy. Passing null clears the field, and calling a setter again replaces the earlier value.
   * The setters are used by injectMembers and can also be called on their own.
   */
  public static void injectRemoteSettings(StartscreenActivity instance,
      RemoteSettings remoteSettings) {
    instance.remoteSettings = remoteSettings;
  }

  public static void injectPageImpressionManager(StartscreenActivity instance,
      PageImpressionManager pageImpressionManager) {
    instance.pageImpressionManager = pageImpressionManager;
  }

  /**
   * Writes the toggles field through a StartscreenActivity reference, separate from the
   * NavigationMenuActivity_MembersInjector helper of the same name used earlier.
   */
  public static void injectToggles(StartscreenActivity instance, Toggles toggles) {
    instance.toggles = toggles;
  }

  public static void injectNotificationsManager(StartscreenActivity instance,
      NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  public static void injectStoresPreviewAdapter(StartscreenActivity instance,
      StoreAdapter storesPreviewAdapter) {
    instance.storesPreviewAdapter = storesPreviewAdapter;
  }

  /**
   * Same name as the BaseActivity_MembersInjector helper but a different method: this one assigns
   * through a StartscreenActivity reference.
   */
  public static void injectToaster(StartscreenActivity instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectPresenter(StartscreenActivity instance,
      StartscreenPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStoresLoaderFactory(StartscreenActivity instance,
      StoresPreviewLoaderFactory storesLoaderFactory) {
    instance.storesLoaderFactory = storesLoaderFactory;
  }

  public static void injectFavoriteStoresOffersSliderPresenterFactory(StartscreenActivity instance,
      FavoriteStoresOffersSliderPresenterFactory favoriteStoresOffersSliderPresenterFactory) {
    instance.favoriteStoresOffersSliderPresenterFactory = favoriteStoresOffersSliderPresenterFactory;
  }

  public static void injectAdPresenterFactory(StartscreenActivity instance,
      AdPresenterFactory adPresenterFactory) {
    instance.adPresenterFactory = adPresenterFactory;
  }

  public static void injectPermissions(StartscreenActivity instance, Permissions permissions) {
    instance.permissions = permissions;
  }

  public static void injectSettings(StartscreenActivity instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectBrochureLoaderFactory(StartscreenActivity instance,
      BrochureLoaderFactory brochureLoaderFactory) {
    instance.brochureLoaderFactory = brochureLoaderFactory;
  }

  public static void injectProductLoaderFactory(StartscreenActivity instance,
      ProductLoaderFactory productLoaderFactory) {
    instance.productLoaderFactory = productLoaderFactory;
  }

  public static void injectOffersLoaderFactory(StartscreenActivity instance,
      OffersLoaderFactory offersLoaderFactory) {
    instance.offersLoaderFactory = offersLoaderFactory;
  }

  public static void injectProductsPresenterFactory(StartscreenActivity instance,
      ProductSliderPresenterFactory productsPresenterFactory) {
    instance.productsPresenterFactory = productsPresenterFactory;
  }

  public static void injectBrochuresPresenterFactory(StartscreenActivity instance,
      BrochureSliderPresenterFactory brochuresPresenterFactory) {
    instance.brochuresPresenterFactory = brochuresPresenterFactory;
  }

  public static void injectStoresPresenterFactory(StartscreenActivity instance,
      StoresPresenterFactory storesPresenterFactory) {
    instance.storesPresenterFactory = storesPresenterFactory;
  }

  public static void injectSearchSuggestionsAdapter(StartscreenActivity instance,
      SearchSuggestionsAdapter searchSuggestionsAdapter) {
    instance.searchSuggestionsAdapter = searchSuggestionsAdapter;
  }

  public static void injectStorefilterPresenterFactory(StartscreenActivity instance,
      StorefilterPresenterFactory storefilterPresenterFactory) {
    instance.storefilterPresenterFactory = storefilterPresenterFactory;
  }

  public static void injectStorefilterContentAdapterFactory(StartscreenActivity instance,
      StorefilterContentAdapterFactory storefilterContentAdapterFactory) {
    instance.storefilterContentAdapterFactory = storefilterContentAdapterFactory;
  }

  public static void injectFavoriteStoresLoaderFactory(StartscreenActivity instance,
      FavoriteStoresLoaderFactory favoriteStoresLoaderFactory) {
    instance.favoriteStoresLoaderFactory = favoriteStoresLoaderFactory;
  }

  public static void injectFavoriteStoreListAdapter(StartscreenActivity instance,
      FavoriteStoreListAdapter favoriteStoreListAdapter) {
    instance.favoriteStoreListAdapter = favoriteStoreListAdapter;
  }

  /**
   * Assigns the activity-level mixpanel field; the two superclass helpers with this name are
   * separate methods called earlier in injectMembers.
   */
  public static void injectMixpanel(StartscreenActivity instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectRuntimeToggles(StartscreenActivity instance,
      RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectTrackingManager(StartscreenActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectLoyaltyOverviewLoaderFactory(StartscreenActivity instance,
      LoyaltyOverviewLoaderFactory loyaltyOverviewLoaderFactory) {
    instance.loyaltyOverviewLoaderFactory = loyaltyOverviewLoaderFactory;
  }

  public static void injectDatabaseHelper(StartscreenActivity instance,
      DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  public static void injectOfferService(StartscreenActivity instance, OfferService offerService) {
    instance.offerService = offerService;
  }

  /**
   * Shares its name with the NavigationMenuActivity_MembersInjector helper, but writes through a
   * StartscreenActivity reference.
   */
  public static void injectLocationManager(StartscreenActivity instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectStoreService(StartscreenActivity instance, StoreService storeService) {
    instance.storeService = storeService;
  }

  public static void injectStoreHelper(StartscreenActivity instance, StoreHelper storeHelper) {
    instance.storeHelper = storeHelper;
  }

  public static void injectFavoritesManager(StartscreenActivity instance,
      FavoritesManager favoritesManager) {
    instance.favoritesManager = favoritesManager;
  }

  /**
   * Last setter. Like the others, it overwrites any existing value without checking it.
   */
  public static void injectOewaTracker(StartscreenActivity instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
