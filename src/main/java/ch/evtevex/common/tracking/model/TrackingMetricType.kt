package ch.evtevex.common.tracking.model

import androidx.annotation.Keep

/**
 * Metric type used to distinguish between different types of tracking metrics.
 */
@Keep
enum class TrackingMetricType {
    /**
     * The Moshi enum adapter parses the "metricType" JSON key into these constants.
     */
    SAMPLE,
    SUM
}
