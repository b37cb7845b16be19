/*
 * Records a NotificationSwipeRead tracking event with the brn of each notification that is marked
 * read by swipe.
 */
package ch.belbelio.android.notifications.ui

import io.reactivex.rxjava3.functions.Consumer

internal class BelbelioMarkNotificationAsReadTracker(
    private val interactor: BelbelioNotificationInteractor,
) : Consumer<String> {

    override fun accept(notificationBrn: String) {
        interactor.trackingManager.behaviourTracker.trackNotificationId("NotificationSwipeRead", notificationBrn)
    }
}
