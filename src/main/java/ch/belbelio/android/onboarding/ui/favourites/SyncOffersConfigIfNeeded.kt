/*
 * Initial-load step: when the last offers sync succeeded, it emits one NoopReducer and does
 * nothing else. Otherwise it starts a configuration sync and maps any emitted result to
 * NoopReducer. The flag is unused.
 */
package ch.belbelio.android.onboarding.ui.favourites

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.core.Observable

internal class SyncOffersConfigIfNeeded(
    private val interactor: BelbelioFavouritesSelectionInteractor
) : io.reactivex.rxjava3.functions.Function<Boolean, Observable<Any>> {
    override fun apply(isPullToRefresh: Boolean): Observable<Any> {
        return if (interactor.offersManager.syncStatus == SyncResult.Success) {
            Observable.just(NoopReducer)
        } else {
            interactor.offersManager.offersConfigurationManager.sync().toObservable().map {
                NoopReducer
            }
        }
    }
}
