package ch.belbelio.android.ui.brochure.suggestion

import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

/**
 * Inputs the brochure suggestions view exposes to its MVI counterpart.
 */
interface BelbelioBrochureSuggestionsEvents : BringMviView<BelbelioBrochureSuggestionsViewState> {

    val reloadBrochureSuggestions: PublishRelay<*>

    val loadBrochureSuggestions: PublishRelay<*>

    val brochureFavouriteEvent: PublishRelay<*>

    val openOffersPage: PublishRelay<*>
}
