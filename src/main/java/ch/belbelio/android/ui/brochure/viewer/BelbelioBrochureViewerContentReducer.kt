/*
 * Turns a loaded brochure into viewer state. It ends loading, stores the brochure and the next
 * one, picks the current page and stamps the page's opening time.
 */
package ch.belbelio.android.ui.brochure.viewer

import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.common.offers.model.Brochure

internal data class BelbelioBrochureViewerContentReducer(
    private val brochure: Brochure,
    private val autoScrollPageIndex: Int?,
    private val trackingManager: BelbelioTrackingManager,
    private val nextBrochure: Brochure?,
) : BringMviReducer<BelbelioBrochureViewState> {

    override fun reduce(previousState: BelbelioBrochureViewState): BelbelioBrochureViewState {
        // Page 0 is tracked only on first display without an auto-scroll target, so later reduces
        // on the same state do not track it again.
        if (autoScrollPageIndex == null && previousState.currentPageIndex == null) {
            trackingManager.trackPageOpen(brochure = brochure, page = 0)
        }
        // The auto-scroll target wins, then the earlier page, then 0; e.g. a target of 3 with an
        // earlier page of 1 gives 3.
        val currentPageIndex = when {
            autoScrollPageIndex != null -> autoScrollPageIndex
            previousState.currentPageIndex != null -> previousState.currentPageIndex
            else -> 0
        }
        // Wall-clock time, taken anew on every reduce.
        val pageOpenedTime = System.currentTimeMillis()
        return previousState.copy(isLoading = false,
                brochure = brochure,
                currentPageIndex = currentPageIndex,
                autoScrollPageIndex = autoScrollPageIndex,
                pageOpenedTime = pageOpenedTime,
                nextBrochure = nextBrochure)
    }
}
