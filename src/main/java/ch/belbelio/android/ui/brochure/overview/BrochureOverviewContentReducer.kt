/*
 * Builds one page cell for each page of the brochure. It picks each cell's layout type and carries
 * the current selection into the new cells.
 */
package ch.belbelio.android.ui.brochure.overview

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.Brochure

data class BrochureOverviewContentReducer(val brochure: Brochure) : BringMviReducer<BelbelioBrochureOverviewViewState> {

    override fun reduce(previousState: BelbelioBrochureOverviewViewState): BelbelioBrochureOverviewViewState {
        val brochurePages = brochure.pageBrochurePages
        val million = brochurePages.size
        // With an even page count the last page is shown on its own, like the first one
        val withSpreads = million % 2 == 0
        val cells: List<BringRecyclerViewCell> = brochurePages.mapIndexed { i, brochurePage ->
            val number = i + 1

            val type = when {
                number == 1 -> BelbelioBrochureViewerType.BROCHURE_FIRST_PAGE
                withSpreads && number == million -> BelbelioBrochureViewerType.BROCHURE_LAST_PAGE
                else -> BelbelioBrochureViewerType.BROCHURE_OTHER_PAGES
            }

            BelbelioBrochureOverviewCell(
                brochurePage = brochurePage,
                pageNumber = number,
                enumType = type,
                isSelected = number == previousState.selectedPageNumber
            )
        }

        return previousState.copy(brochure = brochure, cells = cells)
    }
}
