/*
 * Wraps a batch of tracking events under the JSON key events.
 */
package ch.evtevex.common.tracking.retrofit

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TrackingRequest(val events: List<TrackingEventRequest>)
