/*
 * Singleton cell of view type ERROR_GENERIC that carries no data.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

object BelbelioFeatureToggleGenericErrorCell : BringStaticCell(BelbelioFeatureToggleViewType.ERROR_GENERIC)
