/*
 * Maps each synced offers configuration to a fresh loadCompanyList call; the configuration
 * argument is ignored, since loadCompanyList rereads it from the manager.
 */
package ch.belbelio.android.onboarding.ui.favourites

import ch.evtevex.common.offers.model.OffersConfiguration
import io.reactivex.rxjava3.core.Observable

internal class LoadCompanyListAfterSync(
    private val interactor: BelbelioFavouritesSelectionInteractor
) : io.reactivex.rxjava3.functions.Function<OffersConfiguration, Observable<Any>> {
    override fun apply(config: OffersConfiguration): Observable<Any> {
        return interactor.loadCompanyList()
    }
}
