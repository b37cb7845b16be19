/*
 * Holds the list of RecyclerView cells that the adapter renders.
 */
package ch.belbelio.android.settings.ui.profile

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BelbelioProfileViewState(
        val cells: List<BringRecyclerViewCell>
)
