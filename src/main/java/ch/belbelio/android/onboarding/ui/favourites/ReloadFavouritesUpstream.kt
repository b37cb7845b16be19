/*
 * Reload step: if the last offers sync succeeded, it fetches the company list directly. Otherwise
 * it starts a configuration sync and maps any emitted result to NoopReducer. The pull-to-refresh
 * flag is unused.
 */
package ch.belbelio.android.onboarding.ui.favourites

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.core.Observable

internal class ReloadFavouritesUpstream(
    private val interactor: BelbelioFavouritesSelectionInteractor
) : io.reactivex.rxjava3.functions.Function<Boolean, Observable<Any>> {
    override fun apply(isPullToRefresh: Boolean): Observable<Any> {
        return if (interactor.offersManager.syncStatus == SyncResult.Success) {
            interactor.loadCompanyList()
        } else {
            interactor.offersManager.offersConfigurationManager.sync().toObservable().map {
                NoopReducer
            }
        }
    }
}
