/*
 * Latitude and longitude pair that the Dagger factory picks by country code.
 */
package ch.evtevex.common.location.model

data class FallbackLocation(
    val latitude: Double,
    val longitude: Double,
)
