/*
 * Replaces the whole cell list with the single empty-suggestion cell and keeps every other field
 * of the previous state.
 */
package ch.belbelio.android.ui.brochure.suggestion

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

internal object EmptyBrochureSuggestionReducer : BelbelioBrochureSuggestionsReducer {
	override fun reduce(previousState: BelbelioBrochureSuggestionsViewState): BelbelioBrochureSuggestionsViewState {
		val cells: List<BringRecyclerViewCell> = listOf(BrochureSuggestionEmptyCell)

		return previousState.copy(
			cells = cells,
		)
	}
}
