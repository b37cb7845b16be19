/*
 * Immutable data holding a required IP string plus optional country, city, postal code,
 * coordinates, accuracy radius and source; strings default to empty and the rest default to null.
 */
package ch.evtevex.bring.location.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringGeoLookupResponse(
    val requestIp: String,
    val countryIsoCode: String = "",
    val countryName: String = "",
    val cityName: String = "",
    val postalCode: String = "",
    val latitude: Double? = null,
    val longitude: Double? = null,
    val accuracyRadius: Double? = null,
    val source: String? = null,
)
