/*
 * Models the screen's states: loading, two error kinds, or loaded store details with brochures,
 * favourites, read brochures and the prepared cells.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.Store

sealed class BelbelioStoreDetailsViewState {
    object Loading : BelbelioStoreDetailsViewState()
    object NetworkError : BelbelioStoreDetailsViewState()
    object GenericError : BelbelioStoreDetailsViewState()
    /**
     * Holds the loaded data together with the derived cells, plus flags for showing the timing
     * details and for skipping the diff.
     */
    data class StoreDetails(
        val storeDetails: Store,
        val brochureList: BrochureList,
        val favouriteCompanyIds: Set<String>,
        val readBrochures: Set<String>,
        val showTimeDetails: Boolean,
        val skipDiff: Boolean,
        val cells: List<BringRecyclerViewCell>,
    ) : BelbelioStoreDetailsViewState()
}
