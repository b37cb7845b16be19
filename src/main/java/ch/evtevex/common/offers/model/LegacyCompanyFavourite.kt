/*
 * Moshi-serialisable record of a uuid, a company id and an optional store id.
 */
package ch.evtevex.common.offers.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LegacyCompanyFavourite(
   val uuid: String,
   val companyId: String,
   val storeId: String?
)
