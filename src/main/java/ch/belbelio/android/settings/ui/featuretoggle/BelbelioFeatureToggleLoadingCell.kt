/*
 * A single shared static cell for the feature toggle list's loading view type.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

object BelbelioFeatureToggleLoadingCell : BringStaticCell(BelbelioFeatureToggleViewType.LOADING)
