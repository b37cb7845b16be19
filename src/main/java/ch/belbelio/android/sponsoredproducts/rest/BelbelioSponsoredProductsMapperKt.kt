@file:JvmName("BelbelioSponsoredProductsMapperKt")

package ch.belbelio.android.sponsoredproducts.rest

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse

/**
 * Returns null when imageUrl, title or text is missing; buttonText, linkoutUrl and adIndicator may
 * stay null.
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
