package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

// View type of the empty state
internal object BelbelioFavouritesEmptyCell : BringStaticCell(2)
