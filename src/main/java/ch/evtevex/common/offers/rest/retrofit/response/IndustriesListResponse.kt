/*
 * Wraps a nullable list of IndustryResponse items parsed from JSON.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class IndustriesListResponse(val industries: List<IndustryResponse>?)
