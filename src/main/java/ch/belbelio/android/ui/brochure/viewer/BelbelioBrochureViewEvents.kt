/*
 * Declares the events a brochure viewer exposes, as RxRelay publish relays that pass each accepted
 * value only to subscribers present at that moment. They keep no value and send no error or
 * completion.
 */
package ch.belbelio.android.ui.brochure.viewer

import ch.belbelio.android.model.BelbelioBrochureShareEvent
import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioBrochureViewEvents : BringMviView<BelbelioBrochureViewState> {

    val resetAutoScroll: PublishRelay<Unit>
    val loadBrochureEvent: PublishRelay<LoadBrochure>

    /**
     * Page opens carry a time, and page closes carry the duration spent on that page.
     */
    val onBrochurePageOpen: PublishRelay<BrochurePageOpen>
    val onBrochurePageClosed: PublishRelay<BrochurePageClose>

    val displayGenericError: PublishRelay<Boolean>
    val displayNetworkError: PublishRelay<Boolean>

    val displayLoading: PublishRelay<Boolean>

    val brochureShareEvent: PublishRelay<BelbelioBrochureShareEvent>

    val toggleLinkOutEvent: PublishRelay<Unit>

}
