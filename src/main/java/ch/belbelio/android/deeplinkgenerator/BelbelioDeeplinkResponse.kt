/*
 * Moshi-parsed id and url of one generated link returned by the server.
 */
package ch.belbelio.android.deeplinkgenerator

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BelbelioDeeplinkResponse(
    val id: String,
    val url: String
)
