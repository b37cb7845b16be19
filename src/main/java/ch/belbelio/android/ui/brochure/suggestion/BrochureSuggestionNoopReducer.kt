package ch.belbelio.android.ui.brochure.suggestion

/** Reducer that keeps the previous state unchanged. */
internal object BrochureSuggestionNoopReducer : BelbelioBrochureSuggestionsReducer {
   override fun reduce(previousState: BelbelioBrochureSuggestionsViewState): BelbelioBrochureSuggestionsViewState {
      // Returns the same instance.
      return previousState
   }
}
