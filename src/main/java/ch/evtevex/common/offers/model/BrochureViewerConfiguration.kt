/*
 * Holds viewer settings read by Moshi's generated adapter, and any missing JSON fields take the
 * defaults.
 */
package ch.evtevex.common.offers.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BrochureViewerConfiguration(
    val fallbackPath: String? = null,
    val autoOpenBrochures: List<String> = emptyList()
)
