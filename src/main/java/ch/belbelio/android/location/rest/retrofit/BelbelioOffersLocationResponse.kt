/*
 * Holds the backend's offers location reply, with all six fields non-null. Moshi generates its
 * adapter.
 */
package ch.belbelio.android.location.rest.retrofit

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BelbelioOffersLocationResponse(
    val lat: Double,
    val long: Double,
    val zipCode: String,
    val cityName: String,
    val countryName: String,
    val countryIsoCode: String,
)
