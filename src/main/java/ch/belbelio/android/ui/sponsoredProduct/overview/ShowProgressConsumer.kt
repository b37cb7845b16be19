/*
 * Shows the progress dialog each time a load is subscribed; the Disposable it receives is not
 * used.
 */
package ch.belbelio.android.ui.sponsoredProduct.overview

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class ShowProgressConsumer(
    private val interactor: BelbelioSponsoredProductOverviewInteractor,
) : Consumer<Disposable> {

    override fun accept(it: Disposable) {
        interactor.navigator.activity.showProgressDialog()
    }

}
