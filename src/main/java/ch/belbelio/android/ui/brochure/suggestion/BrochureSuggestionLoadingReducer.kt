package ch.belbelio.android.ui.brochure.suggestion

/** Reducer that sets loading status in suggested brochures data. */
internal object BrochureSuggestionLoadingReducer : BelbelioBrochureSuggestionsReducer {
   override fun reduce(previousState: BelbelioBrochureSuggestionsViewState): BelbelioBrochureSuggestionsViewState {
      // Replaces all current cells, brochures included, with the single loading cell.
      return BelbelioBrochureSuggestionsViewState(cells = listOf(BrochureSuggestionLoadingCell))
   }
}
