/*
 * Decoded by Moshi; fallbackOffersPath may be null, but autoOpenBrochures must be present and
 * non-null.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BrochureViewerConfigurationResponse(
  val fallbackOffersPath: String?,
  val autoOpenBrochures: List<BrochureIdResponse>
)
