/*
 * Builds the store details view state from freshly loaded data, ignoring the previous state. The
 * store, brochures, favourite company identifiers and read brochure identifiers all go to
 * BelbelioStoreDetailsCellMapper, which produces the cells.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.model.Store

data class LoadStoreDetailsReducer(
    val storeDetails: Store,
    val brochureList: BrochureList,
    val favouriteCompanies: List<CompanyFavourite>,
    val readBrochures: Set<String>
) : BringMviReducer<BelbelioStoreDetailsViewState> {

    /**
     * Companies with a null identifier are dropped and duplicate identifiers collapse into one. As
     * a body property, it is left out of data-class equality.
     */
    private val favouriteCompanyIds: Set<String> = favouriteCompanies.mapNotNull { it.companyIdentifier }.toSet()

    override fun reduce(previousState: BelbelioStoreDetailsViewState): BelbelioStoreDetailsViewState {
        // Timing info is always hidden and diffing is always enabled here, so no earlier timing
        // display choice carries over after a load.
        return BelbelioStoreDetailsCellMapper(
            storeDetails = storeDetails,
            brochureList = brochureList,
            favouriteCompanyIds = favouriteCompanyIds,
            readBrochures = readBrochures,
            displayTimingInfo = false,
            skipDiff = false,
        ).newViewState
    }

}
