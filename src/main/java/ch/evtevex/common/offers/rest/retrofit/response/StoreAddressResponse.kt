/*
 * Holds a store address as four strings, each null when its JSON key is missing or null.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StoreAddressResponse(
    val street: String?,
    val streetNumber: String?,
    val zipCode: String?,
    val city: String?,
)
