package ch.belbelio.android.ui.brochure.suggestion

/** Reducer that keeps the previous state unchanged. */
internal object BrochureSuggestionNoopReducer : BelbelioBrochureSuggestionsReducer {
   override fun reduce(previousState: BelbelioBrochureSuggestionsViewState): BelbelioBrochureSuggestionsViewState {
      previousState as BelbelioBrochureSuggestionsViewState
      // Returns the same instance. The cast only enforces the state type.
      return previousState
   }
}
