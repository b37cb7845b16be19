/*
 * Switches any state to a LoadingState that carries only the previously selected fragment, so the
 * chosen fragment survives a load while brochure data is dropped.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import ch.evtevex.bring.base.mvi.BringMviReducer

// Reduce the current State to a LoadingState
object BelbelioBrochureFlipperLoadingReducer : BringMviReducer<BelbelioBrochureFlipperViewState> {
	override fun reduce(
		previousState: BelbelioBrochureFlipperViewState,
	): BelbelioBrochureFlipperViewState =
		BelbelioBrochureFlipperViewState.LoadingState(
			selectedBrochureFragment = previousState.selectedBrochureFragment
		)
}
