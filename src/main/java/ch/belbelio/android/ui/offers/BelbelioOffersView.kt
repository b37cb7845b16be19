/*
 * Contract for the offers screen: it renders BelbelioOffersViewState and exposes one PublishRelay
 * for each user intent or event, from loading and reloading the front to search, brochure, hero
 * banner, location and sponsored product clicks. Relays typed Unit carry only the fact that the
 * event happened.
 */
package ch.belbelio.android.ui.offers

import ch.evtevex.bring.base.mvi.BringMviView
import ch.belbelio.android.ui.sponsoredProduct.events.BelbelioSponsoredProductOverviewEvent
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioOffersView : BringMviView<BelbelioOffersViewState> {
    val reloadOffersFrontIntent: PublishRelay<Boolean>
    val loadOffersFrontIntent: PublishRelay<Boolean>
    val brochureClickEvent: PublishRelay<Brochure>
    val brochureFavouriteEvent: PublishRelay<OffersEvent.BrochureFavourite>
    val offersLocationClickEvent: PublishRelay<Unit>
    val searchTextChangedEvent: PublishRelay<String>
    val heroBannerBrochureClickEvent: PublishRelay<OffersEvent.OpenBrochureFromHeroBanner>
    val heroBannerGenericClickEvent: PublishRelay<OffersEvent.OpenDeeplinkFromHeroBanner>
    val resetSkipDiff: PublishRelay<Unit>
    val clearSearchEvent: PublishRelay<Unit>
    val updateOffersFront: PublishRelay<Boolean>
    val sponsoredProductsOverviewClickEvent: PublishRelay<BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductOverview>
    val sponsoredProductsClickEvent: PublishRelay<BelbelioSponsoredProductOverviewEvent.OpenSponsoredProductDetails>
    /**
     * Carries the wanted on or off value for sponsored products.
     */
    val showSponsoredProductIntent: PublishRelay<Boolean>
}
