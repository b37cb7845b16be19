/*
 * Records opening one brochure page and the time it opened.
 */
package ch.belbelio.android.ui.brochure.viewer

import ch.evtevex.common.offers.model.Brochure

data class BrochurePageOpen(val brochure: Brochure, val pageIndex: Int, val time: Long)
