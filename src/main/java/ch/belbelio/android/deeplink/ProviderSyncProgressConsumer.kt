/*
 * Shows the activity's progress dialog when a provider sync subscribes; the Disposable is not
 * used.
 */
package ch.belbelio.android.deeplink

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class ProviderSyncProgressConsumer(private val helper: BelbelioDeeplinkHelper) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        helper.activity.showProgressDialog()
    }
}
