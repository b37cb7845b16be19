/*
 * Dagger members injector that fills six dependency fields of an OfferListActivity.OfferListTab
 * from the providers it is built with. create or the constructor stores the providers, and
 * injectMembers then asks each provider for one object and writes it into the tab through the
 * matching static inject method. Because the fields are written directly, they must stay
 * non-private on the tab. Each call to injectMembers calls get() again on every provider, so
 * whether the tab gets a fresh or a shared object depends on how each binding is scoped.
 */
package com.brivitro.android.activity;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.offers.OfferPresenterFactory;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond the providers, so one injector can fill any number of tab instances.
 */
public final class OfferListActivity_OfferListTab_MembersInjector implements MembersInjector<OfferListActivity.OfferListTab> {
  /**
   * One provider per injected field; each is read only when injectMembers runs, not when the
   * injector is built.
   */
  private final Provider<OffersLoaderFactory> offersLoaderFactoryProvider;

  private final Provider<OfferPresenterFactory> offerPresenterFactoryProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<RuntimeToggles> runtimeTogglesProvider;

  private final Provider<Mixpanel> mixpanelProvider;

  public OfferListActivity_OfferListTab_MembersInjector(
      Provider<OffersLoaderFactory> offersLoaderFactoryProvider,
      Provider<OfferPresenterFactory> offerPresenterFactoryProvider,
      Provider<Toaster> toasterProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Mixpanel> mixpanelProvider) {
    this.offersLoaderFactoryProvider = offersLoaderFactoryProvider;
    this.offerPresenterFactoryProvider = offerPresenterFactoryProvider;
    this.toasterProvider = toasterProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.runtimeTogglesProvider = runtimeTogglesProvider;
    this.mixpanelProvider = mixpanelProvider;
  }

  /**
   * Static factory used by the Dagger component; it only forwards the six providers to the
   * constructor.
   */
  public static MembersInjector<OfferListActivity.OfferListTab> create(
      Provider<OffersLoaderFactory> offersLoaderFactoryProvider,
      Provider<OfferPresenterFactory> offerPresenterFactoryProvider,
      Provider<Toaster> toasterProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<RuntimeToggles> runtimeTogglesProvider,
      Provider<Mixpanel> mixpanelProvider) {
    return new OfferListActivity_OfferListTab_MembersInjector(
        offersLoaderFactoryProvider,
        offerPresenterFactoryProvider,
        toasterProvider,
        trackingManagerProvider,
        runtimeTogglesProvider,
        mixpanelProvider);
  }

  /**
   * Assigns the fields in a fixed order: loader factory, presenter factory, toaster, tracking
   * manager, runtime toggles, then the analytics client from the last provider.
   */
  @Override
  public void injectMembers(OfferListActivity.OfferListTab instance) {
    injectOffersLoaderFactory(instance, offersLoaderFactoryProvider.get());
    injectOfferPresenterFactory(instance, offerPresenterFactoryProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectRuntimeToggles(instance, runtimeTogglesProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
  }

  /**
   * The per-field setters are static so other injection code can set one field without building an
   * injector; each one just overwrites the field, including with null.
   */
  public static void injectOffersLoaderFactory(
      OfferListActivity.OfferListTab instance, OffersLoaderFactory offersLoaderFactory) {
    instance.offersLoaderFactory = offersLoaderFactory;
  }

  public static void injectOfferPresenterFactory(
      OfferListActivity.OfferListTab instance, OfferPresenterFactory offerPresenterFactory) {
    instance.offerPresenterFactory = offerPresenterFactory;
  }

  public static void injectToaster(
      OfferListActivity.OfferListTab instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectTrackingManager(
      OfferListActivity.OfferListTab instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectRuntimeToggles(
      OfferListActivity.OfferListTab instance, RuntimeToggles runtimeToggles) {
    instance.runtimeToggles = runtimeToggles;
  }

  public static void injectMixpanel(
      OfferListActivity.OfferListTab instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }
}
