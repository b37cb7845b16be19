/*
 * Reports failed network results to crash reporting through the given TrackingService and ignores
 * all other results.
 */
package ch.evtevex.common.tracking.service

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer

class TrackEventsFailureConsumer<T : Any>(val service: TrackingService) : Consumer<T> {
	override fun accept(t: T) {
		// Callers must pass a NetworkResult, because any other type makes this cast throw.
		val response: NetworkResult<*> = t as NetworkResult<*>
		if (response is NetworkResult.Failure) {
			service.crashReporting.logAndReport(RuntimeException(response.message), "trackEvents failed")
		}
	}
}
