/*
 * Applies a fresh list of favourite companies to the store details state. The company identifiers
 * are gathered into a set once, when the reducer is created. reduce then writes that set into the
 * state and recomputes every brochure cell's favourite flag and the store cell's icon from it.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreDetailsViewState.StoreDetails
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.ui.BrochureCell

/**
 * Reducer that updates the favourite state of all [BrochureCell]s and [BelbelioStoreDetailsCell]s based on the current
 * favourite companies.
 *
 * @param favouriteCompanies the list of favourite companies
 */
internal data class BelbelioUpdateFavouriteReducer(val favouriteCompanies: List<CompanyFavourite>) : BringMviReducer<BelbelioStoreDetailsViewState> {

   /**
    * Companies whose identifier is null are dropped and repeated identifiers collapse into one
    * entry, so each check below is a set lookup.
    */
   private val favouriteCompanyIds: Set<String> = favouriteCompanies.mapNotNull { it.companyIdentifier }.toSet()

   override fun reduce(previousState: BelbelioStoreDetailsViewState): BelbelioStoreDetailsViewState {
      // States other than StoreDetails pass through unchanged.
      return when (previousState) {
         is StoreDetails -> {
            // Brochure cells also have their loading indicator cleared, so a pending favourite
            // toggle ends once this reducer runs. Cells of any other type are kept unchanged.
            previousState.copy(
               favouriteCompanyIds = favouriteCompanyIds,
               cells = previousState.cells.map { cell ->
                  when (cell) {
                     is BrochureCell -> cell.copy(
                        favourite = favouriteCompanyIds.contains(cell.brochure.companyIdentifier),
                        showLoadingFavouriteStatus = false,
                     )
                     is BelbelioStoreDetailsCell -> cell.copy(
                        favouriteIconStatus = if (favouriteCompanyIds.contains(previousState.storeDetails.companyIdentifier)) {
                           FavouriteIconStatus.FAVOURITE
                        } else {
                           FavouriteIconStatus.NON_FAVOURITE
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
