/*
 * Holds the ordered cell list that the about screen's adapter renders.
 */
package ch.belbelio.android.settings.ui.about

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BelbelioAboutAppViewState(
    val cells: List<BringRecyclerViewCell>
)
