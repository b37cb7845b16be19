package ch.evtevex.common.location.model

import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so an empty JSON object decodes to zeros and provider FALLBACK.
 */
@JsonClass(generateAdapter = true)
data class GeoLocation(

    /**
     * The latitude of the location.
     */
    val latitude: Double = 0.0,

    /**
     * The longitude of the location.
     */
    val longitude: Double = 0.0,

    /**
     * The altitude of the location.
     */
    val altitude: Double = 0.0,

    val accuracy: Double = 0.0,

    val provider: GeoLocationProvider = GeoLocationProvider.FALLBACK,
)
