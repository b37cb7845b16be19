/*
 * Supplies OEWATracker instances from a Toggles provider, reading a fresh Toggles on every get
 * call.
 */
package com.brivitro.android.tracking;

import com.brivitro.android.feature.Toggles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OEWATracker_Factory implements Factory<OEWATracker> {
  private final Provider<Toggles> togglesProvider;

  public OEWATracker_Factory(Provider<Toggles> togglesProvider) {
    this.togglesProvider = togglesProvider;
  }

  @Override
  public OEWATracker get() {
    // Goes through the OEWATracker constructor, so get throws IllegalStateException whenever the
    // provided Toggles has OEWA tracking enabled.
    return new OEWATracker(togglesProvider.get());
  }

  public static OEWATracker_Factory create(Provider<Toggles> togglesProvider) {
    return new OEWATracker_Factory(togglesProvider);
  }

  public static OEWATracker newOEWATracker(Toggles toggles) {
    return new OEWATracker(toggles);
  }
}
