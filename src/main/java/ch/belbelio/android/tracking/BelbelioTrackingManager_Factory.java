package ch.belbelio.android.tracking;

import ch.belbelio.android.tracking.tracker.BelbelioAdTracker;
import ch.belbelio.android.tracking.tracker.BelbelioAppTrackingTracker;
import ch.belbelio.android.tracking.tracker.BelbelioFirebaseAnalyticsTracker;
import ch.evtevex.common.offers.manager.OffersManager;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BelbelioTrackingManager_Factory implements Factory<BelbelioTrackingManager> {
  public final Provider<OffersManager> offersManagerProvider;

  public final Provider<BelbelioAdTracker> adTrackerProvider;

  public final Provider<BelbelioAppTrackingTracker> behaviourTrackerProvider;

  public final Provider<BelbelioFirebaseAnalyticsTracker> firebaseTrackerProvider;

  public BelbelioTrackingManager_Factory(Provider<OffersManager> offersManagerProvider,
      Provider<BelbelioAdTracker> adTrackerProvider,
      Provider<BelbelioAppTrackingTracker> behaviourTrackerProvider,
      Provider<BelbelioFirebaseAnalyticsTracker> firebaseTrackerProvider) {
    this.offersManagerProvider = offersManagerProvider;
    this.adTrackerProvider = adTrackerProvider;
    this.behaviourTrackerProvider = behaviourTrackerProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
  }

  @Override
  public BelbelioTrackingManager get() {
    return new BelbelioTrackingManager(offersManagerProvider.get(), adTrackerProvider.get(), behaviourTrackerProvider.get(), firebaseTrackerProvider.get());
  }
}
