/*
 * Holds a required, non-null list of ProviderResponse items.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OffersConfigurationResponse(val providers: List<ProviderResponse>)
