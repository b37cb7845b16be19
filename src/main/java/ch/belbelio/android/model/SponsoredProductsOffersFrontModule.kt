/*
 * Declares an OffersFront module that carries a named set of sponsored products, a brochure
 * position, a total count for main and an optional content loader.
 */
package ch.belbelio.android.model

import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct

data class SponsoredProductsOffersFrontModule(
    val name: String,
    val positionAfterBrochure: Int,
    val sponsoredProducts: Set<SponsoredProduct>,
    val totalSponsoredProductsOnMain: Int,
    override val contentLoader: OffersFront.ModuleLoader?
) : OffersFront.Module()
