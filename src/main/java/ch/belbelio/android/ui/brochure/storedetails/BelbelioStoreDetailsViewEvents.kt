/*
 * Declares the relays a store-details view must expose, so that the presenter can turn each user
 * action (loading, timing toggle, brochure or store favourite, skip-diff reset) into an interactor
 * stream.
 */
package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.common.offers.ui.events.OffersEvent

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioStoreDetailsViewEvents : BringMviView<BelbelioStoreDetailsViewState> {

    val loadStore: PublishRelay<BelbelioStoreLoadingParameter>

    val toggleStoreTimingInfo: PublishRelay<Boolean>

    val toggleBrochureFavouriteMappedEvent: PublishRelay<OffersEvent.BrochureFavouriteEventDueToServerIssue>

    val toggleStoreFavourite: PublishRelay<OffersEvent.StoreFavourite>

    val resetSkipDiff: PublishRelay<Unit>

}
