/*
 * Applies a freshly loaded offers front, favourites and read brochures to the view state. If the
 * favourites are unchanged and the list is already complete, it only updates the loading
 * indicator. Otherwise it regenerates every cell and stores the new inputs, which the filter
 * reducer later builds from.
 */
package ch.belbelio.android.ui.offers

import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offersfront.model.OffersFront

data class BelbelioInitialLoadReducer(
    val offersFront: OffersFront,
    val favouriteCompanies: List<CompanyFavourite>,
    val readBrochures: Set<String>,
    val offersLocationText: StringPreferredText,
    val displayLocationActivator: Boolean,
) : BelbelioOffersReducer {

    /**
     * Favourites without an identifier are dropped and duplicates collapse, so the result compares
     * directly with the id set stored in the state.
     */
    private val favouriteCompanyIds = favouriteCompanies.mapNotNull { it.companyIdentifier }.toSet()

    override fun reduce(previousState: BelbelioOffersViewState): BelbelioOffersViewState {
        val pinsChanged = favouriteCompanyIds != previousState.favouriteCompanies
        // Example: the pins are unchanged, the previous front had its last module loaded, the
        // indicator is still shown, and the new front is complete. Then only the indicator turns
        // off. If the indicator already matches the new front, the cells are rebuilt instead.
        if (!pinsChanged &&
            previousState.currentOffersfront.lastModuleLoaded &&
            previousState.showLoadingIndicator != !offersFront.lastModuleLoaded
        ) {
            // no need to update the list, only loading indicator relevant
            return previousState.copy(
                showLoadingIndicator = !offersFront.lastModuleLoaded,
            )
        }

        // Search text and the sponsored-products flag come from the previous state because this
        // reducer does not carry them.
        return previousState.copy(
            cells = generateCells(
                offersFront = offersFront,
                favouriteCompanyIds = favouriteCompanyIds,
                readBrochures = readBrochures,
                searchText = previousState.searchText,
                displayLocationActivator = displayLocationActivator,
                showSponsoredProducts = previousState.showSponsoredProducts,
            ),
            favouriteCompanies = favouriteCompanyIds,
            readBrochures = readBrochures,
            currentOffersfront = offersFront,
            showLoadingIndicator = !offersFront.lastModuleLoaded,
            displayLocationActivator = displayLocationActivator,
            offersLocationText = offersLocationText,
        )
    }
}
