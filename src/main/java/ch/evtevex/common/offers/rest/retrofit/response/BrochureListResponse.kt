/*
 * Wraps the brochure list; offers is nullable, so callers must handle null as well as an empty
 * list.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) @Keep
data class BrochureListResponse(
   val offers: List<BrochureResponse>?
)
