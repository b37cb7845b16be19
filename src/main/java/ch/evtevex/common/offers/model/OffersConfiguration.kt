/*
 * Offers settings decoded by the generated Moshi adapter. Every property has a default, so any key
 * may be missing from the input.
 */
package ch.evtevex.common.offers.model

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OffersConfiguration(
	val providerId: String? = null,
	val onboarding: Any? = null,
	val favouriteBadgeConfig: Any? = null,
	val brochureViewerConfig: BrochureViewerConfiguration = BrochureViewerConfiguration(),
	val tracking: TrackingConfigurationResponse? = null
)
