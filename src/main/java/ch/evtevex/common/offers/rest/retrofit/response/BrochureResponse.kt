package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BrochureResponse(
        /**
         * The identifier of the brochure.
         */
        val id: String?,

        /**
         * The brn string identifying this brochure.
         */
        val brn: String?,

        /**
         * The source of the brochure.
         */
        val source: SourceResponse?,

        /**
         * The title of the brochure.
         */
        val title: String?,

        val activeFrom: String?,

        val activeTo: String?,

        val company: CompanyResponse?,

        val store: StoreResponse?,

        val pages: List<BrochurePageResponse>?,

        val totalPages: Int?,

        val providerId: String?,

        val tracking: TrackingConfigurationResponse?,
) {
    /**
     * The identifier matching the source: the id for BRIVITRO, the brn for BRING_ODM.
     */
    val identifier: String?
        get() = when (source) {
            // An BRIVITRO source uses id and a BRING_ODM source uses brn. A null or other source
            // gives null, which makes the brochure invalid.
            SourceResponse.BRIVITRO -> id
            SourceResponse.BRING_ODM -> brn
            else -> null
        }

    /**
     * A brochure is valid only with an identifier, non-empty pages, a totalPages other than null
     * or 0, and a first page whose image has an imageUrl.
     */
    fun isValidBrochureResponse(): Boolean {
        val brochurePages = pages
        return (identifier != null) &&
                (source != null) &&
                !brochurePages.isNullOrEmpty() &&
                totalPages != null &&
                totalPages != 0 &&
                brochurePages.getOrNull(0)?.image != null &&
                brochurePages[0]!!.image?.imageUrl != null
    }
}
