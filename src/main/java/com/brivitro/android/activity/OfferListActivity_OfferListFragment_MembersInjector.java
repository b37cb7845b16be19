/*
 * Injects the two tracking fields of the nested OfferListActivity.OfferListFragment, calling each
 * provider once per injectMembers call.
 */
package com.brivitro.android.activity;

import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferListActivity_OfferListFragment_MembersInjector
    implements MembersInjector<OfferListActivity.OfferListFragment> {
  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  public OfferListActivity_OfferListFragment_MembersInjector(Provider<Mixpanel> mixpanelProvider,
      Provider<OEWATracker> oewaTrackerProvider) {
    this.mixpanelProvider = mixpanelProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  public static MembersInjector<OfferListActivity.OfferListFragment> create(
      Provider<Mixpanel> mixpanelProvider, Provider<OEWATracker> oewaTrackerProvider) {
    return new OfferListActivity_OfferListFragment_MembersInjector(mixpanelProvider, oewaTrackerProvider);
  }

  /**
   * Only the fragment's own fields are set; no superclass injector is called for it.
   */
  @Override
  public void injectMembers(OfferListActivity.OfferListFragment instance) {
    injectMixpanel(instance, mixpanelProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  /**
   * Writes the fragment's package-private field directly; the fragment is nested in
   * OfferListActivity, which is in this same package.
   */
  public static void injectMixpanel(OfferListActivity.OfferListFragment instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  /**
   * Receives whatever oewaTrackerProvider returns at injection time.
   */
  public static void injectOewaTracker(OfferListActivity.OfferListFragment instance,
      OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
