package ch.belbelio.android.ui.offers

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

/**
 * Single shared instance, carrying nothing beyond its NAVIGATE_TO_TOP view type.
 */
object BelbelioNavigateToTopCell : BringStaticCell(BelbelioOffersViewType.NAVIGATE_TO_TOP)
