/*
 * Sends the zip code and user identifier to the backend and maps the network result to a reducer.
 */
package ch.belbelio.android.onboarding.ui.zipcode

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ZipCodeLocationMapper(private val interactor: BelbelioZipCodeInteractor) :
        Function<String, Observable<BelbelioZipCodeReducer>> {

    override fun apply(zipCode: String): Observable<BelbelioZipCodeReducer> {
        return interactor.loactionManager.updateOffersLocationOnBackend(interactor.userSettings.userIdentifier, zipCode)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map(ZipCodeResultMapper(interactor))
    }
}
