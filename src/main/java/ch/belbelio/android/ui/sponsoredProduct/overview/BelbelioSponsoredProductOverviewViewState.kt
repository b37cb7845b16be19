/*
 * Gives the overview screen two states, Initial before loading and Loaded with its list of cells.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import ch.belbelio.android.ui.sponsoredProduct.common.BelbelioSponsoredProductCells

sealed class BelbelioSponsoredProductOverviewViewState {
    data class Loaded(
        val sponsoredProducts: List<BelbelioSponsoredProductCells>,
    ) : BelbelioSponsoredProductOverviewViewState()

    object Initial : BelbelioSponsoredProductOverviewViewState()
}
