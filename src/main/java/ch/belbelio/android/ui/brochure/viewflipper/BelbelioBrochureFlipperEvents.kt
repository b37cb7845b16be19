/*
 * Extends BringMviView over BelbelioBrochureFlipperViewState with PublishRelay streams that the
 * view pushes its intents into. Loading and reloading both carry a
 * BelbelioBrochureLoadingParameter, and resetAutoScrollToBrochurePage emits Unit as a bare signal.
 */
package ch.belbelio.android.ui.brochure.viewflipper

import ch.belbelio.android.model.BelbelioBrochureLoadingParameter
import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioBrochureFlipperEvents : BringMviView<BelbelioBrochureFlipperViewState> {
    val loadBrochure: PublishRelay<BelbelioBrochureLoadingParameter>
    val reloadBrochure: PublishRelay<BelbelioBrochureLoadingParameter>
    val toggleBrochureFavourite: PublishRelay<OffersEvent.BrochureFavourite>
    val changeView: PublishRelay<BelbelioSelectedBrochureFragment>
    val resetAutoScrollToBrochurePage: PublishRelay<Unit>
}
