package ch.belbelio.android.ui.brochure.suggestion

/** Reducer that sets service error status in suggested brochures data. */
internal object BrochureSuggestionGenericErrorReducer : BelbelioBrochureSuggestionsReducer {
   override fun reduce(previousState: BelbelioBrochureSuggestionsViewState): BelbelioBrochureSuggestionsViewState {
      // Discards every previous cell, brochures included, leaving only the generic error cell.
      return BelbelioBrochureSuggestionsViewState(cells = listOf(BrochureSuggestionErrorCell))
   }
}
