/*
 * Sets only the toolbar's favourite-button flag on a SuccessState and leaves other states
 * untouched.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureFlipperViewState.SuccessState
import ch.evtevex.bring.base.mvi.BringMviReducer

data class BelbelioBrochureFlipperToggleFavouriteInProgressReducer(
	val isEnabled: Boolean,
) : BringMviReducer<BelbelioBrochureFlipperViewState> {
	override fun reduce(
		previousState: BelbelioBrochureFlipperViewState,
	): BelbelioBrochureFlipperViewState =
		when (previousState) {
			is SuccessState -> {
				// brochureFavouriteToggleInProgress is not updated, so a later getNewToolbarData
				// call on this state recomputes the button from that field instead.
				previousState.copy(
					toolbarData = previousState.toolbarData.copy(
						isFavouriteButtonEnabled = isEnabled,
					),
				)
			}
			else -> previousState
		}
}
