/*
 * Screen state: the brochure (null until loaded), the grid cells, and the selected page number,
 * which defaults to 1.
 */
package ch.belbelio.android.ui.brochure.overview

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.Brochure

data class BelbelioBrochureOverviewViewState(
    val brochure: Brochure? = null,
    val cells: List<BringRecyclerViewCell> = emptyList(),
    val selectedPageNumber: Int = 1,
)
