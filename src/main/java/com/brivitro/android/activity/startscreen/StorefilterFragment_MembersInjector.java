/*
 * Fills the injected fields of a StorefilterFragment from eight providers, one value per field.
 * injectMembers calls get() on each provider and passes the result to a static setter that assigns
 * one package-visible field. The content adapter factory provider feeds two fields,
 * contentAdapterFactory and storefilterContentAdapterFactory, and get() is called once for each of
 * them. The fragment triggers this through AndroidSupportInjection.inject in onAttach, before any
 * injected field is read.
 */
package com.brivitro.android.activity.startscreen;

import com.brivitro.android.adapter.FavoriteStoreListAdapter;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StorefilterFragment_MembersInjector implements MembersInjector<StorefilterFragment> {
  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<FavoriteStoreListAdapter> favoriteStoreListAdapterProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<FavoriteStoresLoaderFactory> favoriteStoresLoaderFactoryProvider;

  /**
   * One provider backs both content adapter factory fields of the fragment.
   */
  private final Provider<StorefilterContentAdapterFactory> contentAdapterFactoryAndStorefilterContentAdapterFactoryProvider;

  private final Provider<StorefilterPresenterFactory> storefilterPresenterFactoryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<PageImpressionManager> pageImpressionManagerProvider;

  public StorefilterFragment_MembersInjector(
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<FavoriteStoreListAdapter> favoriteStoreListAdapterProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<FavoriteStoresLoaderFactory> favoriteStoresLoaderFactoryProvider,
      Provider<StorefilterContentAdapterFactory> contentAdapterFactoryAndStorefilterContentAdapterFactoryProvider,
      Provider<StorefilterPresenterFactory> storefilterPresenterFactoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider) {
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.favoriteStoreListAdapterProvider = favoriteStoreListAdapterProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.favoriteStoresLoaderFactoryProvider = favoriteStoresLoaderFactoryProvider;
    this.contentAdapterFactoryAndStorefilterContentAdapterFactoryProvider =
        contentAdapterFactoryAndStorefilterContentAdapterFactoryProvider;
    this.storefilterPresenterFactoryProvider = storefilterPresenterFactoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.pageImpressionManagerProvider = pageImpressionManagerProvider;
  }

  /**
   * Static factory that only forwards the eight providers to the constructor in the same order.
   */
  public static MembersInjector<StorefilterFragment> create(
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<FavoriteStoreListAdapter> favoriteStoreListAdapterProvider,
      Provider<Mixpanel> mixpanelProvider,
      Provider<FavoriteStoresLoaderFactory> favoriteStoresLoaderFactoryProvider,
      Provider<StorefilterContentAdapterFactory> contentAdapterFactoryAndStorefilterContentAdapterFactoryProvider,
      Provider<StorefilterPresenterFactory> storefilterPresenterFactoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PageImpressionManager> pageImpressionManagerProvider) {
    return new StorefilterFragment_MembersInjector(
        runtimeTogglesProvider,
        favoriteStoreListAdapterProvider,
        mixpanelProvider,
        favoriteStoresLoaderFactoryProvider,
        contentAdapterFactoryAndStorefilterContentAdapterFactoryProvider,
        storefilterPresenterFactoryProvider,
        trackingManagerProvider,
        pageImpressionManagerProvider);
  }

  @Override
  public void injectMembers(StorefilterFragment instance) {
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectFavoriteStoreListAdapter(instance, favoriteStoreListAdapterProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectFavoriteStoresLoaderFactory(instance, favoriteStoresLoaderFactoryProvider.get());
    // This and injectStorefilterContentAdapterFactory below each make their own get() call on the
    // same provider.
    injectContentAdapterFactory(
        instance, contentAdapterFactoryAndStorefilterContentAdapterFactoryProvider.get());
    injectStorefilterPresenterFactory(instance, storefilterPresenterFactoryProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectStorefilterContentAdapterFactory(
        instance, contentAdapterFactoryAndStorefilterContentAdapterFactoryProvider.get());
    injectPageImpressionManager(instance, pageImpressionManagerProvider.get());
  }

  /**
   * The static setters assign fields directly and can be called on their own to fill a single
   * field.
   */
  public static void injectRuntimeToggles(
      StorefilterFragment instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectFavoriteStoreListAdapter(
      StorefilterFragment instance, FavoriteStoreListAdapter favoriteStoreListAdapter) {
    instance.favoriteStoreListAdapter = favoriteStoreListAdapter;
  }

  public static void injectMixpanel(StorefilterFragment instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectFavoriteStoresLoaderFactory(
      StorefilterFragment instance, FavoriteStoresLoaderFactory favoriteStoresLoaderFactory) {
    instance.favoriteStoresLoaderFactory = favoriteStoresLoaderFactory;
  }

  public static void injectContentAdapterFactory(
      StorefilterFragment instance, StorefilterContentAdapterFactory contentAdapterFactory) {
    instance.contentAdapterFactory = contentAdapterFactory;
  }

  public static void injectStorefilterPresenterFactory(
      StorefilterFragment instance, StorefilterPresenterFactory storefilterPresenterFactory) {
    instance.storefilterPresenterFactory = storefilterPresenterFactory;
  }

  public static void injectTrackingManager(
      StorefilterFragment instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectStorefilterContentAdapterFactory(
      StorefilterFragment instance,
      StorefilterContentAdapterFactory storefilterContentAdapterFactory) {
    instance.storefilterContentAdapterFactory = storefilterContentAdapterFactory;
  }

  public static void injectPageImpressionManager(
      StorefilterFragment instance, PageImpressionManager pageImpressionManager) {
    instance.pageImpressionManager = pageImpressionManager;
  }
}
