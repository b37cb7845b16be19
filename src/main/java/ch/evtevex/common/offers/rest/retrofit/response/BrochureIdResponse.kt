/*
 * Wraps one required brochureId string; @Keep keeps the class through code shrinking.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) @Keep
data class BrochureIdResponse(
   val brochureId: String
)
