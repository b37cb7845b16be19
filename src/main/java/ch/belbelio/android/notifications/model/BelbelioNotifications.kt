/*
 * Holds a list of notifications and a tracking configuration that may be null.
 */
package ch.belbelio.android.notifications.model

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

data class BelbelioNotifications(
    val notifications: List<BelbelioNotification>,
    val tracking: TrackingConfigurationResponse?,
)
