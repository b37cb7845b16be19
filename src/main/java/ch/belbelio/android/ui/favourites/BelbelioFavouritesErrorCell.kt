package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

// View type of the error state
internal object BelbelioFavouritesErrorCell : BringStaticCell(6)
