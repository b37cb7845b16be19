/*
 * Sets the store cell's favourite icon while a favourite change is pending or after it has
 * finished, and stores the given favourite ids in the state. Only the store cell changes: brochure
 * cells keep their favourite flags and loading indicators, and states other than StoreDetails pass
 * through unchanged.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreDetailsViewState.StoreDetails
import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * Reducer to update the company favourite status in the store details view state.
 *
 * @param updatingCompanyStatusIds company ids that are still updating their favourite status
 * @param favouriteCompanyIds favourite company ids
 */
internal data class BelbelioUpdateStoreFavouriteReducer(
   private val updatingCompanyStatusIds: Set<String>,
   private val favouriteCompanyIds: Set<String>,

   ) : BringMviReducer<BelbelioStoreDetailsViewState> {
   override fun reduce(previousState: BelbelioStoreDetailsViewState): BelbelioStoreDetailsViewState {
      return when (previousState) {
         is StoreDetails -> {
            val storeDetails = previousState.storeDetails
            // Both checks use the store's own company identifier, so ids of other companies in
            // either set have no effect on the icon.
            val isCompanyUpdatingStatus = updatingCompanyStatusIds.contains(storeDetails.companyIdentifier)
            val isFavourite = favouriteCompanyIds.contains(storeDetails.companyIdentifier)
            previousState.copy(
               favouriteCompanyIds = favouriteCompanyIds,
               cells = previousState.cells.map { cell ->
                  when (cell) {
                     is BelbelioStoreDetailsCell -> cell.copy(
                        favouriteIconStatus = when {
                           // Loading takes priority over the favourite check. A company present in
                           // both sets shows LOADING, and FAVOURITE or NON_FAVOURITE appears only
                           // once a reducer is given an updating set that no longer contains it.
                           isCompanyUpdatingStatus -> {
                              FavouriteIconStatus.LOADING
                           }
                           isFavourite -> {
                              FavouriteIconStatus.FAVOURITE
                           }
                           else -> {
                              FavouriteIconStatus.NON_FAVOURITE
                           }
                        }
                     )
                     else -> cell
                  }
               },
            )
         }
         else -> previousState
      }
   }
}
