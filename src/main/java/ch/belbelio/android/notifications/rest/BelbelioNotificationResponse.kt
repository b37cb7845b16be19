/*
 * Mirrors the notification JSON with every field nullable, so any key may be absent or null; Moshi
 * generates its adapter and Keep stops shrinking from removing the class.
 */
package ch.belbelio.android.notifications.rest

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BelbelioNotificationResponse(
    val brn: String?,
    val title: String?,
    val message: String?,
    val imageUrl: String?,
    val bigImageUrl: String?,
    val deeplink: String?,
    val channel: String?,
    val sendDateTime: String?,
    val campaign: String?,
    val type: String?
)
