/*
 * Replaces the whole list with the single loading cell; every other state field, selection
 * included, is kept.
 */
package ch.belbelio.android.ui.brochure.overview

import ch.evtevex.bring.base.mvi.BringMviReducer

object BrochureOverviewLoadingReducer : BringMviReducer<BelbelioBrochureOverviewViewState> {
    override fun reduce(previousState: BelbelioBrochureOverviewViewState): BelbelioBrochureOverviewViewState {
        return previousState.copy(cells = listOf(BrochureViewerLoadingCell))
    }
}
