/*
 * Rx error consumer that logs any throwable it receives at error level through Timber.
 */
package ch.belbelio.android.base.dialog.genericdialog

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object DialogErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e("Belbelio Dialog Error: $t")
    }
}
