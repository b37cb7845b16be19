/*
 * Casts each emitted value to a set of read brns and wraps it in the read-status reducer. A value
 * that is not a Set throws ClassCastException.
 */
package ch.belbelio.android.notifications.ui

import io.reactivex.rxjava3.functions.Function

@Suppress("unchecked_cast")
internal object BelbelioUpdateNotificationReadStatusMapper : Function<Any, BelbelioNotificationReducer> {
    override fun apply(t: Any): BelbelioNotificationReducer {
        val readStatus = (t as Set<String>)
        return BelbelioUpdateNotificationReadStatusReducer(readStatus)
    }
}
