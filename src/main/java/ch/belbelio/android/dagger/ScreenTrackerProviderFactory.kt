/*
 * Wraps the ScreenTracker factory in SingleCheck, which keeps the first tracker it builds and
 * returns it on later get calls.
 */
package ch.belbelio.android.dagger

import ch.evtevex.common.tracking.dagger.TrackingModule_ProvidesFirebaseAnalyticsFactory
import ch.evtevex.common.tracking.tracker.ScreenTracker
import ch.evtevex.common.tracking.tracker.ScreenTracker_Factory

import dagger.internal.SingleCheck

import javax.inject.Provider

public object ScreenTrackerProviderFactory {
  /**
   * Each call returns a new cache, so a tracker is shared only by users of one returned provider.
   */
  public fun provider(firebaseAnalyticsProvider: TrackingModule_ProvidesFirebaseAnalyticsFactory): Provider<ScreenTracker> = SingleCheck.provider(ScreenTracker_Factory(firebaseAnalyticsProvider))
}
