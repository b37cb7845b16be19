/*
 * Holds the location screen's state as the list of rows to render.
 */
package ch.belbelio.android.location.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BelbelioLocationViewState(val cells: List<BringRecyclerViewCell>)
