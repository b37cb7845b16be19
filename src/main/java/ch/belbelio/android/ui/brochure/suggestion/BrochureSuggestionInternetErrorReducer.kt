package ch.belbelio.android.ui.brochure.suggestion

/** Reducer that sets internet error status in suggested brochures data. */
internal object BrochureSuggestionInternetErrorReducer : BelbelioBrochureSuggestionsReducer {
   override fun reduce(previousState: BelbelioBrochureSuggestionsViewState): BelbelioBrochureSuggestionsViewState {
      // Discards every previous cell, brochures included, leaving only the network error cell.
      return BelbelioBrochureSuggestionsViewState(cells = listOf(BrochureSuggestionNetworkErrorCell))
   }
}
