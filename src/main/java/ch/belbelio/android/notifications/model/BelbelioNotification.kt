/*
 * Holds one notification whose brn and deeplink are required, while every other field may be null.
 */
package ch.belbelio.android.notifications.model

data class BelbelioNotification(
    val notificationBrn: String,
    val title: String?,
    val message: String?,
    val imageUrl: String?,
    val deeplink: String,
    val sendDateTime: String?,
    val campaign: String?,
    val type: String?
)
