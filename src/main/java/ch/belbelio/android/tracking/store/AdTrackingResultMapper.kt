/*
 * Turns a network result into the RefreshResult the cached JSON storage expects, wrapping the data
 * on success and a fixed failure message otherwise.
 */
package ch.belbelio.android.tracking.store

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.persistence.files.CachedJsonStorage

import io.reactivex.rxjava3.functions.Function

internal object AdTrackingResultMapper : Function<NetworkResult<*>, Any> {
	override fun apply(result: NetworkResult<*>): Any {
		return if (result is NetworkResult.Success<*>) {
			CachedJsonStorage.RefreshResult.Success(result.data)
		} else {
			CachedJsonStorage.RefreshResult.Failure("failed to refresh offers config")
		}
	}
}
