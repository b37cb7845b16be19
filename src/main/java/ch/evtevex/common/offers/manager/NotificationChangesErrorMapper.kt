/*
 * Replaces any error in the notification change stream with a count of 0.
 */
package ch.evtevex.common.offers.manager

import io.reactivex.rxjava3.functions.Function

internal class NotificationChangesErrorMapper constructor() : Function<Throwable, Int> {
	override fun apply(it: Throwable): Int {
		return 0
	}
}
