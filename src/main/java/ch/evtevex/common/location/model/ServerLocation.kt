/*
 * Holds a location sent by a server, with defaults for accuracy, provider and postal code, and
 * turns it into a GeoLocation.
 */
package ch.evtevex.common.location.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ServerLocation(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double = 0.0,
    val provider: String = "api",
    val postalCode: String? = null,
) {

    /**
     * Drops provider and postalCode; the result is always tagged IP_ADDRESS.
     */
    fun toGeoLocation(altitude: Double = 0.0): GeoLocation {
        return GeoLocation(
            latitude = this.latitude,
            longitude = this.longitude,
            altitude = altitude,
            accuracy = this.accuracy,
            provider = GeoLocationProvider.IP_ADDRESS,
        )
    }
}
