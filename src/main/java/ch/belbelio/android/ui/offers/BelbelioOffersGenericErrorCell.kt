/*
 * Single shared static list cell of the generic error view type.
 */
package ch.belbelio.android.ui.offers

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

object BelbelioOffersGenericErrorCell : BringStaticCell(BelbelioOffersViewType.GENERIC_ERROR)
