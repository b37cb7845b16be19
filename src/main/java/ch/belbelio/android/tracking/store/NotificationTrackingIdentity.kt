/*
 * Returns the notification tracking response unchanged; NotificationsTrackingSource uses it as the
 * mapping step for mapNetworkResponse.
 */
package ch.belbelio.android.tracking.store

import ch.belbelio.android.tracking.model.BelbelioNotificationTrackingResponse

internal object NotificationTrackingIdentity :
	Function1<BelbelioNotificationTrackingResponse, BelbelioNotificationTrackingResponse> {

	override fun invoke(response: BelbelioNotificationTrackingResponse): BelbelioNotificationTrackingResponse =
		response
}
