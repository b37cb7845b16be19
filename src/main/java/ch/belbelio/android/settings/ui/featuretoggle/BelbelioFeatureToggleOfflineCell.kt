/*
 * Shared static cell with the ERROR_INTERNET view type; the network error reducer shows only this
 * cell.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

internal object BelbelioFeatureToggleOfflineCell : BringStaticCell(
    viewType = BelbelioFeatureToggleViewType.ERROR_INTERNET,
)
