/*
 * Holds a weekday number and its list of times; only times is required, and weekday may be null.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StoreHoursResponse(
    val weekday: Int?,
    val times: List<StoreTimeResponse>,
)
