/*
 * Holds a store time span as two optional strings, from and to.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class StoreTimeResponse(
        val from: String?,
        val to: String?
)
