/*
 * Opens the detail screen for each tapped product as a side effect, before DetailLabelFunction
 * maps it to a string.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import io.reactivex.rxjava3.functions.Consumer

class OpenDetailConsumer(
    private val interactor: BelbelioSponsoredProductOverviewInteractor,
): Consumer<SponsoredProduct> {

    override fun accept(it : SponsoredProduct) {
        interactor.navigator.openSponsoredProductDetails(it)
    }

}
