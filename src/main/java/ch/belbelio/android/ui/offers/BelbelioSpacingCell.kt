/*
 * A stateless spacer cell, which the reducer places after the hero list.
 */
package ch.belbelio.android.ui.offers

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

object BelbelioSpacingCell : BringStaticCell(BelbelioOffersViewType.SPACING)
