/*
 * Recomputes each company cell's favourite status from the given favourite and updating id sets,
 * and stores both sets in the view state. Only company list cells are rebuilt, so a state holding
 * a two-badge company list and an empty cell gets fresh statuses for both badges while the empty
 * cell stays as it was.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviReducer

internal data class BelbelioFavouritesCompanyLoadingReducer(
    private val updatingCompanies: Set<String>,
    private val favouriteCompanies: Set<String>,
) : BringMviReducer<BelbelioFavouritesViewState> {

    /**
     * A fresh copy of the updating ids, used both for the cell statuses and for the stored state.
     */
    val updatingCompanyIds = updatingCompanies.toSet()

    override fun reduce(previousState: BelbelioFavouritesViewState): BelbelioFavouritesViewState {
        val cells = previousState.cells.map { cell ->
            when (cell) {
                is BelbelioCompanyListCell ->
                    BelbelioCompanyListCell(
                        cell.cells
                            .map { companyCell ->
                                companyCell.copy(
                                    favouriteStatus = BelbelioCompanyFavouriteStatus.getCompanyFavouriteStatus(
                                        identifier = companyCell.identifier,
                                        favouriteCompanies = favouriteCompanies,
                                        updatingCompanies = updatingCompanyIds,
                                    ),
                                )
                            },
                    )
                else -> cell
            }
        }
        return previousState.copy(
            cells = cells,
            favouriteCompanies = favouriteCompanies,
            updatingCompanies = updatingCompanyIds,
        )
    }

}
