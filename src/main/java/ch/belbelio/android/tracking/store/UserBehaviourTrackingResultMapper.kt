/*
 * Turns the user behaviour network result into a RefreshResult: success wraps the response data as
 * is, anything else becomes a Failure with a fixed message.
 */
package ch.belbelio.android.tracking.store

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.persistence.files.CachedJsonStorage

import io.reactivex.rxjava3.functions.Function

internal object UserBehaviourTrackingResultMapper : Function<NetworkResult<*>, Any> {
	override fun apply(result: NetworkResult<*>): Any {
		return if (result is NetworkResult.Success<*>) {
			CachedJsonStorage.RefreshResult.Success(result.data)
		} else {
			CachedJsonStorage.RefreshResult.Failure("failed to refresh offers config")
		}
	}
}
