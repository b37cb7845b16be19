package ch.belbelio.android.ui.brochure.storedetails

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioStoreDetailsViewEvents : BringMviView<BelbelioStoreDetailsViewState> {

    val loadStore: PublishRelay<Unit>

    val toggleStoreTimingInfo: PublishRelay<Unit>

    /**
     * The two strings go unchanged to toggleBrochureFavourite.
     */
    val toggleBrochureFavouriteMappedEvent: PublishRelay<Pair<String, String>>

    val toggleStoreFavourite: PublishRelay<String>

    /**
     * Feeds resetSkipDiffFlag, which clears the state's skipDiff flag.
     */
    val resetSkipDiff: PublishRelay<Unit>

}
