/*
 * Side-effect consumer that logs an offers front only after its last module has loaded, skipping
 * intermediate emissions.
 */
package ch.evtevex.common.offersfront.manager

import ch.evtevex.common.offersfront.model.OffersFront

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

object OffersFrontLoggingConsumer : Consumer<OffersFront> {
    override fun accept(offersFront: OffersFront) {
        if (offersFront.lastModuleLoaded) {
            Timber.i("Offers front content - $offersFront")
        }
    }
}
