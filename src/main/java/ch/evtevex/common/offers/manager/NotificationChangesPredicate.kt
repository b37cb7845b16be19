/*
 * Lets a configuration through only while the manager holds a notification manager; the
 * configuration itself is not inspected.
 */
package ch.evtevex.common.offers.manager

import ch.evtevex.common.offers.model.OffersConfiguration

import io.reactivex.rxjava3.functions.Predicate

internal class NotificationChangesPredicate constructor(private val offersManager: OffersManager) : Predicate<OffersConfiguration> {
	override fun test(it: OffersConfiguration): Boolean {
		return offersManager.offersNotificationManager != null
	}
}
