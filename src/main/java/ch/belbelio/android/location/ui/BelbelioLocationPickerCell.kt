/*
 * A singleton cell that places the location picker row in the list by its view type.
 */
package ch.belbelio.android.location.ui

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

object BelbelioLocationPickerCell : BringStaticCell(BelbelioLocationViewType.LOCATION_PICKER)
