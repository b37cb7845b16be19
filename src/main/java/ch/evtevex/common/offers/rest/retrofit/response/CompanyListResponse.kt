/*
 * Wraps the companies list; Moshi decoding requires the key and rejects null.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CompanyListResponse(val companies: List<CompanyResponse>)
