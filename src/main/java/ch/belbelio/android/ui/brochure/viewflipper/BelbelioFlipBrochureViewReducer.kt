/*
 * Switches a loaded brochure to the given fragment, then rebuilds its toolbar data from the
 * updated state.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import ch.evtevex.bring.base.mvi.BringMviReducer

internal data class BelbelioFlipBrochureViewReducer(private val selectedBrochureFragment: BelbelioSelectedBrochureFragment) : BringMviReducer<BelbelioBrochureFlipperViewState>, BelbelioBrochureFlipperReducer {
    override fun reduce(previousState: BelbelioBrochureFlipperViewState): BelbelioBrochureFlipperViewState {
        // Only a loaded brochure switches fragments; other states pass through unchanged
        if (previousState !is BelbelioBrochureFlipperViewState.SuccessState) {
            return previousState
        }
        val state = previousState.copy(selectedBrochureFragment = selectedBrochureFragment)
        // getNewToolbarData receives the copy that already holds the new fragment, so the toolbar
        // is computed from the state after the switch.
        return state.copy(toolbarData = getNewToolbarData(state))
    }
}
