/*
 * Holds the parsed notifications response, where both the notification list and the tracking
 * configuration may be absent.
 */
package ch.belbelio.android.notifications.rest

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class BelbelioNotificationsResponse(
    val notifications: List<BelbelioNotificationResponse>?,
    val tracking: TrackingConfigurationResponse?
)
