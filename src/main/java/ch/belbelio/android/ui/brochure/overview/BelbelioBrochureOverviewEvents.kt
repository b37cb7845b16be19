/*
 * Relays the overview view exposes as its MVI intents: a brochure to load, flags for the loading,
 * generic-error and network-error screens, and an Int page to highlight.
 */
package ch.belbelio.android.ui.brochure.overview

import ch.evtevex.common.offers.model.Brochure

import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioBrochureOverviewEvents : BringMviView<BelbelioBrochureOverviewViewState> {
    val loadBrochureEvent: PublishRelay<Brochure>
    val displayLoading: PublishRelay<Boolean>
    val displayGenericError: PublishRelay<Boolean>
    val displayNetworkError: PublishRelay<Boolean>
    val highlightSelectedPage: PublishRelay<Int>
}
