package ch.belbelio.android.ui.brochure.viewflipper

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioBrochureFlipperEvents : BringMviView<BelbelioBrochureFlipperViewState> {
    /**
     * Relays are nullable and star-projected, so callers must null-check them and cannot emit into
     * them without a cast.
     */
    val loadBrochure: PublishRelay<*>?
    val reloadBrochure: PublishRelay<*>?
    val toggleBrochureFavourite: PublishRelay<*>?
    val changeView: PublishRelay<*>?
    val resetAutoScrollToBrochurePage: PublishRelay<*>?
}
