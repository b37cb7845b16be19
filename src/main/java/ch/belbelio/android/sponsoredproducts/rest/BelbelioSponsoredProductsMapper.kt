/*
 * Converts a nullable sponsored-products response into the SponsoredProducts model and drops any
 * product that lacks a required field. Optional text falls back to empty strings. Nested name,
 * flavour and engagement-action parts are converted inline or by mapEngagementAction. The
 * remaining products are collapsed into a set, filtered by SponsoredProduct::isValid, and wrapped
 * with the response's tracking and total count.
 */
package ch.belbelio.android.sponsoredproducts.rest

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse
import ch.evtevex.common.sponsoredproducts.rest.service.SponsoredProductsMapper

class BelbelioSponsoredProductsMapper : SponsoredProductsMapper {

    override fun map(response: SponsoredProductsResponse?): SponsoredProducts {
        // No response means no sponsored products.
        if (response == null) return SponsoredProducts()
        // A null id, itemId, sectionId, icon, nameConfig, engagementAction, activeFrom or activeTo
        // makes this lambda return null, so mapNotNull skips that product. A missing campaign,
        // specification or adIndicator becomes "", and a missing adFlavour sets isAd to false.
        val sponsoredProducts = response.sponsoredProducts.mapNotNull { product ->
            SponsoredProduct(
                identification = product.id ?: return@mapNotNull null,
                campaign = product.campaign ?: "",
                itemId = product.itemId ?: return@mapNotNull null,
                sectionId = product.sectionId ?: return@mapNotNull null,
                icon = product.icon ?: return@mapNotNull null,
                nameConfig = product.nameConfig?.let {
                    // The match type string must equal an entry name exactly, including case.
                    // Anything else, including null, falls back to CONTAINS, and a missing
                    // threshold becomes 0.
                    SponsoredProduct.NameConfig(
                        name = it.name ?: "",
                        threshold = it.threshold ?: 0,
                        matchType = SponsoredProduct.KeywordMatchType.entries.find { type -> it.matchType == type.name }
                            ?: SponsoredProduct.KeywordMatchType.CONTAINS
                    )
                } ?: return@mapNotNull null,
                specification = product.specification ?: "",
                defaultEngagementAction = mapEngagementAction(product.engagementAction
                    ?: return@mapNotNull null),
                validFrom = product.activeFrom ?: return@mapNotNull null,
                validTo = product.activeTo ?: return@mapNotNull null,
                adIndicator = product.adIndicator ?: "",
                isAd = product.adFlavour ?: false,
                productFlavourConfig = product.productFlavours?.let { productFlavourConfig ->
                    val flavours = productFlavourConfig.flavours?.map { flavour ->
                        SponsoredProduct.ProductFlavourConfig.ProductFlavour(
                            packshotImg = flavour.packshotImageUrl ?: "",
                            specification = flavour.specification ?: "",
                            engagementAction = flavour.engagementAction?.let { action -> mapEngagementAction(action) },
                            tracking = flavour.tracking,
                        )
                    } ?: emptyList()
                    // Flavours that are null or empty produce no productFlavourConfig, but the
                    // product itself is kept.
                    if (flavours.isEmpty()) {
                        return@let null
                    }
                    SponsoredProduct.ProductFlavourConfig(
                        title = productFlavourConfig.title ?: "",
                        flavours = flavours
                    )
                },
                tracking = product.tracking,
            )
        }
            .toSet()
            .filter(SponsoredProduct::isValid)
            .toSet()
        return SponsoredProducts(
            sponsoredProducts = sponsoredProducts,
            tracking = response.tracking,
            totalSPCount = response.totalSPCount,
        )
    }

}

/**
 * Returns null if imageUrl, title or text is missing, while the other fields stay nullable. A null
 * result does not drop the product; it only leaves defaultEngagementAction or a flavour's
 * engagementAction empty.
 */
fun mapEngagementAction(response: SponsoredProductsResponse.SponsoredProductEngagementActionResponse): SponsoredProduct.EngagementAction? {
    return SponsoredProduct.EngagementAction(
        imageUrl = response.imageUrl ?: return null,
        title = response.title ?: return null,
        text = response.text ?: return null,
        buttonText = response.buttonText,
        linkoutUrl = response.linkoutUrl,
        adIndicator = response.adIndicator,
    )
}
