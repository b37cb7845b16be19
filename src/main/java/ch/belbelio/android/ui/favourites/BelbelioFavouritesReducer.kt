/*
 * Holds a shared helper for favourites reducers that builds a title cell.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

interface BelbelioFavouritesReducer {
    /**
     * Any name that fails isNotNullOrBlank becomes an empty title.
     */
    fun getTitleTextCell(name: String) = TextCell(
        enum = BelbelioFavouriteViewType.TITLE,
        title = name.takeIf { it.isNotNullOrBlank() } ?: ""
    )
}
