package ch.belbelio.android.ui.brochure.viewflipper

import ch.evtevex.bring.base.mvi.BringMviReducer

/** Uses [BringMviReducer] to return the same view state without a change */
object BelbelioBrochureFlipperNoopReducer : BringMviReducer<BelbelioBrochureFlipperViewState> {
	/**
	 * Returns the same instance, not a copy, so nothing changes.
	 */
	override fun reduce(
		previousState: BelbelioBrochureFlipperViewState,
	): BelbelioBrochureFlipperViewState = previousState
}
