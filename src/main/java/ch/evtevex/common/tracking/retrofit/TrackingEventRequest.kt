/*
 * Holds one tracking event as six required strings, with a Moshi-generated adapter; Keep protects
 * it from code shrinking.
 */
package ch.evtevex.common.tracking.retrofit

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TrackingEventRequest(
        val t: String,
        val mt: String,
        val c: String,
        val a: String,
        val l: String,
        val v: String
)
