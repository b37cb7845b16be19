/*
 * Replaces the whole list with the single generic-error cell; every other state field, selection
 * included, is kept.
 */
package ch.belbelio.android.ui.brochure.overview

import ch.evtevex.bring.base.mvi.BringMviReducer

object BrochureOverviewGenericErrorReducer : BringMviReducer<BelbelioBrochureOverviewViewState> {

    override fun reduce(previousState: BelbelioBrochureOverviewViewState): BelbelioBrochureOverviewViewState = previousState
        .copy(cells = listOf(BrochureViewerGenericErrorCell))
}
