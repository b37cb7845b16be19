/*
 * Fills the fifteen dependency fields of a StoreListActivity.StoreListTab through Dagger's
 * MembersInjector interface. The constructor, or the static create method, stores one javax.inject
 * Provider per dependency. injectMembers then asks each provider for a value with get and hands it
 * to the matching static inject method, which assigns it straight to the tab's field. The static
 * inject methods also work on their own, so a single field can be set without building the whole
 * injector. Because they write the fields directly, each target field on StoreListTab must stay
 * non-private and keep its name and type, or this class stops compiling.
 */
package com.brivitro.android.activity;

import com.brivitro.android.activity.StoreListActivity.StoreListTab;
import com.brivitro.android.adapter.StoreAdapter;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.store.PopularStoresLoaderFactory;
import com.brivitro.android.store.QueryStoresBestHitsLoaderFactory;
import com.brivitro.android.store.QueryStoresNearByLoaderFactory;
import com.brivitro.android.store.QueryStoresNowOpenLoaderFactory;
import com.brivitro.android.store.QueryStoresWithOffersLoaderFactory;
import com.brivitro.android.store.StoreNowOpenLoaderFactory;
import com.brivitro.android.store.StoresNearByLoaderFactory;
import com.brivitro.android.store.StoresPresenterFactory;
import com.brivitro.android.store.StoresWithOffersLoaderFactory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Its only state is the final provider fields, which are set once, so one injector can fill any
 * number of tab instances; it keeps no reference to the tabs it has filled.
 */
public final class StoreListActivity_StoreListTab_MembersInjector implements MembersInjector<StoreListActivity.StoreListTab> {
  /**
   * Like every provider field here, it is read only in injectMembers, once per call, and is never
   * replaced after construction.
   */
  private final Provider<StoresPresenterFactory> storesPresenterFactoryProvider;

  private final Provider<StoreAdapter> adapterProvider;

  private final Provider<PopularStoresLoaderFactory> popularStoresLoaderFactoryProvider;

  private final Provider<StoresWithOffersLoaderFactory> storesWithOffersLoaderFactoryProvider;

  private final Provider<StoresNearByLoaderFactory> storesNearByLoaderFactoryProvider;

  private final Provider<StoreNowOpenLoaderFactory> storeNowOpenLoaderFactoryProvider;

  private final Provider<QueryStoresWithOffersLoaderFactory> queryStoresWithOffersLoaderFactoryProvider;

  private final Provider<QueryStoresBestHitsLoaderFactory> queryStoresBestHitsLoaderFactoryProvider;

  private final Provider<QueryStoresNearByLoaderFactory> queryStoresNearByLoaderFactoryProvider;

  private final Provider<QueryStoresNowOpenLoaderFactory> queryStoresNowOpenLoaderFactoryProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  /**
   * Stores the providers in the same positional order as create, with no null check; a null
   * provider only shows up as a NullPointerException when injectMembers calls get on it.
   */
  public StoreListActivity_StoreListTab_MembersInjector(
      Provider<StoresPresenterFactory> storesPresenterFactoryProvider, 
      Provider<StoreAdapter> adapterProvider, 
      Provider<PopularStoresLoaderFactory> popularStoresLoaderFactoryProvider, 
      Provider<StoresWithOffersLoaderFactory> storesWithOffersLoaderFactoryProvider, 
      Provider<StoresNearByLoaderFactory> storesNearByLoaderFactoryProvider, 
      Provider<StoreNowOpenLoaderFactory> storeNowOpenLoaderFactoryProvider, 
      Provider<QueryStoresWithOffersLoaderFactory> queryStoresWithOffersLoaderFactoryProvider, 
      Provider<QueryStoresBestHitsLoaderFactory> queryStoresBestHitsLoaderFactoryProvider, 
      Provider<QueryStoresNearByLoaderFactory> queryStoresNearByLoaderFactoryProvider, 
      Provider<QueryStoresNowOpenLoaderFactory> queryStoresNowOpenLoaderFactoryProvider, 
      Provider<Toaster> toasterProvider, 
      Provider<LocationManager> locationManagerProvider, 
      Provider<TrackingManager> trackingManagerProvider, 
      Provider<RuntimeToggles> runtimeTogglesProvider, 
      Provider<Mixpanel> mixpanelProvider) {
    this.storesPresenterFactoryProvider = storesPresenterFactoryProvider;
    this.adapterProvider = adapterProvider;
    this.popularStoresLoaderFactoryProvider = popularStoresLoaderFactoryProvider;
    this.storesWithOffersLoaderFactoryProvider = storesWithOffersLoaderFactoryProvider;
    this.storesNearByLoaderFactoryProvider = storesNearByLoaderFactoryProvider;
    this.storeNowOpenLoaderFactoryProvider = storeNowOpenLoaderFactoryProvider;
    this.queryStoresWithOffersLoaderFactoryProvider = queryStoresWithOffersLoaderFactoryProvider;
    this.queryStoresBestHitsLoaderFactoryProvider = queryStoresBestHitsLoaderFactoryProvider;
    this.queryStoresNearByLoaderFactoryProvider = queryStoresNearByLoaderFactoryProvider;
    this.queryStoresNowOpenLoaderFactoryProvider = queryStoresNowOpenLoaderFactoryProvider;
    this.toasterProvider = toasterProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.mixpanelProvider = mixpanelProvider;
  }

