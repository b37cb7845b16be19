/*
 * Reducer hierarchy for the details screen; its only case, Loaded, builds a Loaded view state from
 * the products and optional deeplinks.
 */
package ch.belbelio.android.ui.sponsoredProduct.details

import ch.belbelio.android.deeplinkgenerator.BelbelioDeeplinksGenerator
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts

import java.util.Optional

sealed class BelbelioSponsoredProductDetailsReducer: BringMviReducer<BelbelioSponsoredProductDetailsViewState> {

    class Loaded(
        val sponsoredProducts: SponsoredProducts,
        val deeplinks: Optional<BelbelioDeeplinksGenerator>
    ) : BelbelioSponsoredProductDetailsReducer() {

        /**
         * previousState is ignored, so each load replaces the former state rather than merging
         * with it.
         */
        override fun reduce(previousState: BelbelioSponsoredProductDetailsViewState) =
                BelbelioSponsoredProductDetailsViewState.Loaded(sponsoredProducts, deeplinks)
    }
}
