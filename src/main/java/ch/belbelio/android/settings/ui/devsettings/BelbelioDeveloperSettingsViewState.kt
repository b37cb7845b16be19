/*
 * Immutable screen state: the ordered recycler cells to render.
 */
package ch.belbelio.android.settings.ui.devsettings

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BelbelioDeveloperSettingsViewState(val cells: List<BringRecyclerViewCell>)
