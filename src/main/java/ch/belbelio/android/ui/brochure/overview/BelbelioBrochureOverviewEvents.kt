package ch.belbelio.android.ui.brochure.overview

import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioBrochureOverviewEvents : BringMviView<BelbelioBrochureOverviewViewState> {
    val loadBrochureEvent: PublishRelay<Unit>
    val displayLoading: PublishRelay<Unit>
    val displayGenericError: PublishRelay<Unit>
    val displayNetworkError: PublishRelay<Unit>
    /**
     * BrochureOverviewHighlightSelectedPage takes a zero-based index and adds one to it.
     */
    val highlightSelectedPage: PublishRelay<Int>
}
