/*
 * Turns loaded sponsored products into the Loaded view state, building the whole cell list again
 * each time.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import ch.belbelio.android.ui.sponsoredProduct.common.BelbelioSponsoredProductCells
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts

sealed class BelbelioSponsoredProductOverviewReducer : BringMviReducer<BelbelioSponsoredProductOverviewViewState> {

    class Loaded(
        private val spContainer: SponsoredProducts,
        private val showTips: Boolean,
    ) : BelbelioSponsoredProductOverviewReducer() {
        /**
         * The previous state is ignored, so each load fully replaces the list.
         */
        override fun reduce(previousState: BelbelioSponsoredProductOverviewViewState): BelbelioSponsoredProductOverviewViewState {
            return BelbelioSponsoredProductOverviewViewState.Loaded(
                sponsoredProducts = buildList {
                    // tip tile
                    if (showTips) {
                        add(BelbelioSponsoredProductCells.SponsoredProductTipCell())
                    }
                    addAll(
                        spContainer.sponsoredProducts.map { sponsoredProduct ->
                            BelbelioSponsoredProductCells.SponsoredProductCell(sponsoredProduct)
                        }
                    )
                }
            )
        }
    }
}
