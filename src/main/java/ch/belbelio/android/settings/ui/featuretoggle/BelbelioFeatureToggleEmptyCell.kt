/*
 * Static row the reducer shows alone when no configurations exist.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

object BelbelioFeatureToggleEmptyCell : BringStaticCell(BelbelioFeatureToggleViewType.EMPTY_STATE)
