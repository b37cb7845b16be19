/*
 * Moshi-serialisable favourite tied to a source, with optional provider, company and store ids.
 */
package ch.evtevex.common.offers.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CompanyFavourite(
   val favouriteIdentifier: String,
   val source: OffersSource,
   val providerId: String?,
   val companyIdentifier: String?,
   val storeIdentifier: String?
)
