/*
 * Logs a fixed message for any NetworkResult it receives, ignoring the result's content.
 */
package ch.belbelio.android.deeplinkgenerator

import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object DeeplinkLoadedLogger : Consumer<NetworkResult<*>> {

    override fun accept(t: NetworkResult<*>) = Timber.i("loaded Deeplink")
}
