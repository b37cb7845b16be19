/*
 * Holds the immutable state that the favourites reducers copy: the rendered cells, two company
 * string sets, the loaded front and a loading flag.
 */
package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offersfront.model.OffersFront

data class BelbelioFavouritesViewState(
    val cells: List<BringRecyclerViewCell>,
    val favouriteCompanies: Set<String>,
    val updatingCompanies: Set<String>,
    val favouritesFront: OffersFront,
    val showLoading: Boolean,
)
