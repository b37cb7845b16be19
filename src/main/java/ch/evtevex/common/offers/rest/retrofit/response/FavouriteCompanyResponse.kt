/*
 * Holds one favourite company entry with every field optional and defaulting to null, and picks
 * which stored ids to use by source: BRIVITRO uses companyId and storeId, while any other or null
 * source uses companyBrn and storeBrn.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FavouriteCompanyResponse(
    val uuid: String? = null,
    val brn: String? = null,
    val providerId: String? = null,
    val source: SourceResponse? = null,
    val companyBrn: String? = null,
    val companyId: String? = null,
    val storeId: String? = null,
    val storeBrn: String? = null,
) {
    /**
     * uuid is used when present, brn only when uuid is null, and the result is null if both are
     * null.
     */
    val favouriteIdentifier: String?
        get() = uuid ?: brn

    /**
     * Throws NullPointerException if the matching id is missing: companyId for BRIVITRO,
     * companyBrn for any other or null source.
     */
    val companyIdentifier: String
        get() = when (source) {
            SourceResponse.BRIVITRO -> companyId!!
            else -> companyBrn!!
        }

    /**
     * Unlike companyIdentifier, this never throws: for example, source BRIVITRO with storeId null
     * yields null even when storeBrn is set.
     */
    val storeIdentifier: String?
        get() = when (source) {
            SourceResponse.BRIVITRO -> storeId
            else -> storeBrn
        }
}
