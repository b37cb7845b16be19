/*
 * Pairs a required brn with a required deeplink string.
 */
package ch.belbelio.android.notifications.model

data class BelbelioNotificationClick(
    val brn: String,
    val deeplink: String
)
