/*
 * Sets the Mixpanel and OEWATracker fields of a StoreListActivity.StoreListFragment from two
 * providers. injectMembers calls get() on each provider once per call and assigns the results
 * through this class's public static setters; it calls no other injector's setters.
 */
package com.brivitro.android.activity;

import com.brivitro.android.activity.StoreListActivity.StoreListFragment;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreListActivity_StoreListFragment_MembersInjector implements MembersInjector<StoreListFragment> {
  private final Provider<Mixpanel> mixpanelProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  public StoreListActivity_StoreListFragment_MembersInjector(
      Provider<Mixpanel> mixpanelProvider, Provider<OEWATracker> oewaTrackerProvider) {
    this.mixpanelProvider = mixpanelProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  /**
   * Passes both providers unchanged to the constructor; neither is called until injectMembers
   * runs.
   */
  public static MembersInjector<StoreListFragment> create(
      Provider<Mixpanel> mixpanelProvider, Provider<OEWATracker> oewaTrackerProvider) {
    return new StoreListActivity_StoreListFragment_MembersInjector(mixpanelProvider, oewaTrackerProvider);
  }

  /**
   * Mixpanel is set before OEWATracker; if the Mixpanel provider throws, neither field is
   * assigned.
   */
  @Override
  public void injectMembers(StoreListFragment instance) {
    injectMixpanel(instance, mixpanelProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  public static void injectMixpanel(StoreListFragment instance, Mixpanel mixpanel) {
    instance.mixpanel = mixpanel;
  }

  public static void injectOewaTracker(StoreListFragment instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
