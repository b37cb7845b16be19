/*
 * Rx error consumer that logs a failed advertising id lookup through Timber.
 */
package ch.evtevex.common.tracking.advertising

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object AdvertisingIdErrorLogger : Consumer<Throwable> {

	@Throws(Throwable::class)
	override fun accept(throwable: Throwable) {
		Timber.e(throwable, "failed to get advertising id")
	}
}
