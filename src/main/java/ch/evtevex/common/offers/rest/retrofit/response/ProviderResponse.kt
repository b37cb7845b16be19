/*
 * Carries a provider payload read from JSON by ProviderResponseJsonAdapter; every field is
 * nullable, and both belbelio fields keep untyped JSON values.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProviderResponse(
    val providerId: String?,
    val belbelioOnboarding: Any?,
    val belbelioFavourites: Any?,
    val brochureViewer: BrochureViewerConfigurationResponse?,
    val tracking: TrackingConfigurationResponse?,
)
