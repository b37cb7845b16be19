/*
 * Replaces any state with a NetworkErrorState. Brochure data is discarded, but the selected
 * fragment is kept, so a later successful load shows the same fragment.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import ch.evtevex.bring.base.mvi.BringMviReducer

object BelbelioBrochureFlipperNetworkErrorReducer : BringMviReducer<BelbelioBrochureFlipperViewState> {
	override fun reduce(
		previousState: BelbelioBrochureFlipperViewState,
	): BelbelioBrochureFlipperViewState =
		BelbelioBrochureFlipperViewState.NetworkErrorState(
			selectedBrochureFragment = previousState.selectedBrochureFragment,
		)
}