  /**
   * Forwards to the constructor unchanged. Every parameter has a distinct type, so passing them in
   * a wrong order fails to compile rather than wiring a dependency into the wrong field.
   */
  public static MembersInjector<StoreListActivity.StoreListTab> create(
      Provider<StoresPresenterFactory> storesPresenterFactoryProvider, 
      Provider<StoreAdapter> adapterProvider, 
      Provider<PopularStoresLoaderFactory> popularStoresLoaderFactoryProvider, 
      Provider<StoresWithOffersLoaderFactory> storesWithOffersLoaderFactoryProvider, 
      Provider<StoresNearByLoaderFactory> storesNearByLoaderFactoryProvider, 
      Provider<StoreNowOpenLoaderFactory> storeNowOpenLoaderFactoryProvider, 
      Provider<QueryStoresWithOffersLoaderFactory> queryStoresWithOffersLoaderFactoryProvider, 
      Provider<QueryStoresBestHitsLoaderFactory> queryStoresBestHitsLoaderFactoryProvider, 
      Provider<QueryStoresNearByLoaderFactory> queryStoresNearByLoaderFactoryProvider, 
      Provider<QueryStoresNowOpenLoaderFactory> queryStoresNowOpenLoaderFactoryProvider, 
      Provider<Toaster> toasterProvider, 
      Provider<LocationManager> locationManagerProvider, 
      Provider<TrackingManager> trackingManagerProvider, 
      Provider<RuntimeToggles> runtimeTogglesProvider, 
      Provider<Mixpanel> mixpanelProvider) {
    return new StoreListActivity_StoreListTab_MembersInjector(storesPresenterFactoryProvider, adapterProvider, popularStoresLoaderFactoryProvider, storesWithOffersLoaderFactoryProvider, storesNearByLoaderFactoryProvider, storeNowOpenLoaderFactoryProvider, queryStoresWithOffersLoaderFactoryProvider, queryStoresBestHitsLoaderFactoryProvider, queryStoresNearByLoaderFactoryProvider, queryStoresNowOpenLoaderFactoryProvider, toasterProvider, locationManagerProvider, trackingManagerProvider, runtimeTogglesProvider, mixpanelProvider);
  }

