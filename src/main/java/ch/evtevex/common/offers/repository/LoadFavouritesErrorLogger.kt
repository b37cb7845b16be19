/*
 * Logs any throwable from loading favourites through Timber at error level, with a fixed message.
 */
package ch.evtevex.common.offers.repository

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object LoadFavouritesErrorLogger : Consumer<Throwable> {

	override fun accept(t: Throwable) = Timber.e(t, "Loading favourites produced an error")
}
