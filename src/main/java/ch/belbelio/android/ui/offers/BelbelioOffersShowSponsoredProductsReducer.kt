package ch.belbelio.android.ui.offers

data class BelbelioOffersShowSponsoredProductsReducer(val show: Boolean) : BelbelioOffersReducer {

    /**
     * Cells use the new flag, because the previous state still holds the old one. An error or
     * offline state is kept: it stores no front to rebuild from, so a late toggle would blank it.
     */
    override fun reduce(previousState: BelbelioOffersViewState): BelbelioOffersViewState =
        previousState.copy(
            showSponsoredProducts = show,
            cells = if (previousState.cells.any { it is BelbelioOffersGenericErrorCell || it is BelbelioOffersOfflineCell }) previousState.cells else generateCells(
                offersFront = previousState.currentOffersfront,
                favouriteCompanyIds = previousState.favouriteCompanies,
                readBrochures = previousState.readBrochures,
                searchText = previousState.searchText,
                displayLocationActivator = previousState.displayLocationActivator,
                showSponsoredProducts = show,
            ),
        )
}
