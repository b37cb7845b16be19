/*
 * Holds a favourites response's module list for Moshi; a missing modules key falls back to an
 * empty list.
 */
package ch.evtevex.common.offersfront.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
public data class FavouritesFrontResponse(
    @Json(name = "modules") val modules: List<OffersFrontResponse.Module> = listOf(),
) {
    public companion object
}
