/*
 * Maps each restore-completed signal to the single restore-complete reducer object, whatever the
 * Unit input.
 */
package ch.belbelio.android.notifications.ui

import io.reactivex.rxjava3.functions.Function

internal object BelbelioRestoreItemCompleteMapper : Function<Unit, BelbelioNotificationReducer> {

    override fun apply(t: Unit): BelbelioNotificationReducer {
        return BelbelioRestoreItemCompleteReducer
    }
}
