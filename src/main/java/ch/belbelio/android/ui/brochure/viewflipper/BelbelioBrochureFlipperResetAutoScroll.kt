/*
 * Only a SuccessState holds the auto-scroll page number, so clearing it there is the whole effect.
 * Loading and error states are returned unchanged.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureFlipperViewState.SuccessState
import ch.evtevex.bring.base.mvi.BringMviReducer

// Change the autoScrollToBrochurePageNumber parameter to null to not auto scroll again
object BelbelioBrochureFlipperResetAutoScroll : BringMviReducer<BelbelioBrochureFlipperViewState> {
	override fun reduce(
		previousState: BelbelioBrochureFlipperViewState,
	): BelbelioBrochureFlipperViewState =
		when (previousState) {
			is SuccessState -> {
				previousState.copy(
					autoScrollToBrochurePageNumber = null,
				)
			}
			else -> previousState
		}
}
