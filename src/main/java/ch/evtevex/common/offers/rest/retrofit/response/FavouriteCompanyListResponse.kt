/*
 * Wraps the list of favourite companies held under the JSON key companyFavourites.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FavouriteCompanyListResponse(val companyFavourites: List<FavouriteCompanyResponse>)
