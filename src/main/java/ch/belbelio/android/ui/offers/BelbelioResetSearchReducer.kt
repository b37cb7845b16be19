/*
 * Clears the search text and regenerates cells from the stored front, keeping favourites, read
 * state and the location and sponsored flags, so the unfiltered list returns.
 */
package ch.belbelio.android.ui.offers

/**
 * A stateless object, so one instance serves every reset.
 */
object BelbelioResetSearchReducer : BelbelioOffersReducer {

    /**
     * Drops the filter and rebuilds the full list. skipDiff stays set until BelbelioResetDiffUtil
     * clears it.
     */
    override fun reduce(previousState: BelbelioOffersViewState): BelbelioOffersViewState =
        previousState.copy(
            searchText = null,
            skipDiff = true,
            cells = generateCells(
                offersFront = previousState.currentOffersfront,
                favouriteCompanyIds = previousState.favouriteCompanies,
                readBrochures = previousState.readBrochures,
                searchText = null,
                displayLocationActivator = previousState.displayLocationActivator,
                showSponsoredProducts = previousState.showSponsoredProducts,
            ),
        )
}
