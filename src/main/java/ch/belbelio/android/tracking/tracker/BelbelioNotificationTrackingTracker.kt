/*
 * Declares an injectable holder of the tracking dispatcher and tracking store manager; it has no
 * methods of its own.
 */
package ch.belbelio.android.tracking.tracker

import ch.belbelio.android.tracking.store.BelbelioTrackingStoreManager
import ch.evtevex.common.tracking.TrackingDispatcher
import javax.inject.Inject

class BelbelioNotificationTrackingTracker @Inject constructor(val trackingDispatcher: TrackingDispatcher,
                                                              val trackingStoreManager: BelbelioTrackingStoreManager)
