package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class StoreResponse(
        val id: String?,
        val brn: String?,
        val companyId: String?,
        val companyBrn: String?,
        val providerId: String?,
        val source: SourceResponse?,
        val title: String?,
        val logoUrl: String?,
        val address: StoreAddressResponse?,
        val latitude: Double?,
        val longitude: Double?,
        val website: String?,
        val email: String?,
        val phone: String?,
        val openingHours: List<StoreHoursResponse>
) {
    /**
     * Which pair of fields identifies the company depends on source: BRING_ODM uses the brn
     * fields, BRIVITRO the id fields. A null or any other source gives null.
     */
    val companyIdentifier: String? get() = when (source) {
        SourceResponse.BRING_ODM -> companyBrn
        SourceResponse.BRIVITRO -> companyId
        else -> null
    }

    /**
     * Follows the same source rule as getCompanyIdentifier, for the store's own identifier.
     */
    val identifier: String? get() = when (source) {
        SourceResponse.BRING_ODM -> brn
        SourceResponse.BRIVITRO -> id
        else -> null
    }
}
