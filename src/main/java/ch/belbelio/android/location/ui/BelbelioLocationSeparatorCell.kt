/*
 * Defines one stateless separator row for the location list.
 */
package ch.belbelio.android.location.ui

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

object BelbelioLocationSeparatorCell : BringStaticCell(BelbelioLocationViewType.LOCATION_SEPARATOR)
