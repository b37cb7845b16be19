/*
 * Single shared static list cell of the offline view type.
 */
package ch.belbelio.android.ui.offers

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

object BelbelioOffersOfflineCell : BringStaticCell(BelbelioOffersViewType.OFFLINE)
