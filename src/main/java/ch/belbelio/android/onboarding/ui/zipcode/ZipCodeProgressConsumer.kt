/*
 * Shows the progress dialog as each zip code is submitted, before the backend request starts.
 */
package ch.belbelio.android.onboarding.ui.zipcode

import io.reactivex.rxjava3.functions.Consumer

class ZipCodeProgressConsumer(private val interactor: BelbelioZipCodeInteractor) : Consumer<String> {

    override fun accept(it: String) {
        interactor.dialogHandler.showProgressDialog()
    }
}
