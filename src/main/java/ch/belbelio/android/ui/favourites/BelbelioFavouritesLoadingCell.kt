package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

// view type ordinal
object BelbelioFavouritesLoadingCell : BringStaticCell(0)
