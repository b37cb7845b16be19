/*
 * Shared static cell with the SPACER view type, holding no data of its own.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

object BelbelioFeatureToggleSpaceCell : BringStaticCell(
    viewType = BelbelioFeatureToggleViewType.SPACER,
)
