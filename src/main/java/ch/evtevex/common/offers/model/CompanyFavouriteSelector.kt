/*
 * OffersFront.Module pairing a name and path with companies and an optional content loader.
 */
package ch.evtevex.common.offers.model

import ch.evtevex.common.offersfront.model.OffersFront

data class CompanyFavouriteSelector(
   val name: String,
   val path: String,
   val companies: List<OffersCompany>,
   override val contentLoader: OffersFront.ModuleLoader?
) : OffersFront.Module()
