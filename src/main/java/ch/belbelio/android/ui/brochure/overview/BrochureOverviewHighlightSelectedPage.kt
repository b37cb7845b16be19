/*
 * Marks one page as selected by rebuilding the page cells with fresh isSelected flags. It also
 * stores the page number in the state so that a later content reduction can reuse it.
 */
package ch.belbelio.android.ui.brochure.overview

import ch.evtevex.bring.base.mvi.BringMviReducer

data class BrochureOverviewHighlightSelectedPage(val pageIndex: Int) : BringMviReducer<BelbelioBrochureOverviewViewState> {

    override fun reduce(previousState: BelbelioBrochureOverviewViewState): BelbelioBrochureOverviewViewState {


        // Turns the zero-based index into a 1-based page number; index 0 selects page 1.
        val targetPageIndex = pageIndex + 1
        return previousState.copy(
            selectedPageNumber = targetPageIndex,
            cells = previousState.cells.map { cell ->
                if (cell is BelbelioBrochureOverviewCell) {
                    val currentPageNumber = cell.pageNumber
                    // New cell objects let contentsTheSame see the flag change on both the old and
                    // the new page.
                    BelbelioBrochureOverviewCell(
                        brochurePage = cell.brochurePage,
                        pageNumber = currentPageNumber,
                        isSelected = currentPageNumber == targetPageIndex,
                        enumType = cell.enumType
                    )
                } else {
                    // Loading and error cells pass through unchanged.
                    cell
                }
            }
        )
    }
}
