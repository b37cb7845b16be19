/*
 * Fills the two injected fields of AboutActivity.AboutFragment from providers. injectMembers asks
 * each provider for one instance and assigns toggles first, then oewaTracker. The static per-field
 * methods perform the same single assignments and can be called on their own. The fields are
 * package-private, so this class has to stay in the same package as the fragment.
 */
package com.brivitro.android.activity;

import com.brivitro.android.feature.Toggles;
import com.brivitro.android.tracking.OEWATracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_AboutFragment_MembersInjector
    implements MembersInjector<AboutActivity.AboutFragment> {
  private final Provider<Toggles> togglesProvider;

  private final Provider<OEWATracker> oewaTrackerProvider;

  /**
   * Only the providers are stored here; no instance is requested until injectMembers runs.
   */
  public AboutActivity_AboutFragment_MembersInjector(
      Provider<Toggles> togglesProvider, Provider<OEWATracker> oewaTrackerProvider) {
    this.togglesProvider = togglesProvider;
    this.oewaTrackerProvider = oewaTrackerProvider;
  }

  public static MembersInjector<AboutActivity.AboutFragment> create(
      Provider<Toggles> togglesProvider, Provider<OEWATracker> oewaTrackerProvider) {
    return new AboutActivity_AboutFragment_MembersInjector(togglesProvider, oewaTrackerProvider);
  }

  @Override
  public void injectMembers(AboutActivity.AboutFragment instance) {
    // get() is called on each injection, so whether two fragments share a Toggles object depends
    // on the provider's scope.
    injectToggles(instance, togglesProvider.get());
    injectOewaTracker(instance, oewaTrackerProvider.get());
  }

  public static void injectToggles(AboutActivity.AboutFragment instance, Toggles toggles) {
    instance.toggles = toggles;
  }

  public static void injectOewaTracker(AboutActivity.AboutFragment instance, OEWATracker oewaTracker) {
    instance.oewaTracker = oewaTracker;
  }
}
