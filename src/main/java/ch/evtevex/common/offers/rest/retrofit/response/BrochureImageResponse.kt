package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so any of them may be missing from the payload.
 */
@JsonClass(generateAdapter = true) @Keep
data class BrochureImageResponse(
   val imageUrl: String?,
   val width: Int?,
   val height: Int?
)
