/*
 * Logs the start of a check-for-changes group when its Flowable is subscribed, using the
 * Subscription only as the trigger.
 */
package ch.evtevex.bring.networking.sync

import io.reactivex.rxjava3.functions.Consumer
import org.reactivestreams.Subscription

internal class CheckChangesGroupStartedConsumer(private val level: Int) : Consumer<Subscription> {

   override fun accept(t: Subscription) = logSyncInfo(level, "CHECK FOR CHANGES GROUP started")
}
