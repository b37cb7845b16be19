/*
 * Holds a link URL with its top, left, width and height as nullable floats.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) @Keep
data class BrochureLinkoutResponse(
   val linkoutUrl: String?,
   val top: Float?,
   val left: Float?,
   val width: Float?,
   val height: Float?
)
