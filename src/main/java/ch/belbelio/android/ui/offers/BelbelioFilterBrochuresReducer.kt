/*
 * Rebuilds the offers cells from the offers front, favourites, read brochures and display flags
 * already in the state, passing a new search text to generateCells. It also stores that text, so
 * the initial-load reducer reuses it on later reloads.
 */
package ch.belbelio.android.ui.offers

data class BelbelioFilterBrochuresReducer(
    val searchText: String,
) : BelbelioOffersReducer {

    override fun reduce(previousState: BelbelioOffersViewState): BelbelioOffersViewState {
        // The loading indicator is left unchanged because only the visible cells and the search
        // text change here.
        return previousState.copy(
            cells = generateCells(
                offersFront = previousState.currentOffersfront,
                favouriteCompanyIds = previousState.favouriteCompanies,
                readBrochures = previousState.readBrochures,
                searchText = searchText,
                displayLocationActivator = previousState.displayLocationActivator,
                showSponsoredProducts = previousState.showSponsoredProducts,
            ),
            searchText = searchText,
        )
    }
}
