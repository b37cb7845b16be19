/*
 * Declares the relays that a brochure suggestions MVI view exposes for reload, first load,
 * favourite toggles and opening the offers page.
 */
package ch.belbelio.android.ui.brochure.suggestion

import ch.evtevex.bring.base.mvi.BringMviView

import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioBrochureSuggestionsEvents : BringMviView<BelbelioBrochureSuggestionsViewState> {

    val reloadBrochureSuggestions: PublishRelay<Unit>

    val loadBrochureSuggestions: PublishRelay<Unit>

    val brochureFavouriteEvent: PublishRelay<OffersEvent.BrochureFavourite>

    val openOffersPage: PublishRelay<Boolean>
}
