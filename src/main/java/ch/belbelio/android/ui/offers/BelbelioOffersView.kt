package ch.belbelio.android.ui.offers

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.common.offers.model.Slide
import ch.evtevex.common.offers.ui.BrochureCell
import ch.evtevex.common.offersfront.model.OffersFront

import com.jakewharton.rxrelay3.PublishRelay

/**
 * Streams of user actions and load requests that feed the reducers. Relays only carry values; they
 * never terminate on error.
 */
interface BelbelioOffersView : BringMviView<BelbelioOffersViewState> {
    val reloadOffersFrontIntent: PublishRelay<Any>
    val loadOffersFrontIntent: PublishRelay<Any>
    val brochureClickEvent: PublishRelay<BrochureCell>
    val brochureFavouriteEvent: PublishRelay<String>
    val offersLocationClickEvent: PublishRelay<Any>
    /**
     * Null is allowed here. Generated cells treat null and empty search text the same.
     */
    val searchTextChangedEvent: PublishRelay<String?>
    val heroBannerBrochureClickEvent: PublishRelay<Slide.HeroBrochure>
    val heroBannerGenericClickEvent: PublishRelay<Slide.HeroGeneric>
    val resetSkipDiff: PublishRelay<Any?>
    val clearSearchEvent: PublishRelay<Any?>
    val updateOffersFront: PublishRelay<OffersFront>
    val sponsoredProductsOverviewClickEvent: PublishRelay<Any>
    val sponsoredProductsClickEvent: PublishRelay<OfferSponsoredProductsCell>
    val showSponsoredProductIntent: PublishRelay<Any>
}
