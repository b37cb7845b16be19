/*
 * Maps each updated notifications snapshot through the interactor's handleSuccess, so changes
 * pushed by the manager produce the same empty or loaded reducer as a successful fetch.
 */
package ch.belbelio.android.notifications.ui

import ch.belbelio.android.notifications.model.BelbelioNotifications
import io.reactivex.rxjava3.functions.Function

internal class BelbelioObserveNotificationChangesMapper(
    private val interactor: BelbelioNotificationInteractor,
) : Function<BelbelioNotifications, BelbelioNotificationReducer> {

    override fun apply(belbelioNotifications: BelbelioNotifications): BelbelioNotificationReducer {
        return interactor.handleSuccess(belbelioNotifications)
    }
}
