/*
 * Single shared static list cell of the loading view type.
 */
package ch.belbelio.android.ui.offers

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

object BelbelioOffersLoadingCell : BringStaticCell(BelbelioOffersViewType.LOADING)
