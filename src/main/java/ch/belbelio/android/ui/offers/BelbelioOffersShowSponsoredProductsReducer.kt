package ch.belbelio.android.ui.offers

data class BelbelioOffersShowSponsoredProductsReducer(val show: Boolean) : BelbelioOffersReducer {

    /**
     * Cells use the new flag, because the previous state still holds the old one.
     */
    override fun reduce(previousState: BelbelioOffersViewState): BelbelioOffersViewState =
        previousState.copy(
            showSponsoredProducts = show,
            cells = generateCells(
                offersFront = previousState.currentOffersfront,
                favouriteCompanyIds = previousState.favouriteCompanies,
                readBrochures = previousState.readBrochures,
                searchText = previousState.searchText,
                displayLocationActivator = previousState.displayLocationActivator,
                showSponsoredProducts = show,
            ),
        )
}
