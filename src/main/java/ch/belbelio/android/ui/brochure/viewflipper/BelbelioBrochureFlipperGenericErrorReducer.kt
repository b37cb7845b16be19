/*
 * Replaces any previous state with GenericErrorState and carries over only the
 * selectedBrochureFragment, so the current fragment selection survives an error.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import ch.evtevex.bring.base.mvi.BringMviReducer

object BelbelioBrochureFlipperGenericErrorReducer : BringMviReducer<BelbelioBrochureFlipperViewState> {
    override fun reduce(previousState: BelbelioBrochureFlipperViewState): BelbelioBrochureFlipperViewState {
        return BelbelioBrochureFlipperViewState.GenericErrorState(previousState.selectedBrochureFragment)
    }
}
