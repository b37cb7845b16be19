/*
 * Fills the four injected fields of a RelatedBrochures instance from Dagger providers. The
 * constructor or create stores one Provider per dependency. injectMembers then calls get on each
 * provider in a fixed order (Mixpanel, loader factory, Toaster, TrackingManager) and hands each
 * result to a static setter that assigns the field directly. The static setters can also be called
 * on their own to set a single field.
 */
package com.brivitro.android.next_brochure_view;

import com.brivitro.android.misc.Toaster;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RelatedBrochures_MembersInjector implements MembersInjector<RelatedBrochures> {
  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<RelatedBrochuresLoaderFactory> loaderFactoryProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public RelatedBrochures_MembersInjector(
      Provider<Mixpanel> mixpanelProvider,
      Provider<RelatedBrochuresLoaderFactory> loaderFactoryProvider,
      Provider<Toaster> toasterProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.mixpanelProvider = mixpanelProvider;
    this.loaderFactoryProvider = loaderFactoryProvider;
    this.toasterProvider = toasterProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<RelatedBrochures> create(Provider<Mixpanel> mixpanelProvider,
      Provider<RelatedBrochuresLoaderFactory> loaderFactoryProvider,
      Provider<Toaster> toasterProvider, Provider<TrackingManager> trackingManagerProvider) {
    return new RelatedBrochures_MembersInjector(mixpanelProvider, loaderFactoryProvider, toasterProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(RelatedBrochures instance) {
    // Each provider is asked once per call; if one get throws, the fields after it in this order
    // are left unset.
    injectMixpanel(instance, mixpanelProvider.get());
    injectLoaderFactory(instance, loaderFactoryProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * The field is assigned directly, so RelatedBrochures must keep it visible within the package;
   * null is stored as given.
   */
  public static void injectMixpanel(RelatedBrochures instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectLoaderFactory(RelatedBrochures instance,
      RelatedBrochuresLoaderFactory loaderFactory) {
    instance.loaderFactory = loaderFactory;
  }

  public static void injectToaster(RelatedBrochures instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectTrackingManager(RelatedBrochures instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
