/*
 * Holds the cells of the suggestions list, empty by default.
 */
package ch.belbelio.android.ui.brochure.suggestion

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BelbelioBrochureSuggestionsViewState(
        val cells: List<BringRecyclerViewCell> = emptyList())