  /**
   * Resolves each provider in declaration order and assigns the result, so any side effects of get
   * run in that order too. A value is fetched again on every call; whether it is a new object or a
   * shared one depends on how the provider was bound. The fields are set only after the tab has
   * been constructed, so the tab's constructor cannot see them, and nothing is checked, so a
   * provider that returns null leaves that field null.
   */
  @Override
  public void injectMembers(StoreListTab instance) {
    injectStoresPresenterFactory(instance, storesPresenterFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectPopularStoresLoaderFactory(instance, popularStoresLoaderFactoryProvider.get());
    injectStoresWithOffersLoaderFactory(instance, storesWithOffersLoaderFactoryProvider.get());
    injectStoresNearByLoaderFactory(instance, storesNearByLoaderFactoryProvider.get());
    injectStoreNowOpenLoaderFactory(instance, storeNowOpenLoaderFactoryProvider.get());
    injectQueryStoresWithOffersLoaderFactory(instance, queryStoresWithOffersLoaderFactoryProvider.get());
    injectQueryStoresBestHitsLoaderFactory(instance, queryStoresBestHitsLoaderFactoryProvider.get());
    injectQueryStoresNearByLoaderFactory(instance, queryStoresNearByLoaderFactoryProvider.get());
    injectQueryStoresNowOpenLoaderFactory(instance, queryStoresNowOpenLoaderFactoryProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    // Mixpanel is assigned last, so if any earlier get throws, this field and every field after
    // the failing one stay unset on the instance.
    injectMixpanel(instance, mixpanelProvider.get());
  }

  /**
   * Each static inject method is a single direct field write with no null check and no return
   * value; calling it again overwrites whatever the field held before.
   */
  public static void injectStoresPresenterFactory(StoreListTab instance,
      StoresPresenterFactory storesPresenterFactory) {
    instance.storesPresenterFactory = storesPresenterFactory;
  }

  /**
   * The adapter comes from adapterProvider on each injection, so two tabs filled by the same
   * injector each receive whatever that provider returns at that moment, not necessarily separate
   * adapters.
   */
  public static void injectAdapter(StoreListTab instance, StoreAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * This and the next seven setters, one for each loader factory, follow the same pattern and
   * differ only in the StoreListTab field they write.
   */
  public static void injectPopularStoresLoaderFactory(StoreListTab instance,
      PopularStoresLoaderFactory popularStoresLoaderFactory) {
    instance.popularStoresLoaderFactory = popularStoresLoaderFactory;
  }

  public static void injectStoresWithOffersLoaderFactory(StoreListTab instance,
      StoresWithOffersLoaderFactory storesWithOffersLoaderFactory) {
    instance.storesWithOffersLoaderFactory = storesWithOffersLoaderFactory;
  }

  public static void injectStoresNearByLoaderFactory(StoreListTab instance,
      StoresNearByLoaderFactory storesNearByLoaderFactory) {
    instance.storesNearByLoaderFactory = storesNearByLoaderFactory;
  }

  public static void injectStoreNowOpenLoaderFactory(StoreListTab instance,
      StoreNowOpenLoaderFactory storeNowOpenLoaderFactory) {
    instance.storeNowOpenLoaderFactory = storeNowOpenLoaderFactory;
  }

  public static void injectQueryStoresWithOffersLoaderFactory(StoreListTab instance,
      QueryStoresWithOffersLoaderFactory queryStoresWithOffersLoaderFactory) {
    instance.queryStoresWithOffersLoaderFactory = queryStoresWithOffersLoaderFactory;
  }

  public static void injectQueryStoresBestHitsLoaderFactory(StoreListTab instance,
      QueryStoresBestHitsLoaderFactory queryStoresBestHitsLoaderFactory) {
    instance.queryStoresBestHitsLoaderFactory = queryStoresBestHitsLoaderFactory;
  }

  public static void injectQueryStoresNearByLoaderFactory(StoreListTab instance,
      QueryStoresNearByLoaderFactory queryStoresNearByLoaderFactory) {
    instance.queryStoresNearByLoaderFactory = queryStoresNearByLoaderFactory;
  }

  public static void injectQueryStoresNowOpenLoaderFactory(StoreListTab instance,
      QueryStoresNowOpenLoaderFactory queryStoresNowOpenLoaderFactory) {
    instance.queryStoresNowOpenLoaderFactory = queryStoresNowOpenLoaderFactory;
  }

  public static void injectToaster(StoreListTab instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectLocationManager(StoreListTab instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectTrackingManager(StoreListTab instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectRuntimeToggles(StoreListTab instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectMixpanel(StoreListTab instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }
}
