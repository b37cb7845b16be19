/*
 * Fetches the user behaviour tracking configuration from the store's tracking service and maps the
 * network response into a RefreshResult for caching.
 */
package ch.belbelio.android.tracking.store

import ch.evtevex.bring.networking.mapNetworkResponse

import io.reactivex.rxjava3.core.Single

internal class UserBehaviourTrackingSource(private val store: BelbelioTrackingStore) : () -> Single<Any> {
	override fun invoke(): Single<Any> {
		return store.trackingService.getUserBehaviourTrackingConfig()
			.mapNetworkResponse(UserBehaviourTrackingIdentity)
			.map(UserBehaviourTrackingResultMapper)
	}
}
