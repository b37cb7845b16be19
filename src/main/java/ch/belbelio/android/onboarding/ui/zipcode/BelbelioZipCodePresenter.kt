/*
 * Turns zip-code view events into reducer streams. A submitted zip shows a progress dialog on the
 * main thread and goes to the backend on the io scheduler via ZipCodeLocationMapper. Its reducer
 * then dismisses the dialog back on the main thread. A reset yields InitialViewReducer.
 */
package ch.belbelio.android.onboarding.ui.zipcode

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class BelbelioZipCodePresenter @Inject constructor(
        val interactor: BelbelioZipCodeInteractor,
        reporting: BringCrashReporting
) : BringMviBasePresenter<BelbelioZipCodeViewEvents, BelbelioZipCodeViewState>(reporting) {

    override fun getInitialValue(): BelbelioZipCodeViewState = BelbelioZipCodeViewState.InitialViewState

    override fun buildSideEffectOnlyIntents() = listOf<Observable<String>>()

    override fun buildIntents(): List<Observable<out BelbelioZipCodeReducer>> {
        // The observeOn hops keep dialog calls on the main thread and the backend request on io.
        return listOf(
                intent { it.checkZip }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(ZipCodeProgressConsumer(interactor))
                        .observeOn(Schedulers.io())
                        .flatMap(ZipCodeLocationMapper(interactor))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(ZipCodeDismissConsumer(interactor)),
                intent { it.resetView }.map(ResetViewMapper)
        )
    }
}
