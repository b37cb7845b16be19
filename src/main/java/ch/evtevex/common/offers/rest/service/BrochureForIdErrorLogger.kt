/*
 * Logs a throwable through Timber at error level with a fixed message.
 */
package ch.evtevex.common.offers.rest.service

import timber.log.Timber

object BrochureForIdErrorLogger : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "Could not parse response")
    }
}
