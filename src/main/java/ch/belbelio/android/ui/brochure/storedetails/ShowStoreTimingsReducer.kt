/*
 * Shows or hides store timings by copying the flag into the state and then rebuilding the whole
 * StoreDetails state through BelbelioStoreDetailsCellMapper, so the cells reflect the new flag.
 * Other states pass through unchanged.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreDetailsViewState.StoreDetails
import ch.evtevex.bring.base.mvi.BringMviReducer

/** Reducer to show or hide the store timings and rebuild the store details state. */
internal data class ShowStoreTimingsReducer(private val showTiming: Boolean) : BringMviReducer<BelbelioStoreDetailsViewState> {

   override fun reduce(previousState: BelbelioStoreDetailsViewState): BelbelioStoreDetailsViewState {
      return when (previousState) {
         is StoreDetails -> {
            // This copy only feeds the mapper's arguments; the result is the mapper's
            // newViewState, not this copy.
            val tempNewState = previousState.copy(showTimeDetails = showTiming)
            BelbelioStoreDetailsCellMapper(
               storeDetails = tempNewState.storeDetails,
               brochureList = tempNewState.brochureList,
               favouriteCompanyIds = tempNewState.favouriteCompanyIds,
               readBrochures = tempNewState.readBrochures,
               displayTimingInfo = tempNewState.showTimeDetails,
               skipDiff = tempNewState.skipDiff,
            ).newViewState
         }
         else -> previousState
      }
   }
}
