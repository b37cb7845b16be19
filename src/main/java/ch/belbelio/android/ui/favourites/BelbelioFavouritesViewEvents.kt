package ch.belbelio.android.ui.favourites

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

/**
 * Each relay feeds an intent in BelbelioFavouritesPresenter. brochureClickEvent drives only side
 * effects, never a new state.
 */
interface BelbelioFavouritesViewEvents : BringMviView<BelbelioFavouritesViewState> {
    val loadFavouritesFront: PublishRelay<Any>
    val reloadFavouritesFront: PublishRelay<Any>
    val brochureFavouriteEvent: PublishRelay<Any>
    val brochureClickEvent: PublishRelay<Any>
    val companyClickEvent: PublishRelay<Any>
}
