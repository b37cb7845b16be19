/*
 * Turns the notification tracking network result into a RefreshResult, unwrapping the nested
 * tracking block on success and falling back when that block is absent.
 */
package ch.belbelio.android.tracking.store

import ch.belbelio.android.tracking.model.BelbelioNotificationTrackingResponse
import ch.belbelio.android.tracking.store.BelbelioTrackingStore.TrackingCategory
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.persistence.files.CachedJsonStorage
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

import io.reactivex.rxjava3.functions.Function

internal class NotificationTrackingResultMapper(private val store: BelbelioTrackingStore) : Function<NetworkResult<*>, Any> {
	override fun apply(result: NetworkResult<*>): Any {
		return if (result is NetworkResult.Success<*>) {
			// The cast assumes the payload is a BelbelioNotificationTrackingResponse; any other
			// type throws ClassCastException.
			val inner = result.data as BelbelioNotificationTrackingResponse
			val tracking = inner.tracking
			// Missing tracking block falls back to the bundled default, then to an empty configuration
			val data = tracking
				?: store.loadDefaultTrackingConfig(TrackingCategory.NOTIFICATION_TRACKING)
				?: TrackingConfigurationResponse()
			CachedJsonStorage.RefreshResult.Success(data)
		} else {
			// Any non-success result becomes a Failure with a fixed message and no configuration.
			CachedJsonStorage.RefreshResult.Failure("failed to refresh offers config")
		}
	}
}
