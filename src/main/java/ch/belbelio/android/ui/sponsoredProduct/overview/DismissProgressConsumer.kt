/*
 * Hides the progress dialog when a Loaded state passes; failed loads are filtered out upstream and
 * never reach it.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import io.reactivex.rxjava3.functions.Consumer

class DismissProgressConsumer(
    private val interactor: BelbelioSponsoredProductOverviewInteractor,
) : Consumer<BelbelioSponsoredProductOverviewReducer.Loaded> {

    override fun accept(it : BelbelioSponsoredProductOverviewReducer.Loaded) {
        interactor.navigator.dismissProgressDialog()
    }

}
