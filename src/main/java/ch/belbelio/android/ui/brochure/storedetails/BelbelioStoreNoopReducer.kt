/*
 * A reducer that leaves the view state unchanged and returns the same instance it receives.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.bring.base.mvi.BringMviReducer

internal object BelbelioStoreNoopReducer : BringMviReducer<BelbelioStoreDetailsViewState> {
    override fun reduce(previousState: BelbelioStoreDetailsViewState): BelbelioStoreDetailsViewState {
        return previousState
    }
}
