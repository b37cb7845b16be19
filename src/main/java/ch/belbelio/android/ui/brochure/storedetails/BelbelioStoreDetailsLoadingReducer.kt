/*
 * A reducer that discards whatever state came before and always moves the screen to Loading.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.bring.base.mvi.BringMviReducer

object BelbelioStoreDetailsLoadingReducer : BringMviReducer<BelbelioStoreDetailsViewState> {

	override fun reduce(previousState: BelbelioStoreDetailsViewState): BelbelioStoreDetailsViewState {
		return BelbelioStoreDetailsViewState.Loading
	}
}
