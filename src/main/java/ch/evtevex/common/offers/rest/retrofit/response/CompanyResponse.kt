package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CompanyResponse(
    val id: String?,
    val brn: String?,
    val source: SourceResponse?,
    val providerId: String?,
    val title: String?,
    val logoUrl: String?,
    val store: StoreResponse?
) {
    /**
     * The company key depends on source: brn for BRING_ODM, id for BRIVITRO, and null for any
     * other or missing source.
     */
    val companyIdentifier: String?
        get() = when (source) {
            SourceResponse.BRING_ODM -> brn
            SourceResponse.BRIVITRO -> id
            else -> null
        }

    val storeIdentifier: String?
        get() = store?.identifier
}
