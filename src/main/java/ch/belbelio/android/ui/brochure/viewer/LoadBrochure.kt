/*
 * Request to show a brochure with suggestions and an optional start page.
 */
package ch.belbelio.android.ui.brochure.viewer

import ch.evtevex.common.offers.model.Brochure

data class LoadBrochure(
    val brochure: Brochure,
    val suggestedBrochures: List<Brochure>,
    val autoScrollPageIndex: Int?
)
