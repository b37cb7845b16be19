/*
 * Moshi-mapped response with one optional tracking configuration; an absent or null field leaves
 * tracking null.
 */
package ch.belbelio.android.tracking.model

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BelbelioNotificationTrackingResponse(
    val tracking: TrackingConfigurationResponse?
)
