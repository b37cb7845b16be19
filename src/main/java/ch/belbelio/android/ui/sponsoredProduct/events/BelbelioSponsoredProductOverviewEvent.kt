/*
 * Defines the two navigation events of the sponsored product overview: opening one product's
 * details, or opening the full overview.
 */
package ch.belbelio.android.ui.sponsoredProduct.events

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct

sealed class BelbelioSponsoredProductOverviewEvent {

    data class OpenSponsoredProductDetails(val sponsoredProduct: SponsoredProduct) : BelbelioSponsoredProductOverviewEvent()

    object OpenSponsoredProductOverview : BelbelioSponsoredProductOverviewEvent()
}
