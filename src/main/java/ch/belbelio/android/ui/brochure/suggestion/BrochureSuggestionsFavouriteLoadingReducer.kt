package ch.belbelio.android.ui.brochure.suggestion

import ch.evtevex.common.offers.ui.BrochureCell

/**
 * Reducer to set the loading state of the given brochure.
 *
 * @param brochureIdentifier Identifier of the brochure which shows loading
 * @param showLoading Set the brochure loading
 */
internal data class BrochureSuggestionsFavouriteLoadingReducer(
   private val brochureIdentifier: String,
   private val showLoading: Boolean,
) : BelbelioBrochureSuggestionsReducer {
   override fun reduce(previousState: BelbelioBrochureSuggestionsViewState): BelbelioBrochureSuggestionsViewState {
      return BelbelioBrochureSuggestionsViewState(
         cells = previousState.cells.map {
            // Every cell with this brochure identifier changes. All other cells are kept as they
            // are. With no match, the cells stay equal to before.
            if (it is BrochureCell && it.brochure.identifier == brochureIdentifier) {
               it.copy(showLoadingFavouriteStatus = showLoading)
            } else {
               it
            }
         },
      )
   }
}
