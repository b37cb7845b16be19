/*
 * Records leaving one brochure page, with the duration spent on it.
 */
package ch.belbelio.android.ui.brochure.viewer

import ch.evtevex.common.offers.model.Brochure

data class BrochurePageClose(val brochure: Brochure, val pageIndex: Int, val duration: Long)
