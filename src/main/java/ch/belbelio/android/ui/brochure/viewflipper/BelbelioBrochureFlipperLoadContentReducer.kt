/*
 * Builds a SuccessState from loaded brochure data, keeping only the selected fragment from the
 * previous state.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import ch.evtevex.common.offers.model.Brochure

data class BelbelioBrochureFlipperLoadContentReducer(
	val brochure: Brochure,
	val suggestedBrochures: List<Brochure>,
	val isBrochureMarkedAsFavourite: Boolean,
	val autoScrollToBrochurePageNumber: Int?,
) : BelbelioBrochureFlipperReducer {
	override fun reduce(
		previousState: BelbelioBrochureFlipperViewState,
	): BelbelioBrochureFlipperViewState {

		val newSuccessState = BelbelioBrochureFlipperViewState.SuccessState(
			brochure = brochure,
			suggestedBrochures = suggestedBrochures,
			brochureFavourite = isBrochureMarkedAsFavourite,
			brochureFavouriteToggleInProgress = false,
			autoScrollToBrochurePageNumber = autoScrollToBrochurePageNumber,
			toolbarData = BelbelioToolbarData(),
			selectedBrochureFragment = previousState.selectedBrochureFragment,
		)
		// The toolbar depends on the fragment and favourite flags of the state itself, so it is
		// derived from the finished state. The empty toolbar passed above is replaced here.
		return newSuccessState.copy(toolbarData = getNewToolbarData(newSuccessState))
	}
}
