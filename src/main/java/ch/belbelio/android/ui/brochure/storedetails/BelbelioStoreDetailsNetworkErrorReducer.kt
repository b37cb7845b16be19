/*
 * A reducer that ignores the previous state and always yields the network error state, carrying no
 * data over.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * Obtains a ViewState of NetworkError.
 */
object BelbelioStoreDetailsNetworkErrorReducer : BringMviReducer<BelbelioStoreDetailsViewState> {

	override fun reduce(previousState: BelbelioStoreDetailsViewState): BelbelioStoreDetailsViewState {
		return BelbelioStoreDetailsViewState.NetworkError
	}
}
