/*
 * A reducer that ignores the previous state and always yields the generic error state, carrying no
 * data over.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * Obtains a ViewState of GenericError.
 */
object BelbelioStoreDetailsGenericErrorReducer : BringMviReducer<BelbelioStoreDetailsViewState> {

	override fun reduce(previousState: BelbelioStoreDetailsViewState): BelbelioStoreDetailsViewState {
		return BelbelioStoreDetailsViewState.GenericError
	}
}
