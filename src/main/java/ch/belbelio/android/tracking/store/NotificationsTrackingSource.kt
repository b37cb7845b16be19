/*
 * Requests the notification tracking configuration for the current user's identifier from the
 * additional tracking service and maps the reply into a RefreshResult.
 */
package ch.belbelio.android.tracking.store

import ch.evtevex.bring.networking.mapNetworkResponse

import io.reactivex.rxjava3.core.Single

internal class NotificationsTrackingSource(private val store: BelbelioTrackingStore) : () -> Single<Any> {
	override fun invoke(): Single<Any> {
		val identifier: String = store.userSettings.userIdentifier
		return store.additionalTrackingService.getNotificationTrackingConfig(identifier)
			.mapNetworkResponse(NotificationTrackingIdentity)
			.map(NotificationTrackingResultMapper(store))
	}
}
