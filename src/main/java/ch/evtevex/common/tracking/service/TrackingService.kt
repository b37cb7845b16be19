/*
 * Holds the injected Retrofit tracking client and crash reporting. TrackEventsFailureConsumer
 * reads crashReporting from this holder.
 */
package ch.evtevex.common.tracking.service

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.tracking.retrofit.RetrofitTrackingService
import javax.inject.Inject

class TrackingService @Inject constructor(val restService: RetrofitTrackingService,
                                          val crashReporting: BringCrashReporting)
