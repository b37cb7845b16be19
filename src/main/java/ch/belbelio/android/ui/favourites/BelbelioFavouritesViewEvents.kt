package ch.belbelio.android.ui.favourites

import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.ui.events.OffersEvent

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

/**
 * Each relay feeds an intent in BelbelioFavouritesPresenter. brochureClickEvent drives only side
 * effects, never a new state.
 */
interface BelbelioFavouritesViewEvents : BringMviView<BelbelioFavouritesViewState> {
    val loadFavouritesFront: PublishRelay<Boolean>
    val reloadFavouritesFront: PublishRelay<Boolean>
    val brochureFavouriteEvent: PublishRelay<OffersEvent.BrochureFavourite>
    val brochureClickEvent: PublishRelay<Brochure>
    val companyClickEvent: PublishRelay<OffersEvent.CompanyFavourite>
}
