/*
 * Builds the suggested brochures list from scratch and ignores the previous state. The first
 * brochure becomes a header cell and the rest become ordinary brochure cells. Each cell's
 * favourite flag comes from a set of favourite company ids computed once at construction.
 */
package ch.belbelio.android.ui.brochure.suggestion

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.ui.BrochureCell

/** Reducer that sets suggested brochures view state. */
internal data class BrochureSuggestionContentReducer(
   val brochureList: List<Brochure>,
   private val favouriteCompanies: List<CompanyFavourite>,
) : BelbelioBrochureSuggestionsReducer {
   /**
    * Built once per reducer instance, so each cell's favourite flag is a set membership check.
    */
   private val favouriteCompanyIds = favouriteCompanies.map { it.companyIdentifier }.toSet()

   override fun reduce(previousState: BelbelioBrochureSuggestionsViewState): BelbelioBrochureSuggestionsViewState {
      // An empty brochure list yields no cells at all.
      val brochureSuggestionCells = if (brochureList.isNullOrEmpty()) {
         emptyList<BringRecyclerViewCell>()
      } else {
         val currentBrochure = brochureList.first()
         // For example, three brochures give a header for the first and two ordinary cells for the
         // others.
         val otherBrochureList = if (brochureList.size > 1) brochureList.subList(1, brochureList.size) else emptyList()

         val currentBrochureHeader = listOf(
            BrochureCell(
               brochure = currentBrochure,
               favourite = favouriteCompanyIds.contains(currentBrochure.companyIdentifier),
               read = false,
               showLoadingFavouriteStatus = false,
               type = BelbelioBrochureSuggestionsViewTypes.BROCHURE_HEADER,
            ),
         )

         val otherBrochures =
            otherBrochureList.map {
               BrochureCell(
                  brochure = it,
                  favourite = favouriteCompanyIds.contains(it.companyIdentifier),
                  read = false,
                  showLoadingFavouriteStatus = false,
                  type = BelbelioBrochureSuggestionsViewTypes.BROCHURE,
               )
            }

         // The header is appended after the other brochures, so brochures A, B, C produce the
         // order B, C, then header A.
         otherBrochures + currentBrochureHeader
      }

      return BelbelioBrochureSuggestionsViewState(brochureSuggestionCells)
   }
}
