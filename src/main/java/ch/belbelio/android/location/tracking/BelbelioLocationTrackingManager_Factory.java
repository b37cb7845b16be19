package ch.belbelio.android.location.tracking;

import ch.belbelio.android.dagger.BelbelioApplicationModule_ProvidesUserDataPreferencesFactory;
import ch.belbelio.android.tracking.tracker.BelbelioAppTrackingTracker;
import ch.evtevex.common.persistence.preferences.PreferenceHelper;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BelbelioLocationTrackingManager_Factory implements Factory {
  public final Provider<BelbelioAppTrackingTracker> behaviourTrackerProvider;

  public final Provider<PreferenceHelper> preferencesProvider;

  public BelbelioLocationTrackingManager_Factory(
      Provider behaviourTrackerProvider,
      BelbelioApplicationModule_ProvidesUserDataPreferencesFactory preferencesProvider) {
    this.behaviourTrackerProvider = behaviourTrackerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    return new BelbelioLocationTrackingManager(behaviourTrackerProvider.get(), preferencesProvider.get());
  }
}
