/*
 * Wraps the swiped notification's brn in the reducer that marks that item as read in the view
 * state.
 */
package ch.belbelio.android.notifications.ui

import io.reactivex.rxjava3.functions.Function

internal object BelbelioMarkNotificationAsReadMapper : Function<String, BelbelioNotificationReducer> {

    override fun apply(notificationBrn: String): BelbelioNotificationReducer {
        return BelbelioMarkNotificationAsReadReducer(notificationBrn)
    }
}
