/*
 * Declares callbacks for brochure pages and navigation targets. Only skipToNextBrochure accepts a
 * null Brochure, while reloadBrochure and openStoreDetails always require one, and page actions
 * take plain Int positions or page numbers.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import ch.evtevex.common.offers.model.Brochure

interface BelbelioBrochureEventsListener {
    fun highlightSelectedBrochurePage(position: Int)

    fun reloadCurrentBrochure()

    fun skipToNextBrochure(nextBrochure: Brochure?)

    fun reloadBrochure(loadedBrochure: Brochure)

    fun openBrochureOverview()

    fun openBrochureSuggestions()

    fun openStoreDetails(brochure: Brochure)

    fun openBrochureViewer()

    fun openBrochurePage(pageNumber: Int)

    fun resetAutoScrollToBrochurePageNumber()
}
