/*
 * Holds one tracking record (a time, a metric type and four required strings) and is mapped to and
 * from JSON by Moshi.
 */
package ch.evtevex.common.tracking.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@Keep
@JsonClass(generateAdapter = true)
data class TrackingEvent(
    val timestamp: DateTime,
    val metricType: TrackingMetricType,
    val category: String,
    val action: String,
    val label: String,
    val value: String,
)
