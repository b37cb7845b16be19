/*
 * Pairs a required notification brn with an Int position.
 */
package ch.belbelio.android.notifications.model

data class BelbelioNotificationDelete(
    val notificationBrn: String,
    val position: Int
)
