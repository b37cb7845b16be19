/*
 * Holds one sponsored product read from JSON through Moshi-generated adapters, along with nested
 * types for its name, keyword, flavour, engagement and linking settings. Two products are the same
 * product when their identification strings match, whatever their other fields hold.
 * getEngagementAction picks which engagement to show from the user's selected specifications.
 * isValid and hasForcedEngagementAction are checks callers can run before using a product.
 */
package ch.evtevex.common.sponsoredproducts.models

import androidx.annotation.Keep
import ch.evtevex.bring.utils.isLocalDateActiveNow
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SponsoredProduct(
    val identification: String,
    val campaign: String,
    val validFrom: String,
    val validTo: String,
    val itemId: String,
    val sectionId: String,
    val nameConfig: NameConfig,
    val specification: String,
    val icon: String,
    val isAd: Boolean = false,
    val adIndicator: String? = null,
    val keywordConfig: KeywordConfig? = null,
    val defaultEngagementAction: EngagementAction? = null,
    val productFlavourConfig: ProductFlavourConfig? = null,
    val forcedEngagement: Boolean = false,
    val forcedEngagementRepeatedly: Boolean = false,
    val currency: String? = null,
    val revenue: Int? = null,
    val substitutionalItemLinking: SubstitutionalItemLinking? = null,
    val complementaryLinkingItemIds: List<String> = emptyList(),
    val tracking: TrackingConfigurationResponse?
) {

    // Uses the engagement action of the single selected flavour if it has a non-empty one, else the default.
    fun getEngagementAction(selectedSpecifications: List<String>): EngagementAction? {
        // If the selected specifications match two flavours, or none, singleOrNull gives null and
        // the default is used. For example, with ["500g"] selected and flavours "500g" and "1kg",
        // the 500g action is used unless it is empty.
        return productFlavourConfig?.let { flavourConfig ->
            flavourConfig.flavours
                .filter { selectedSpecifications.contains(it.specification) }
                .singleOrNull()
                ?.engagementAction
                ?.takeIf { !it.isEmpty() } ?: defaultEngagementAction
        } ?: defaultEngagementAction
    }

    /**
     * Only the default action is checked here, so a product whose engagement comes only from
     * flavours never counts as forced.
     */
    fun hasForcedEngagementAction(): Boolean {
        return defaultEngagementAction != null && forcedEngagement
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing the exact runtime class makes an object of any other type unequal.
        if (other == null || SponsoredProduct::class.java != other.javaClass) {
            return false
        }

        val that = other as SponsoredProduct

        // Campaign, dates and every other field are ignored, so two versions of a product with the
        // same identification are equal.
        return identification == that.identification
    }

    /**
     * Uses the same single field as equals, so equal products share a hash code in sets and maps.
     */
    override fun hashCode(): Int {
        return identification.hashCode()
    }

    /**
     * Both the date window (checked against the current moment) and a non-blank name are needed; a
     * name of spaces makes the product invalid.
     */
    fun isValid(): Boolean {
        return isLocalDateActiveNow(validFrom, validTo) &&
                nameConfig.name.isNotNullOrBlank()
    }

    /**
     * Prints itemId as key and sectionId as section, and leaves out engagement, flavour, revenue
     * and tracking data.
     */
    override fun toString(): String {
        return "identification='$identification', campaign='$campaign', validFrom=$validFrom, validTo=$validTo, key='$itemId', section='$sectionId', name=${nameConfig.name}, specification=$specification, keywords=${keywordConfig}"
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class NameConfig(
        val name: String,
        val threshold: Int,
        val matchType: KeywordMatchType
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class KeywordItem(
        val keyword: String,
        val threshold: Int,
        val matchType: KeywordMatchType,
        val position: Int
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class KeywordConfig(
        val keywords: List<KeywordItem>?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class LinkedItem(
        val itemId: String,
        val threshold: Int,
        val distance: Int
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class EngagementAction(
        val imageUrl: String,
        val title: String,
        val text: String,
        val adIndicator: String? = null,
        val buttonText: String? = null,
        val linkoutUrl: String? = null
    ) {
        /**
         * adIndicator is not checked, so an action that sets only adIndicator still counts as
         * empty.
         */
        fun isEmpty(): Boolean {
            return imageUrl.isEmpty() &&
                    title.isEmpty() &&
                    linkoutUrl.isNullOrEmpty() &&
                    buttonText.isNullOrEmpty() &&
                    text.isEmpty()
        }
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class ProductFlavourConfig(
        val title: String,
        val flavours: List<ProductFlavour>
    ) {
        @Keep
        @JsonClass(generateAdapter = true)
        data class ProductFlavour(
            val packshotImg: String,
            val specification: String,
            val engagementAction: EngagementAction? = null,
            val tracking: TrackingConfigurationResponse?
        )
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class SubstitutionalItemLinking(val items: List<LinkedItem>)

    /**
     * With no generated adapter, Moshi's standard enum handling reads these values, so the JSON
     * must hold the constant names.
     */
    @Keep
    @JsonClass(generateAdapter = false)
    enum class KeywordMatchType {
        CONTAINS,
        STARTS_WITH;
    }
}
