/*
 * Sets each brochure cell's favourite flag to whether its company identifier is among the given
 * favourite companies, clearing it otherwise. Non-brochure cells and the rest of the state pass
 * through unchanged.
 */
package ch.belbelio.android.ui.brochure.suggestion

import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.ui.BrochureCell

data class BrochureSuggestionsUpdateReducer(private val favouriteCompanies: List<CompanyFavourite>) : BelbelioBrochureSuggestionsReducer {

	/**
	 * A set gives quick lookups per cell and collapses duplicate companies.
	 */
	private val favouriteCompanyIds = favouriteCompanies.map { it.companyIdentifier }.toSet()

	override fun reduce(previousState: BelbelioBrochureSuggestionsViewState): BelbelioBrochureSuggestionsViewState {
		return previousState.copy(
			cells = previousState.cells.map { cell ->
				if (cell is BrochureCell) {
					cell.copy(favourite = favouriteCompanyIds.contains(cell.brochure.companyIdentifier))
				} else {
					cell
				}
			},
		)
	}
}
