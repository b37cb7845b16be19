/*
 * Holds the single required string returned when a short dynamic link is created.
 */
package ch.evtevex.bring.firebase.rest.retrofit.service

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringCreateShortDynamicLinkResponse(val shortDynamicLink: String)
