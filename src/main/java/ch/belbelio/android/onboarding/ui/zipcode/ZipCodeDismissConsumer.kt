/*
 * Closes the progress dialog once a zip-code check has produced a reducer, whatever the outcome.
 */
package ch.belbelio.android.onboarding.ui.zipcode

import io.reactivex.rxjava3.functions.Consumer

class ZipCodeDismissConsumer(private val interactor: BelbelioZipCodeInteractor) : Consumer<BelbelioZipCodeReducer> {

    override fun accept(it: BelbelioZipCodeReducer) {
        interactor.dialogHandler.dismissProgressDialog()
    }
}
