package ch.belbelio.android.ui.brochure.storedetails

import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreDetailsViewState.StoreDetails
import ch.evtevex.bring.base.mvi.BringMviReducer

/** Reducer to reset the skipDiff flag in the store details view state. */
internal object ResetSkipDiffReducer : BringMviReducer<BelbelioStoreDetailsViewState> {
   override fun reduce(previousState: BelbelioStoreDetailsViewState): BelbelioStoreDetailsViewState {
      return when (previousState) {
         is StoreDetails -> previousState.copy(skipDiff = false)
         else -> previousState
      }
   }
}
