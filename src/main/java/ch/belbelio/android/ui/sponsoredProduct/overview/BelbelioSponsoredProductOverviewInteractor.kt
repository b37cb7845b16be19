/*
 * Turns view intents into overview results: each load trigger runs a LoadDataPipeline wrapped by
 * the progress consumers, and each product tap opens its detail and yields a label. The helper
 * classes read the service, settings and navigator through this interactor, so these public
 * properties are the state they share.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import io.reactivex.rxjava3.core.Observable

import ch.belbelio.android.lib.preferences.SponsoredProductSettings
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.common.sponsoredproducts.rest.service.SponsoredProductService
import javax.inject.Inject

class BelbelioSponsoredProductOverviewInteractor @Inject constructor(
    val sponsoredProductService : SponsoredProductService,
    val sponsoredProductSettings : SponsoredProductSettings,
    val navigator: BelbelioOffersNavigator
) {

    /**
     * Each load shows the progress dialog, fetches the sponsored products and dismisses the dialog
     * once they are loaded.
     */
    fun loadData(intent: Observable<Boolean>): Observable<BelbelioSponsoredProductOverviewReducer.Loaded> =
        intent.switchMap { trigger ->
            LoadDataPipeline(this).apply(trigger)
                .doOnSubscribe(ShowProgressConsumer(this))
                .doOnNext(DismissProgressConsumer(this))
        }

    fun openDetail(intent: Observable<SponsoredProduct>): Observable<String> =
        intent.doOnNext(OpenDetailConsumer(this)).map(DetailLabelFunction)
}
