/*
 * Declares the relays the overview view exposes to the presenter: product selection and load
 * requests.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import com.jakewharton.rxrelay3.PublishRelay

interface BelbelioSponsoredProductOverviewViewEvents : BringMviView<BelbelioSponsoredProductOverviewViewState> {
    val openDetailEvent: PublishRelay<SponsoredProduct>
    val loadSponsoredProductDetailsIntent: PublishRelay<Boolean>
}
