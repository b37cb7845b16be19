/*
 * Describes the sponsored-products JSON payload for Moshi. The top-level response holds the ads,
 * read from the JSON key "ads", plus a tracking configuration and a total count. Each ad nests
 * optional name, keyword, engagement, flavour and item-linking settings. The generated adapters
 * build the whole tree in one parse, and callers can then filter ads by isValid.
 */
package ch.evtevex.common.sponsoredproducts.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.isLocalDateActiveNow
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi rejects the payload if sponsoredProducts, tracking or totalSPCount is missing or null,
 * since none of them is nullable or has a default. Ads are collected in a Set of data-class
 * values, so two ads equal in every field collapse into one. That means totalSPCount can differ
 * from sponsoredProducts.size.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SponsoredProductsResponse(
    @Json(name = "ads") val sponsoredProducts: Set<SponsoredProductResponse>,
    val tracking: TrackingConfigurationResponse,
    val totalSPCount: Int,
) {

    /**
     * Every field is nullable, so a partly filled ad still parses. Fields declared with = null
     * also accept a missing key.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class SponsoredProductResponse(
        val id: String?,
        val campaign: String?,
        val activeFrom: String?,
        val activeTo: String?,
        val itemId: String?,
        val sectionId: String?,
        val nameConfig: NameConfig?,
        val specification: String? = null,
        val icon: String?,
        val adFlavour: Boolean?,
        val adIndicator: String?,
        val keywordsConfig: KeywordConfiguration? = null,
        val engagementAction: SponsoredProductEngagementActionResponse? = null,
        val forcedEngagement: Boolean? = null,
        val forcedEngagementRepeatedly: Boolean? = null,
        val revenue: Int? = null,
        val currency: String? = null,
        val tracking: TrackingConfigurationResponse?,
        val substitutionalItemLinking: SponsoredProductSubstitutionalLinking? = null,
        val productFlavours: SponsoredProductProductFlavours? = null,
        val complementaryItemLinking: SponsoredProductComplementaryLinking? = null,
    ) {

        /**
         * Computed on each read and not part of data-class equality. Both checks must pass: the
         * dates handed to isLocalDateActiveNow, and the name check. A missing nameConfig gives a
         * null name to the name check.
         */
        val isValid: Boolean
            get() = isLocalDateActiveNow(activeFrom, activeTo) && (nameConfig?.name).isNotNullOrBlank()
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class NameConfig(
        val name: String?,
        val threshold: Int?,
        val matchType: String?,
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class KeywordConfiguration(
        val keywords: List<KeywordItem>?,
        val threshold: Int?,
        val matchType: String?,
        val position: Int?,
    )

    /**
     * Unlike its sibling fields, keyword is non-nullable, so one entry without it fails the whole
     * parse.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class KeywordItem(
        val keyword: String,
        val threshold: Int?,
        val matchType: String?,
        val position: Int?,
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class SponsoredProductEngagementActionResponse(
        val imageUrl: String?,
        val title: String?,
        val text: String?,
        val buttonText: String?,
        val linkoutUrl: String?,
        val adIndicator: String?,
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class SponsoredProductProductFlavours(
        val flavours: List<SponsoredProductFlavour>? = null,
        val title: String? = null,
    ) {

        @JsonClass(generateAdapter = true)
        @Keep
        data class SponsoredProductFlavour(
            val packshotImageUrl: String?,
            val specification: String?,
            val engagementAction: SponsoredProductEngagementActionResponse?,
            val tracking: TrackingConfigurationResponse?,
        )
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class LinkedItem(
        val itemId: String,
        val threshold: Int?,
        val distance: Int?,
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class SponsoredProductSubstitutionalLinking(
        val items: List<LinkedItem>?,
        val threshold: Int?,
        val distance: Int?,
    )

    /**
     * Here itemId is nullable, unlike LinkedItem's, so an entry without it still parses.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class SponsoredProductComplementaryItem(
        val itemId: String?,
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class SponsoredProductComplementaryLinking(
        val items: List<SponsoredProductComplementaryItem>?,
    )
}
